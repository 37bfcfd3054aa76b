package alliance

import alliance.ui.approvals.purchase.PurchaseOrderFragment
import alliance.ui.approvals.work.WorkOrderListFragment
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.data.remote.di.ApiProvider
import app.domain.model.Order
import com.altelor.alliance.data.response.Failure
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import com.altelor.alliance.ui.approvals.OrderApprovalDetailsActivity
import com.altelor.alliance.ui.approvals.OrderApprovalsActivity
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class OrderApprovalsTest : ErpTest() {

    /**
     * Page 0 of the pager is the purchase order tab and page 1 the work order tab.
     */
    private fun openList(tab: Int = 0): OrderApprovalsActivity = Robolectric.buildActivity(
        OrderApprovalsActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), OrderApprovalsActivity::class.java).putExtra("tab", tab)
    ).setup().get()

    private fun openDetails(intent: Intent): OrderApprovalDetailsActivity =
        Robolectric.buildActivity(OrderApprovalDetailsActivity::class.java, intent).setup().get()

    private fun detailsOf(order: Order) =
        Intent(RuntimeEnvironment.getApplication(), OrderApprovalDetailsActivity::class.java).putExtra("order", order)

    /**
     * The reified type picks the tab by fragment class; single() fails if that fragment is not
     * attached yet.
     */
    private inline fun <reified F : Fragment> OrderApprovalsActivity.tab(): RecyclerView =
        supportFragmentManager.fragments.filterIsInstance<F>().single().requireView().findViewById(R.id.recyclerview)

    /**
     * A fixed-size measure and layout makes the rows exist as child views that can be read and
     * clicked.
     */
    private fun RecyclerView.rows(): List<View> {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        return (0 until childCount).map { getChildAt(it) }
    }

    private fun RecyclerView.docNos() = rows().map { it.findViewById<TextView>(R.id.textDocumentNo).text.toString() }

    /**
     * Clicks a button in the most recent dialog, which is the confirmation opened by the previous
     * click.
     */
    private fun sheetClick(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()

    @Test
    fun eachTabListsOnlyTheOrdersWaitingForTheSignedInUser() {
        signIn()
        val list = openList()
        val purchase = list.tab<PurchaseOrderFragment>()
        idleUntil { purchase.adapter!!.itemCount > 0 }
        // Only the approver's waiting purchase orders appear, in this order.
        assertEquals(listOf("PO-2002", "PO-2001"), purchase.docNos())

        // Moving to page 1 brings up the work order tab, which loads its own list.
        list.findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        val work = list.tab<WorkOrderListFragment>()
        idleUntil { work.adapter!!.itemCount > 0 }
        assertEquals(listOf("WO-3002", "WO-3001"), work.docNos())

        // U2 has nothing waiting. The empty view shows while the no-connection indicator stays
        // hidden, which tells an empty result apart from a failed one.
        signIn("U2", "Ravi Employee", "employee", "secret2")
        val empty = openList(1).supportFragmentManager.fragments.filterIsInstance<WorkOrderListFragment>().single().requireView()
        idleUntil { empty.findViewById<View>(R.id.noOrdersView).visibility == View.VISIBLE }
        assertEquals(View.GONE, empty.findViewById<View>(R.id.noConnectionIndicator).visibility)
    }

    @Test
    fun approvingShowsLinesThenReturnsOkAndTheListRefreshes() {
        signIn()
        val list = openList()
        val purchase = list.tab<PurchaseOrderFragment>()
        idleUntil { purchase.adapter!!.itemCount == 2 }
        // The last row is PO-2001, order O1.
        purchase.rows().last().performClick()
        // The same intent object is passed to receiveResult later, so the result matches the
        // request.
        val request = shadowOf(list).nextStartedActivity
        val details = openDetails(request)
        assertEquals("Shree Cement Traders", details.findViewById<TextView>(R.id.textBpName).text.toString())

        val lines = details.findViewById<RecyclerView>(R.id.recyclerview)
        idleUntil { lines.adapter!!.itemCount == 3 }
        lines.rows().first().performClick()
        // The bottom sheet's view only exists once its fragment transaction has run on the looper.
        idleUntil { details.supportFragmentManager.findFragmentByTag("POPricesBottomSheet")?.view != null }
        val prices = details.supportFragmentManager.findFragmentByTag("POPricesBottomSheet")!!.requireView()
        assertEquals("380", prices.findViewById<TextView>(R.id.text_po_price_1).text.toString())
        assertEquals("372.5", prices.findViewById<TextView>(R.id.text_po_price_2).text.toString())

        details.findViewById<View>(R.id.acceptBtn).performClick()
        sheetClick(R.id.btnYes)
        idleUntil { details.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(details).resultCode)
        assertEquals("Approved", erp.row("Order", "O1")?.get("samStatus"))

        // Delivering the result makes the purchase tab reload, so O1 drops out and only PO-2002 is
        // left.
        shadowOf(list).receiveResult(request, Activity.RESULT_OK, shadowOf(details).resultIntent)
        idleUntil { purchase.adapter!!.itemCount == 1 }
        assertEquals(listOf("PO-2002"), purchase.docNos())
    }

    @Test
    fun rejectingNeedsAReasonAndSendsIt() {
        signIn()
        // Builds the Order directly from its id, number, date and party, with the remaining fields
        // left null.
        val details = openDetails(detailsOf(Order("O3", "WO-3001", "2026-12-02", "Kumar Electricals", null, null, null)))
        details.findViewById<View>(R.id.rejectBtn).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        // An empty reason sets the field error and keeps the sheet open.
        sheet.findViewById<View>(R.id.btnReject).performClick()
        assertEquals("Reason can't be empty", sheet.findViewById<TextInputLayout>(R.id.rejectReasonTil).error)
        assertTrue(sheet.isShowing)

        sheet.findViewById<EditText>(R.id.rejectReasonTie).setText("Rates above contract")
        sheet.findViewById<View>(R.id.btnReject).performClick()
        // With a reason the sheet closes, but O3 stays Waiting until the confirmation is answered.
        assertFalse(sheet.isShowing)
        assertEquals("Waiting", erp.row("Order", "O3")?.get("samStatus"))
        sheetClick(R.id.btnYes)
        idleUntil { details.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(details).resultCode)
        assertEquals("Rejected", erp.row("Order", "O3")?.get("samStatus"))
        assertEquals("Rates above contract", erp.row("Order", "O3")?.get("samRejectreason"))
    }

    @Test
    fun aRefusedDecisionShowsItsMessageAndStays() {
        signIn(password = "wrong")
        val details = openDetails(detailsOf(Order("O2", "PO-2002", "2026-12-03", "Ambuja Steel Suppliers", null, null, null)))
        details.findViewById<View>(R.id.acceptBtn).performClick()
        sheetClick(R.id.btnYes)
        idleUntil { ShadowToast.showedToast("Could not accept/reject order") }
        assertFalse(details.isFinishing)
        assertEquals("Waiting", erp.row("Order", "O2")?.get("samStatus"))
        // Calling the repository directly with the same signed-in user also comes back as a
        // Failure.
        val refused = runBlocking { ApiProvider.provide(details).acceptRejectOrder(JsonObject().apply { addProperty("orderId", "O2") }) }
        assertTrue(refused is Failure)
    }

    @Test
    fun thePricesSheetOutlivesARotation() {
        signIn()
        // Keeps the controller rather than the activity, so that recreate() can be called on it.
        val details = Robolectric.buildActivity(OrderApprovalDetailsActivity::class.java,
            detailsOf(Order("O1", "PO-2001", "2026-12-02", "Shree Cement Traders", null, null, null))).setup()
        val lines = details.get().findViewById<RecyclerView>(R.id.recyclerview)
        idleUntil { lines.adapter!!.itemCount == 3 }
        lines.rows().first().performClick()
        idleUntil { details.get().supportFragmentManager.findFragmentByTag("POPricesBottomSheet")?.view != null }
        // recreate() replaces the activity. The sheet has to come back under its tag in the new
        // fragment manager, still showing the price.
        details.recreate()
        idleUntil { details.get().supportFragmentManager.findFragmentByTag("POPricesBottomSheet")?.view != null }
        val prices = details.get().supportFragmentManager.findFragmentByTag("POPricesBottomSheet")!!.requireView()
        assertEquals("380", prices.findViewById<TextView>(R.id.text_po_price_1).text.toString())
    }
}
