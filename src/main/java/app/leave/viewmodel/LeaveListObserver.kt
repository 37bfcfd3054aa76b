package app.leave.viewmodel

import com.altelor.alliance.ui.leaves.new_leave.ApplyLeaveActivity
import androidx.lifecycle.Observer

class LeaveListObserver(private val activity: ApplyLeaveActivity) : Observer<List<Leave>?> {
    override fun onChanged(leaveList: List<Leave>?) {
        leaveList?.let {
            ApplyLeaveActivity.getLeaveListAdapter(activity).setItems(it)
        }
    }
}
