package alliance

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.paging.PageKeyedDataSource
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.cache.event.LeaveListFragment
import app.cache.progress.MyLeavesStatsFragment
import app.data.remote.di.ApiProvider
import app.domain.model.LeaveRequest
import app.leaves.IntPair
import app.leaves.LeavesDataSource
import app.leaves.LoadAfterCoroutine
import app.leaves.LoadBeforeCoroutine
import app.leaves.LoadInitialCoroutine
import com.altelor.alliance.query.QueryFactory
import com.altelor.alliance.ui.home.HomeActivity
import `in`.altelor.alliance.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LeavesTest : ErpTest() {

    /**
     * Both leave tabs must be attached before a test picks one, otherwise the single() in leaves()
     * would fail.
     */
    private fun openHome(): HomeActivity = Robolectric.buildActivity(HomeActivity::class.java).setup().get().also { home ->
        idleUntil { home.supportFragmentManager.fragments.count { it is LeaveListFragment } == 2 }
    }

    private fun HomeActivity.leaves(forApproval: Boolean) = supportFragmentManager.fragments
        .filterIsInstance<LeaveListFragment>().single { LeaveListFragment.isForApproval(it) == forApproval }

    /**
     * Measures and lays out at a fixed 1080×1920 so that the RecyclerView creates child views for
     * the bound items. Only the rows that fit in that height become children.
     */
    private fun RecyclerView.rows(): List<View> {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        return (0 until childCount).map { getChildAt(it) }
    }

    private fun LeaveListFragment.recycler() = requireView().findViewById<RecyclerView>(R.id.recyclerview)

    /**
     * Lays the list out again on every pass, so rows paged in later become children, and waits
     * until the adapter holds exactly count items.
     */
    private fun LeaveListFragment.waitFor(count: Int): List<View> {
        idleUntil { recycler().rows(); LeaveListFragment.getAdapter(this).itemCount == count }
        return recycler().rows()
    }

    /**
     * currentList is the paged list, and its entries can be null placeholders, hence the safe call
     * on documentNo.
     */
    private fun LeaveListFragment.docNos() = LeaveListFragment.getAdapter(this).currentList!!.map { it?.documentNo }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun status(id: String) = erp.row("SHR_Leave", id)!!["leaveStatus"]

    /**
     * The expected order of U1's 13 pending team leaves in the "To be Approved" tab; 13 rows take
     * two pages of ten.
     */
    private val pendingForU1 = listOf("LV-1009", "LV-1012", "LV-1011", "LV-1008", "LV-1007", "LV-1006", "LV-1018",
        "LV-1005", "LV-1004", "LV-1003", "LV-1002", "LV-1001", "LV-1010")

    @Test
    fun myLeavesListsTheEmployeesOwnLeavesAndAnEmptyApprovalTabSaysSo() {
        signIn("U2", "Ravi Employee", "employee", "secret2")
        val home = openHome()
        val mine = home.leaves(forApproval = false)
        // Of U2's 15 leaves, row 1 is the half-day sick leave whose fields are checked next.
        val halfDay = mine.waitFor(15)[1]
        // Compared as sets, so this check covers membership only and not order.
        assertEquals(erp.rows("SHR_Leave").filter { it["employee"] == "U2" }.map { it["documentNo"] }.toSet(), mine.docNos().toSet())
        assertEquals(listOf("Sick Leave", "Pending", "Ravi Employee", "2027-02-15 to 2027-02-15", "0.5 day(s)", "Half Day", "First Half"),
            listOf(R.id.textLeaveType, R.id.textLeaveStatus, R.id.textEmpName, R.id.textLeaveFromAndTo, R.id.textLeaveDays,
                R.id.textIsHalfDay, R.id.textHalfDayType).map { halfDay.text(it) })
        // The user's own leaves show no approve or reject buttons.
        assertEquals(View.GONE, halfDay.findViewById<View>(R.id.approvalBtnsArea).visibility)

        val approvals = home.leaves(forApproval = true).requireView()
        // U2 approves nobody's leaves, so the approval tab shows its empty indicator and hides the
        // list.
        idleUntil { approvals.findViewById<View>(R.id.no_leaves_indicator).visibility == View.VISIBLE }
        assertEquals(home.getString(R.string.no_pending_leaves_to_approve_text), approvals.text(R.id.no_leaves_indicator))
        assertEquals(View.GONE, approvals.findViewById<View>(R.id.recyclerview).visibility)
    }

    @Test
    fun toBeApprovedListsTheTeamsPendingLeavesOverBothPagesAndApprovesOne() {
        signIn()
        val tab = openHome().leaves(forApproval = true)
        // Reaching 13 items needs both pages: 10 from the initial load and 3 from the load after
        // it.
        val first = tab.waitFor(13)[0]
        assertEquals(pendingForU1, tab.docNos())
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.approvalBtnsArea).visibility)

        // Approving row 0 (LV-1009) should mark L09 Approved and drop it from the list, leaving 12
        // items.
        first.findViewById<View>(R.id.btnApprove).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "Leave Approved" }
        val rows = tab.waitFor(12)
        assertEquals("Approved", status("L09"))
        assertEquals(pendingForU1 - "LV-1009", tab.docNos())

        // With EL1's availableLeaves at 0, the next approval is refused. The toast names Casual
        // Leave, L11 stays Pending, and the list keeps all 12 items.
        erp.row("SHR_Emp_Leave", "EL1")!!["availableLeaves"] = 0
        // Now that LV-1009 is gone, rows[1] is LV-1011.
        rows[1].findViewById<View>(R.id.btnApprove).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast().orEmpty().contains("Casual Leave") }
        assertEquals("Pending", status("L11"))
        assertEquals(12, LeaveListFragment.getAdapter(tab).itemCount)
    }

    @Test
    fun longPressingTwoLeavesAndRejectingAllRejectsBoth() {
        signIn()
        val tab = openHome().leaves(forApproval = true)
        // A long press on row 0 starts selection mode and opens the action bar dialog. A plain
        // click on row 2 then adds LV-1011, making "2 selected".
        tab.waitFor(13)[0].performLongClick()
        val bar = ShadowDialog.getLatestDialog()
        tab.recycler().rows()[2].performClick()
        idleUntil { bar.isShowing && bar.findViewById<TextView>(R.id.textConfirmationDesc).text == "2 selected" }
        assertEquals(listOf("LV-1009", "LV-1011"), LeaveListFragment.getAdapter(tab).getSelection().map { it.documentNo })

        // Reject acts on every selected leave. L12 is checked as well, to show that an unselected
        // leave stays Pending.
        bar.findViewById<View>(R.id.action_reject).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "All Leaves Rejected" }
        assertEquals(listOf("Rejected", "Rejected", "Pending"), listOf("L09", "L11", "L12").map { status(it) })
        // 13 minus the 2 rejected leaves gives 11. After that the bar is closed and the selection
        // is cleared.
        tab.waitFor(11)
        assertFalse(bar.isShowing)
        assertEquals(emptyList<LeaveRequest>(), LeaveListFragment.getAdapter(tab).getSelection())
    }

    @Test
    fun statsListEachBalanceAndMarkTheTypeWithNoneLeft() {
        signIn("U2", "Ravi Employee", "employee", "secret2")
        val home = openHome()
        // Page index 2 is the Stats tab.
        home.findViewById<ViewPager>(R.id.viewPager).currentItem = 2
        idleUntil { home.supportFragmentManager.fragments.any { it is MyLeavesStatsFragment } }
        val recycler = home.supportFragmentManager.fragments.filterIsInstance<MyLeavesStatsFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.recyclerview)
        idleUntil { recycler.adapter!!.itemCount == 3 }
        val rows = recycler.rows()
        // Each row gives the type, the days available and the days taken, as seeded for U2.
        assertEquals(listOf(listOf("Casual Leave", "14", "2"), listOf("Sick Leave", "0.5", "6.5"), listOf("Earned Leave", "0", "12")),
            rows.map { row -> listOf(R.id.text_leave_type, R.id.leave_available, R.id.leave_taken).map { row.text(it) } })
        val marked = ContextCompat.getColor(home, R.color.all_leaves_taken_color)
        // Only the row with 0 available, the third one, gets the all-leaves-taken background
        // colour.
        assertEquals(listOf(false, false, true), rows.map { (it.findViewById<View>(R.id.leave_info_card).background as ColorDrawable).color == marked })
    }

    /**
     * Records what a load-before or load-after callback received: the row count and the adjacent
     * key. A rows value of -1 means onResult never ran.
     */
    private class Page : PageKeyedDataSource.LoadCallback<IntPair, LeaveRequest>() {
        var rows = -1
        var key: IntPair? = null
        override fun onResult(data: List<LeaveRequest>, adjacentPageKey: IntPair?) {
            rows = data.size; key = adjacentPageKey
        }
    }

    /**
     * LoadInitialCallback has two onResult overloads, and the counted one forwards to the plain
     * one, so either path records the rows and both keys.
     */
    private class FirstPage : PageKeyedDataSource.LoadInitialCallback<IntPair, LeaveRequest>() {
        var rows = -1
        var keys: Pair<IntPair?, IntPair?>? = null
        override fun onResult(data: List<LeaveRequest>, position: Int, totalCount: Int, previousPageKey: IntPair?, nextPageKey: IntPair?) =
            onResult(data, previousPageKey, nextPageKey)
        override fun onResult(data: List<LeaveRequest>, previousPageKey: IntPair?, nextPageKey: IntPair?) {
            rows = data.size; keys = previousPageKey to nextPageKey
        }
    }

    /**
     * runBlocking supplies the coroutine scope that the data source is built with and that each
     * loader object is invoked with.
     */
    @Test
    fun aFullPageLeadsToTheNextAShortPageEndsTheListAndNothingComesBeforeRowZero() = runBlocking {
        signIn()
        val repository = ApiProvider.provide(RuntimeEnvironment.getApplication())
        val source = LeavesDataSource(repository, this, QueryFactory.queryApproverLeaves(approverId = "U1"))
        // The initial load for U1 gives 10 rows, no previous key and next key (10, 20).
        val first = FirstPage().also { LoadInitialCoroutine(source, it)(this) }
        assertEquals(10, first.rows)
        assertNull(first.keys!!.first)
        assertEquals(10 to 20, first.keys!!.second!!.let { it.first to it.second })

        // Loading after (10, 20) returns the remaining 3 of 13 rows. Because that page is short,
        // the next key is null and the list ends.
        val next = Page().also { LoadAfterCoroutine(source, PageKeyedDataSource.LoadParams(first.keys!!.second!!, 10), it)(this) }
        assertEquals(3, next.rows)
        assertNull(next.key)

        // The key before (10, 20) is (0, 10). Loading before (0, 10) still returns 10 rows but
        // gives a null key, so paging stops at row zero.
        val before = Page().also { LoadBeforeCoroutine(source, PageKeyedDataSource.LoadParams(IntPair(10, 20), 10), it)(this) }
        assertEquals(0 to 10, before.key!!.let { it.first to it.second })
        val none = Page().also { LoadBeforeCoroutine(source, PageKeyedDataSource.LoadParams(IntPair(0, 10), 10), it)(this) }
        assertEquals(10, none.rows)
        assertNull(none.key)

        // An approver with nothing pending, U2, gets 0 rows and no next key.
        val empty = FirstPage().also { LoadInitialCoroutine(LeavesDataSource(repository, this, QueryFactory.queryApproverLeaves(approverId = "U2")), it)(this) }
        assertEquals(0 to null, empty.rows to empty.keys!!.second)
    }
}
