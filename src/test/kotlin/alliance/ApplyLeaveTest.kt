/*
 * Robolectric tests that drive the leave form as a user would, then check the SHR_Leave rows in
 * the erp fixture from ErpTest. Helpers open the form signed in as U2, pick list entries from
 * dialog fragments by their visible text, set dates through the real DatePickerDialog, and gather
 * every snackbar text in the window. Each step that starts asynchronous work is followed by
 * idleUntil on a visible condition, so assertions only read settled state. Dates are offsets from
 * today, which keeps the cases valid whatever day the suite runs.
 */
package alliance

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.leave.viewmodel.SimpleAdapter
import com.altelor.alliance.ui.leaves.new_leave.ApplyLeaveActivity
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textfield.TextInputEditText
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
import org.robolectric.android.controller.ActivityController
import org.threeten.bp.LocalDate
import java.util.Calendar
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class ApplyLeaveTest : ErpTest() {

    /**
     * Taken once per test instance in the default zone. The west-of-UTC test takes its own date
     * after changing the zone.
     */
    private val today = LocalDate.now()

    private fun open(): ApplyLeaveActivity = controller().get()

    private fun controller(): ActivityController<ApplyLeaveActivity> {
        // The form reads the employee from the "emp-id" extra, which matches the signed-in user
        // U2.
        signIn("U2", "Ravi Employee", "employee", "secret2")
        val intent = Intent(RuntimeEnvironment.getApplication(), ApplyLeaveActivity::class.java).putExtra("emp-id", "U2")
        // setup() takes the activity through create, start and resume.
        val c = Robolectric.buildActivity(ApplyLeaveActivity::class.java, intent).setup()
        val a = c.get()
        // Waits until both lists have loaded their two fixture entries, so the pickers are filled
        // before a test opens them.
        idleUntil {
            ApplyLeaveActivity.getViewModel(a).getAvailableLeaveTypes().value?.size == 2 &&
                ApplyLeaveActivity.getViewModel(a).getHalfDayTypes().value?.data?.size == 2
        }
        return c
    }

    private fun pick(a: ApplyLeaveActivity, field: Int, tag: String, name: String) {
        a.findViewById<View>(field).performClick()
        // The tags used are "Leave Type" and "HalfDayType".
        idleUntil { a.supportFragmentManager.findFragmentByTag(tag)?.view != null }
        val list = a.supportFragmentManager.findFragmentByTag(tag)!!.requireView().findViewById<RecyclerView>(R.id.list)
        val adapter = list.adapter as SimpleAdapter
        // A holder is bound for every position by hand rather than read from laid-out children, so
        // every entry can be matched without measuring the list.
        val holders = (0 until adapter.itemCount).map { i -> adapter.onCreateViewHolder(list, 0).also { adapter.onBindViewHolder(it, i) } }
        // Needs an exact text match; first throws if no entry has that name.
        holders.first { it.textView.text == name }.itemView.performClick()
        // Waiting for the dialog's removal means the pick has been handed on before the test
        // asserts anything.
        idleUntil { a.supportFragmentManager.findFragmentByTag(tag) == null }
    }

    private fun pickDate(a: ApplyLeaveActivity, field: Int, d: LocalDate) {
        a.findViewById<View>(field).performClick()
        val fm = a.supportFragmentManager
        idleUntil { (fm.findFragmentByTag("DatePicker") as? DialogFragment)?.dialog?.isShowing == true }
        val dialog = (fm.findFragmentByTag("DatePicker") as DialogFragment).dialog as DatePickerDialog
        // DatePickerDialog months run 0 to 11 while LocalDate's run 1 to 12, so March 14 is passed
        // as (year, 2, 14).
        dialog.updateDate(d.year, d.monthValue - 1, d.dayOfMonth)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { fm.findFragmentByTag("DatePicker") == null }
    }

    private fun snackbars(a: Activity): List<String> {
        val texts = mutableListOf<String>()
        fun walk(v: View) {
            // Walks the whole window depth first and collects every snackbar text still attached,
            // older ones included. Tests therefore check with in, any or last.
            if (v.id == com.google.android.material.R.id.snackbar_text) texts += (v as TextView).text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(a.window.decorView)
        return texts
    }

    private fun text(a: Activity, id: Int) = a.findViewById<TextInputEditText>(id).text.toString()
    private fun submitEnabled(a: Activity) = a.findViewById<View>(R.id.apply_leave_btn).isEnabled
    /**
     * SHR_Leave rows whose id is missing from the earlier snapshot. Callers use single(), which
     * fails unless exactly one leave was added.
     */
    private fun newLeaves(before: Set<Any?>) = erp.rows("SHR_Leave").filter { it["id"] !in before }

    @Test
    fun applyingForALeaveCreatesAndSubmitsIt() {
        val a = open()
        val before = erp.rows("SHR_Leave").map { it["id"] }.toSet()
        pick(a, R.id.tie_leave_type, "Leave Type", "Casual Leave")
        assertEquals("Casual Leave", text(a, R.id.tie_leave_type))
        assertTrue(a.findViewById<TextInputLayout>(R.id.til_leave_type).helperText.toString().startsWith("14"))
        pickDate(a, R.id.tie_leave_from, today.plusDays(10))
        pickDate(a, R.id.tie_leave_to, today.plusDays(12))
        a.findViewById<TextInputEditText>(R.id.tie_leave_reason).setText("Wedding")
        assertTrue(submitEnabled(a))

        a.findViewById<View>(R.id.apply_leave_btn).performClick()
        idleUntil { snackbars(a).any { it.endsWith(" submitted") } }
        val leave = newLeaves(before).single()
        assertEquals("Leave ${leave["documentNo"]} submitted", snackbars(a).last())
        assertEquals("U2", leave["employee"])
        assertEquals("LT1", leave["leaveType"])
        // take(10) keeps only the yyyy-MM-dd part of the stored value.
        assertEquals(today.plusDays(10).toString(), leave["leaveFromDate"].toString().take(10))
        assertEquals(today.plusDays(12).toString(), leave["leaveToDate"].toString().take(10))
        assertEquals("Wedding", leave["description"])
        assertEquals("Pending", leave["leaveStatus"])

        letMessagesGo()
        // After letMessagesGo the form is expected to be finishing.
        assertTrue(a.isFinishing)
    }

    @Test
    fun dateAndBalanceRulesAnswerWithTheirMessages() {
        val a = open()
        assertFalse(submitEnabled(a))
        pick(a, R.id.tie_leave_type, "Leave Type", "Casual Leave")
        pickDate(a, R.id.tie_leave_from, today.plusDays(5))
        assertFalse(submitEnabled(a))

        pickDate(a, R.id.tie_leave_to, today.plusDays(3))
        idleUntil { "Invalid To date" in snackbars(a) }
        assertEquals("", text(a, R.id.tie_leave_to))

        letMessagesGo()
        pickDate(a, R.id.tie_leave_to, today.plusDays(25))
        idleUntil { "You Only Have 14.0 days of Casual Leave Available" in snackbars(a) }
        assertEquals("", text(a, R.id.tie_leave_to))

        pickDate(a, R.id.tie_leave_to, today.plusDays(7))
        assertTrue(text(a, R.id.tie_leave_to).isNotEmpty())
        letMessagesGo()
        pickDate(a, R.id.tie_leave_from, today.plusDays(9))
        idleUntil { "Invalid From date" in snackbars(a) }
        assertEquals("", text(a, R.id.tie_leave_from))
        pickDate(a, R.id.tie_leave_from, today.plusDays(5))
        assertFalse(submitEnabled(a))
        a.findViewById<TextInputEditText>(R.id.tie_leave_reason).setText("Trip")
        assertTrue(submitEnabled(a))
        a.findViewById<TextInputEditText>(R.id.tie_leave_reason).setText(" ")
        assertFalse(submitEnabled(a))
    }

    @Test
    fun halfDayNeedsOneDateAndItsTypeAndFitsAHalfDayBalance() {
        val a = open()
        val before = erp.rows("SHR_Leave").map { it["id"] }.toSet()
        val halfDay = a.findViewById<MaterialCheckBox>(R.id.checkbox_half_day)
        pick(a, R.id.tie_leave_type, "Leave Type", "Casual Leave")
        pickDate(a, R.id.tie_leave_from, today.plusDays(5))
        pickDate(a, R.id.tie_leave_to, today.plusDays(6))
        a.findViewById<TextInputEditText>(R.id.tie_leave_reason).setText("Clinic")
        halfDay.isChecked = true
        idleUntil { "From and To date should be same for HalfDay" in snackbars(a) }
        assertFalse(halfDay.isChecked)
        assertEquals(View.GONE, a.findViewById<View>(R.id.til_half_day_type).visibility)

        letMessagesGo()
        pick(a, R.id.tie_leave_type, "Leave Type", "Sick Leave")
        idleUntil { "You Only Have 0.5 days of Sick Leave Available" in snackbars(a) }
        assertEquals("", text(a, R.id.tie_leave_from))
        assertFalse(submitEnabled(a))
        pickDate(a, R.id.tie_leave_from, today.plusDays(8))
        pickDate(a, R.id.tie_leave_to, today.plusDays(8))
        assertTrue(submitEnabled(a))
        halfDay.isChecked = true
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.til_half_day_type).visibility)
        assertFalse(submitEnabled(a))
        pick(a, R.id.tie_half_day_type, "HalfDayType", "First Half")
        assertEquals("First Half", text(a, R.id.tie_half_day_type))
        assertTrue(submitEnabled(a))

        letMessagesGo()
        a.findViewById<View>(R.id.apply_leave_btn).performClick()
        idleUntil { snackbars(a).any { it.endsWith(" submitted") } }
        val leave = newLeaves(before).single()
        assertEquals("LT2", leave["leaveType"])
        assertEquals(true, leave["halfDay"])
        assertEquals("HD1", leave["halfDayLeavetype"])
        assertEquals("Pending", leave["leaveStatus"])
    }

    @Test
    fun thePickerOutlivesARotationAndStillFillsTheForm() {
        val c = controller()
        c.get().findViewById<View>(R.id.tie_leave_from).performClick()
        idleUntil { c.get().supportFragmentManager.findFragmentByTag("DatePicker") != null }
        c.recreate()
        val a = c.get()
        val restored = a.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().first()
        idleUntil { restored.dialog?.isShowing == true }
        val d = today.plusDays(4)
        (restored.dialog as DatePickerDialog).updateDate(d.year, d.monthValue - 1, d.dayOfMonth)
        (restored.dialog as DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { text(a, R.id.tie_leave_from).isNotEmpty() }
    }

    @Test
    fun thePickerOffersNoDayBeforeTodayWestOfUtc() {
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        try {
            val a = open()
            val now = LocalDate.now()
            a.findViewById<View>(R.id.tie_leave_from).performClick()
            idleUntil { (a.supportFragmentManager.findFragmentByTag("DatePicker") as? DialogFragment)?.dialog?.isShowing == true }
            val dialog = (a.supportFragmentManager.findFragmentByTag("DatePicker") as DialogFragment).dialog as DatePickerDialog
            val firstDay = Calendar.getInstance().apply { timeInMillis = dialog.datePicker.minDate }
            assertEquals(now.dayOfMonth, firstDay.get(Calendar.DAY_OF_MONTH))
        } finally {
            TimeZone.setDefault(zone)
        }
    }
}
