package alliance

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import app.cache.display.HomeRefreshListener
import app.cache.event.LeaveListFragment
import app.domain.model.Status
import com.altelor.alliance.ui.approvals.OrderApprovalsActivity
import com.altelor.alliance.ui.crm.list.CRMApprovalsActivity
import com.altelor.alliance.ui.home.HomeActivity
import com.altelor.alliance.ui.leaves.new_leave.ApplyLeaveActivity
import com.google.android.material.chip.Chip
import com.google.android.material.tabs.TabLayout
import `in`.altelor.alliance.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeTest : ErpTest() {

    /**
     * setup() runs the activity through create, start, resume and visible, so the views exist when
     * this returns, but nothing here waits for the first load to finish.
     */
    private fun openHome(): HomeActivity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

    /**
     * An empty string means the chip was never given a count.
     */
    private fun HomeActivity.chip(id: Int) = findViewById<Chip>(id).text.toString()

    /**
     * The six count chips, in this fixed order, which the expected lists in both tests follow, so
     * that one list comparison checks them all.
     */
    private fun HomeActivity.counts() = listOf(
        R.id.textPurcahsesWaiting, R.id.textWorkOrderWaiting, R.id.textDiscountsWaiting,
        R.id.textPayScheduleWaiting, R.id.textLeavesWaiting, R.id.textLeavesWaitingForApproval
    ).map { chip(it) }

    /**
     * Robolectric records the intent instead of launching the next activity, so the caller can
     * read its component and extras.
     */
    private fun HomeActivity.click(id: Int): android.content.Intent {
        findViewById<View>(id).performClick()
        return shadowOf(this).nextStartedActivity
    }

    @Test
    fun homeShowsTheApproversCountsRefreshesAndLeadsToTheirScreens() {
        signIn()
        val home = openHome()
        // SUCCESS alone can arrive before the chips are bound, so the wait also needs the last
        // chip to be non-empty.
        idleUntil { home.viewModel.loadingStatus.value?.status == Status.SUCCESS && home.chip(R.id.textLeavesWaitingForApproval).isNotEmpty() }
        assertEquals(listOf("2", "2", "2", "2", "1", "13"), home.counts())
        assertFalse(home.findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh).isRefreshing)

        val pager = home.findViewById<ViewPager>(R.id.viewPager)
        assertEquals(listOf("My Leaves", "To be Approved", "Stats"), (0 until 3).map { pager.adapter!!.getPageTitle(it).toString() })
        // There are two LeaveListFragment instances, one per leave tab; isForApproval false picks
        // "My Leaves", and single() fails if the flag matches none or both.
        val myLeaves = home.supportFragmentManager.fragments.filterIsInstance<LeaveListFragment>()
            .single { !LeaveListFragment.isForApproval(it) }.requireView().findViewById<RecyclerView>(R.id.recyclerview)
        idleUntil { myLeaves.childCount > 0 }
        // Checks real layout, not just binding: the tab strip and pager have height, and the first
        // row has a visible rect on screen.
        assertTrue(home.findViewById<TabLayout>(R.id.tabLayout).height > 0 && pager.height > 0)
        assertTrue(myLeaves.getChildAt(0).getGlobalVisibleRect(Rect()))
        // leaveApprovalView2 switches the pager to "To be Approved", tab index 1.
        home.findViewById<View>(R.id.leaveApprovalView2).performClick()
        assertEquals(1, home.findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition)

        erp.row("Order", "O1")!!["samStatus"] = "Approved"
        erp.row("WEC_Booking", "BK1")!!["discountaprovalStatus"] = "Approved"
        // Calls the swipe-to-refresh listener directly instead of simulating the gesture.
        HomeRefreshListener(home).onRefresh()
        idleUntil { home.chip(R.id.textPurcahsesWaiting) == "1" && home.chip(R.id.textDiscountsWaiting) == "1" }

        // Both approval shortcuts open their list on tab 0.
        home.click(R.id.purchaseOrderApprovalView).let {
            assertEquals(OrderApprovalsActivity::class.java.name, it.component?.className)
            assertEquals(0, it.getIntExtra("tab", -1))
        }
        home.click(R.id.discountApprovalView).let {
            assertEquals(CRMApprovalsActivity::class.java.name, it.component?.className)
            assertEquals(0, it.getIntExtra("tab", -1))
        }
        // The apply-leave button passes the signed-in user's id as "emp-id".
        home.click(R.id.fab_apply_leave).let {
            assertEquals(ApplyLeaveActivity::class.java.name, it.component?.className)
            assertEquals("U1", it.getStringExtra("emp-id"))
        }
    }

    @Test
    fun aUserWithoutAnEmployeeRecordGetsTheErrorStateAndNoCounts() {
        // U3 can sign in but has no employee row in the seed, so the home load ends in ERROR with
        // the message checked below.
        signIn("U3", "Gautam Guest", "guest", "secret3")
        val home = openHome()
        idleUntil { home.viewModel.loadingStatus.value?.status == Status.ERROR }
        assertEquals("No employee found with this employee-Id", home.viewModel.loadingStatus.value?.error)
        assertNull(home.viewModel.purchaseOrders.value)
        assertNull(home.viewModel.discountCount.value)
        // All six chips stay empty.
        assertEquals(List(6) { "" }, home.counts())
        assertFalse(home.findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh).isRefreshing)
        // A null adapter shows that the leave tabs were not built after the error.
        assertNull(home.findViewById<ViewPager>(R.id.viewPager).adapter)
    }
}
