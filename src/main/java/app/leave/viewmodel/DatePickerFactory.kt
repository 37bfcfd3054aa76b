/*
 * Builds a date picker dialog that sends the chosen year, month and day straight to the activity
 * view model's onEvent.
 */
package app.leave.viewmodel

import com.altelor.alliance.ui.leaves.new_leave.ApplyLeaveActivity

class DatePickerFactory(private val activity: ApplyLeaveActivity) : () -> LeaveDatePickerFragment {

    override fun invoke(): LeaveDatePickerFragment {
        return LeaveDatePickerFragment(activity) { year, month, day ->
            activity.viewModel.onEvent(year, month, day)
        }
    }
}
