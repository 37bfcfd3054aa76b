/*
 * Fills the half-day type dialog with the items from a successful resource. Loading, error and
 * null results are ignored, and a success with no data sets an empty list.
 */
package app.leave.viewmodel

import androidx.lifecycle.Observer
import app.domain.model.Duplet
import app.domain.model.Resource
import app.domain.model.Status
import com.altelor.alliance.ui.leaves.new_leave.ApplyLeaveActivity

class HalfDayTypesObserver(private val activity: ApplyLeaveActivity) : Observer<Resource<List<Duplet>>?> {
    override fun onChanged(result: Resource<List<Duplet>>?) {
        if (result == null) return
        when (result.status) {
            Status.SUCCESS -> ApplyLeaveActivity.getHalfDayTypeDialog(activity).setItems(result.data ?: emptyList())
            else -> Unit
        }
    }
}
