/*
 * Opens the activity's date picker dialog when the observed event's flag is true, passing the
 * third element of the event's triple as the initially selected value.
 */
package app.leave.viewmodel

import android.os.Bundle
import com.altelor.alliance.ui.leaves.new_leave.ApplyLeaveActivity
import androidx.lifecycle.Observer
import java.io.Serializable

class DatePickerObserver(private val activity: ApplyLeaveActivity) : Observer<Pair<Boolean, Triple<*, *, *>>> {
    override fun onChanged(showDialogEvent: Pair<Boolean, Triple<*, *, *>>) {
        val (showDialog, showDatePickerWith) = showDialogEvent
        if (showDialog) {
            // Arguments are set before show so the dialog can read "selected"; the third element
            // must be Serializable or null, or the cast throws.
            ApplyLeaveActivity.getDatePicker(activity).arguments = (Bundle().apply {
                putSerializable("selected", showDatePickerWith.third as Serializable?)
            })
            ApplyLeaveActivity.getDatePicker(activity).show(activity.supportFragmentManager, "DatePicker")
        }
    }
}
