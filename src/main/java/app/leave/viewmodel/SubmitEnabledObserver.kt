/*
 * Copies the observed submit flag onto the apply button's enabled state, the same button
 * FormErrorObserver also sets; the flag must be non-null when emitted.
 */
package app.leave.viewmodel

import com.altelor.alliance.ui.leaves.new_leave.ApplyLeaveActivity
import androidx.lifecycle.Observer
import app.ui.ids.ViewIds
import com.google.android.material.button.MaterialButton

class SubmitEnabledObserver(private val activity: ApplyLeaveActivity) : Observer<Boolean> {
    override fun onChanged(submitEnabled: Boolean?) {
        activity.findViewById<MaterialButton>(ViewIds.apply_leave_btn).apply {
            isEnabled = submitEnabled!!
        }
    }
}
