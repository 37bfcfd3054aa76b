/*
 * Checks the parameter maps QueryFactory builds: paging bounds, where clauses and sort order, that
 * a query without paging has no _startRow key, and that quotes in values are escaped.
 */
package alliance

import com.altelor.alliance.query.QueryFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class QueryFactoryTest {

    @Test
    fun buildsFiltersPagingAndEscapes() {
        val installments = QueryFactory.queryBookingInstallments("B'1", 0, 10)
        assertEquals(0, installments["_startRow"])
        assertEquals(10, installments["_endRow"])
        assertEquals("wECBooking='B''1'", installments["_where"])

        val discounts = QueryFactory.queryByUser("U1")
        assertFalse(discounts.containsKey("_startRow"))
        assertEquals("discountaprover='U1' AND discountaprovalStatus='Waiting'", discounts["_where"])
        assertEquals("creationDate desc", discounts["_sortBy"])
        assertEquals("sHRHead='U1' and leaveStatus='Pending'", QueryFactory.queryApproverLeaves(0, 10, "U1")["_where"])
    }
}
