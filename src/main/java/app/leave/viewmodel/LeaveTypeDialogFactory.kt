/*
 * Builds the leave type bottom sheet and sends each chosen Duplet to the view model's
 * setLeaveType.
 */
package app.leave.viewmodel

import com.altelor.alliance.ui.leaves.new_leave.ApplyLeaveActivity
import timber.log.Timber

class LeaveTypeDialogFactory(private val activity: ApplyLeaveActivity) : () -> LeaveTypeDialogFragment {

    override fun invoke(): LeaveTypeDialogFragment {
        return LeaveTypeDialogFragment.newInstance(SimpleType.LEAVE_TYPE).apply {
            // The SimpleType argument is ignored because here it is always LEAVE_TYPE.
            setListener { duplet, _ ->
                Timber.d("leave type: $duplet")
                this@LeaveTypeDialogFactory.activity.viewModel.setLeaveType(duplet)
            }
        }
    }
}
