/*
 * Builds the half-day type bottom sheet and sends each chosen Duplet to the view model's
 * setHalfDayPeriod.
 */
package app.leave.viewmodel

import com.altelor.alliance.ui.leaves.new_leave.ApplyLeaveActivity
import timber.log.Timber

class HalfDayDialogFactory(private val activity: ApplyLeaveActivity) : () -> LeaveTypeDialogFragment {

    override fun invoke(): LeaveTypeDialogFragment {
        return LeaveTypeDialogFragment.newInstance(SimpleType.HALF_DAY_TYPE).apply {
            // The SimpleType argument is ignored because here it is always HALF_DAY_TYPE.
            setListener { duplet, _ ->
                Timber.d("half day: $duplet")
                this@HalfDayDialogFactory.activity.viewModel.setHalfDayPeriod(duplet)
            }
        }
    }
}
