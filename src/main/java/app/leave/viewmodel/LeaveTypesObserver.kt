/*
 * Passes each non-null leave type list to the activity's leave type dialog; a null list leaves the
 * dialog's items unchanged.
 */
package app.leave.viewmodel

import com.altelor.alliance.ui.leaves.new_leave.ApplyLeaveActivity
import androidx.lifecycle.Observer
import app.domain.model.Duplet

class LeaveTypesObserver(private val activity: ApplyLeaveActivity) : Observer<List<Duplet>?> {
    override fun onChanged(leaveList: List<Duplet>?) {
        leaveList?.let {
            ApplyLeaveActivity.getLeaveTypeDialog(activity).setItems(it)
        }
    }
}
