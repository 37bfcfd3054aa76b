package alliance

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.crm.payment.PaymentScheduleAdapter
import app.crm.payment.schedules.PayScheduleApprovalsFragment
import app.model.Outcome
import com.altelor.alliance.ui.crm.details.payment.PayScheduleApprovalDetailsActivity
import com.altelor.alliance.ui.crm.list.CRMApprovalsActivity
import com.google.android.material.textfield.TextInputLayout
import `in`.altelor.alliance.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PayScheduleApprovalsTest : ErpTest() {

    /**
     * Extra "tab" 1 opens the payment schedule page.
     */
    private fun openList(): Pair<CRMApprovalsActivity, PayScheduleApprovalsFragment> {
        val intent = Intent(RuntimeEnvironment.getApplication(), CRMApprovalsActivity::class.java).putExtra("tab", 1)
        val list = Robolectric.buildActivity(CRMApprovalsActivity::class.java, intent).setup().get()
        var fragment: PayScheduleApprovalsFragment? = null
        // The fragment is looked up again on every pass because it may not be attached yet.
        // Waiting for both a view and a Success outcome means the adapter already holds the
        // bookings when this returns.
        idleUntil {
            fragment = list.supportFragmentManager.fragments.filterIsInstance<PayScheduleApprovalsFragment>().firstOrNull()
            fragment?.view != null && fragment!!.viewModel.getEvents().value is Outcome.Success
        }
        return list to fragment!!
    }

    /**
     * Laying out at a fixed size makes view holders exist, so findViewHolderForAdapterPosition can
     * return them.
     */
    private fun layOut(rv: RecyclerView) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
    }

    private fun openDetails(list: CRMApprovalsActivity, fragment: PayScheduleApprovalsFragment, id: String): Pair<Intent, PayScheduleApprovalDetailsActivity> {
        val rv = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerview)
        layOut(rv)
        // Finds the adapter position of the booking with this id. If the id is missing, the index
        // is -1, no holder comes back and the !! throws.
        rv.findViewHolderForAdapterPosition(fragment.bookingsAdapter.bookings.indexOfFirst { it.id == id })!!.itemView.performClick()
        val started = shadowOf(list).nextStartedActivity
        val details = Robolectric.buildActivity(PayScheduleApprovalDetailsActivity::class.java, started).setup().get()
        idleUntil { details.adapterOf().itemCount > 0 }
        return started to details
    }

    /**
     * Finds the snackbar's text view through the Material library's id in the decor view; returns
     * null while no snackbar shows.
     */
    private fun snackbar(a: Activity) =
        a.window.decorView.findViewById<TextView?>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    @Test
    fun approvingAPaymentScheduleFromItsTab() {
        signIn()
        val (list, fragment) = openList()
        assertEquals(1, list.findViewById<ViewPager>(R.id.viewPager).currentItem)
        // Only BK6 and BK5 are waiting, listed in that order.
        assertEquals(listOf("BK6", "BK5"), fragment.bookingsAdapter.bookings.map { it.id })

        val (started, details) = openDetails(list, fragment, "BK5")
        assertEquals(listOf("On Booking", "On Agreement", "On Slab Casting", "On Possession"), details.adapterOf().items.map { it.installment })
        val rv = details.findViewById<RecyclerView>(R.id.recyclerview)
        layOut(rv)
        // Reads the text colour of each installment's agreement percentage: orange for the first
        // two and red for the last two, as seeded.
        val colours = (0..3).map { (rv.findViewHolderForAdapterPosition(it) as PaymentScheduleAdapter.ScheduleViewHolder).agreementPercentageText.currentTextColor }
        assertEquals(listOf(Color.parseColor("#FF9800"), Color.parseColor("#FF9800"), Color.RED, Color.RED), colours)

        // Approving asks for confirmation with no reason; Yes sends the request, and the activity
        // finishes.
        details.findViewById<View>(R.id.btnApprove).performClick()
        val confirm = ShadowDialog.getLatestDialog()
        assertEquals("You are approving this payment schedule", confirm.findViewById<TextView>(R.id.textConfirmationDesc).text.toString())
        confirm.findViewById<View>(R.id.btnYes).performClick()
        idleUntil { details.isFinishing }
        val result = shadowOf(details).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(details).resultCode)
        assertEquals("Payment schedule Approved", result.getStringExtra("message"))
        // Approval sets the schedule status to Approved and also moves the booking from its
        // previous status to Allotted.
        assertEquals("Approved", erp.row("WEC_Booking", "BK5")!!["payschaprovalstatus"])
        assertEquals("Allotted", erp.row("WEC_Booking", "BK5")!!["status"])

        // Handing the result back to the list shows its message in a snackbar and reloads the tab,
        // so only BK6 is left.
        shadowOf(list).receiveResult(started, Activity.RESULT_OK, result)
        idleUntil { snackbar(list) == "Payment schedule Approved" && fragment.bookingsAdapter.bookings.map { it.id } == listOf("BK6") }
    }

    @Test
    fun rejectingAPaymentScheduleNeedsAReason() {
        signIn()
        val (list, fragment) = openList()
        val (_, details) = openDetails(list, fragment, "BK6")

        details.findViewById<View>(R.id.btnReject).performClick()
        val reasonSheet = ShadowDialog.getLatestDialog()
        reasonSheet.findViewById<View>(R.id.btnReject).performClick()
        // Idles once so that the sheet's check has run before the error is read. Nothing is sent:
        // the activity stays open and BK6 remains Waiting.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("Reason can't be empty", reasonSheet.findViewById<TextInputLayout>(R.id.rejectReasonTil).error)
        assertFalse(details.isFinishing)
        assertEquals("Waiting", erp.row("WEC_Booking", "BK6")!!["payschaprovalstatus"])

        reasonSheet.findViewById<EditText>(R.id.rejectReasonTie).setText("Possession share too high")
        reasonSheet.findViewById<View>(R.id.btnReject).performClick()
        // With a reason given, the reason sheet is followed by a confirmation dialog that quotes
        // the reason.
        val confirm = ShadowDialog.getLatestDialog()
        assertEquals("You are rejecting this payment schedule because \n 'Possession share too high'",
            confirm.findViewById<TextView>(R.id.textConfirmationDesc).text.toString())
        confirm.findViewById<View>(R.id.btnYes).performClick()
        idleUntil { details.isFinishing }
        assertEquals("Payment schedule Rejected", shadowOf(details).resultIntent.getStringExtra("message"))
        val booking = erp.row("WEC_Booking", "BK6")!!
        assertEquals("Rejected", booking["payschaprovalstatus"])
        assertEquals("Possession share too high", booking["payschrejectreason"])
        // Rejection stores the reason and leaves the booking status at Booked.
        assertEquals("Booked", booking["status"])
    }
}
