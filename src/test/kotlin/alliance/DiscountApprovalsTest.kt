/*
 * Robolectric tests of the discount flow from the CRM approvals list into the details screen and
 * back, checked against the erp fixture's WEC_Booking rows. openList opens the first tab and waits
 * for the discount fragment to report success. openDetails clicks a booking's row and builds the
 * details activity from the intent that click started. The cases cover approval, rejection with
 * its reason check, a failed decision that leaves everything unchanged, and the empty list shown
 * to a user with no discounts.
 */
package alliance

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.crm.booking.approvals.DiscountApprovalsFragment
import com.altelor.alliance.ui.crm.details.renlenix.DiscountApprovalDetailsActivity
import com.altelor.alliance.ui.crm.list.CRMApprovalsActivity
import com.google.android.material.textfield.TextInputLayout
import `in`.altelor.alliance.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DiscountApprovalsTest : ErpTest() {

    private fun openList(): Pair<CRMApprovalsActivity, DiscountApprovalsFragment> {
        // Tab 0 is the discount list; the first test confirms the pager starts there.
        val intent = Intent(RuntimeEnvironment.getApplication(), CRMApprovalsActivity::class.java).putExtra("tab", 0)
        val list = Robolectric.buildActivity(CRMApprovalsActivity::class.java, intent).setup().get()
        var fragment: DiscountApprovalsFragment? = null
        idleUntil {
            fragment = list.supportFragmentManager.fragments.filterIsInstance<DiscountApprovalsFragment>().firstOrNull()
            // Waits until the fragment exists, has a view and reports a Success state, so its
            // bookings are loaded.
            fragment?.view != null && fragment!!.viewModel.getUiStateLiveData().value is app.model.Outcome.Success
        }
        return list to fragment!!
    }

    private fun openDetails(list: CRMApprovalsActivity, fragment: DiscountApprovalsFragment, id: String): Pair<Intent, DiscountApprovalDetailsActivity> {
        val rv = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerview)
        // Measuring and laying out at a fixed 1080x1920 makes the list create its view holders.
        // Without this, findViewHolderForAdapterPosition finds none.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        // An unknown id gives index -1, no holder is found, and the !! throws.
        rv.findViewHolderForAdapterPosition(fragment.bookingsAdapter.bookings.indexOfFirst { it.id == id })!!.itemView.performClick()
        // The started intent is recorded rather than launched, so it is used to build the details
        // activity and returned for receiveResult later.
        val started = shadowOf(list).nextStartedActivity
        val details = Robolectric.buildActivity(DiscountApprovalDetailsActivity::class.java, started).setup().get()
        // The details are ready once the adapter holds items.
        idleUntil { details.adapterOf().itemCount > 0 }
        return started to details
    }

    private fun snackbar(a: Activity) =
        a.window.decorView.findViewById<TextView?>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    @Test
    fun approvingADiscountFromTheCostSheetTab() {
        signIn()
        val (list, fragment) = openList()
        assertEquals(0, list.findViewById<ViewPager>(R.id.viewPager).currentItem)
        assertEquals(listOf("BK2", "BK1"), fragment.bookingsAdapter.bookings.map { it.id })

        val (started, details) = openDetails(list, fragment, "BK1")
        assertEquals(listOf("CE1", "CE3", "CE2", "CE5"), details.adapterOf().renleNixItems.map { it.costElementId })
        assertEquals("₹ 222,500.00", details.findViewById<TextView>(R.id.textTotalDiscount).text.toString())
        assertEquals(View.VISIBLE, details.findViewById<View>(R.id.approvalBtnsArea).visibility)

        details.findViewById<View>(R.id.btnApprove).performClick()
        val confirm = ShadowDialog.getLatestDialog()
        assertEquals("You are approving this discount", confirm.findViewById<TextView>(R.id.textConfirmationDesc).text.toString())
        confirm.findViewById<View>(R.id.btnYes).performClick()
        idleUntil { details.isFinishing }
        val result = shadowOf(details).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(details).resultCode)
        assertEquals("Discount Approved", result.getStringExtra("message"))
        assertEquals("Approved", erp.row("WEC_Booking", "BK1")!!["discountaprovalStatus"])
        assertEquals("Booked", erp.row("WEC_Booking", "BK1")!!["status"])

        shadowOf(list).receiveResult(started, Activity.RESULT_OK, result)
        idleUntil { snackbar(list) == "Discount Approved" && fragment.bookingsAdapter.bookings.map { it.id } == listOf("BK2") }
    }

    @Test
    fun rejectingADiscountNeedsAReason() {
        signIn()
        val (list, fragment) = openList()
        val (_, details) = openDetails(list, fragment, "BK2")
        assertEquals("₹ 25,000.00", details.findViewById<TextView>(R.id.textTotalDiscount).text.toString())

        details.findViewById<View>(R.id.btnReject).performClick()
        val reasonSheet = ShadowDialog.getLatestDialog()
        reasonSheet.findViewById<View>(R.id.btnReject).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("Reason can't be empty", reasonSheet.findViewById<TextInputLayout>(R.id.rejectReasonTil).error)
        assertFalse(details.isFinishing)
        assertEquals("Waiting", erp.row("WEC_Booking", "BK2")!!["discountaprovalStatus"])

        reasonSheet.findViewById<EditText>(R.id.rejectReasonTie).setText("Above the project limit")
        reasonSheet.findViewById<View>(R.id.btnReject).performClick()
        val confirm = ShadowDialog.getLatestDialog()
        assertEquals("You are rejecting this discount because \n 'Above the project limit'",
            confirm.findViewById<TextView>(R.id.textConfirmationDesc).text.toString())
        confirm.findViewById<View>(R.id.btnYes).performClick()
        idleUntil { details.isFinishing }
        assertEquals("Discount Rejected", shadowOf(details).resultIntent.getStringExtra("message"))
        val booking = erp.row("WEC_Booking", "BK2")!!
        assertEquals("Rejected", booking["discountaprovalStatus"])
        assertEquals("Above the project limit", booking["rejectResion"])
        assertEquals("Draft", booking["status"])
    }

    @Test
    fun failedDecisionAndEmptyList() {
        signIn()
        val (list, fragment) = openList()
        val (_, details) = openDetails(list, fragment, "BK1")
        // Changing U1's password in the fixture makes the approve call fail. The test expects a
        // snackbar, no finish, the buttons shown again and the status still Waiting.
        erp.row("ADUser", "U1")!!["password"] = "changed"
        details.findViewById<View>(R.id.btnApprove).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnYes).performClick()
        idleUntil { snackbar(details) != null }
        assertFalse(details.isFinishing)
        assertEquals(View.VISIBLE, details.findViewById<View>(R.id.approvalBtnsArea).visibility)
        assertEquals("Waiting", erp.row("WEC_Booking", "BK1")!!["discountaprovalStatus"])

        // After a reset, U2 has no discounts to approve, so the list shows noDiscountsView and an
        // empty adapter.
        erp.reset()
        signIn("U2", "Ravi Employee", "employee", "secret2")
        val (_, empty) = openList()
        assertEquals(View.VISIBLE, empty.requireView().findViewById<View>(R.id.noDiscountsView).visibility)
        assertTrue(empty.bookingsAdapter.bookings.isEmpty())
    }
}
