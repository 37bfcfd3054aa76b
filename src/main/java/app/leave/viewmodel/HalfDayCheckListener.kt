/*
 * Shows or hides the half-day type field to match the half-day checkbox, and passes the new state
 * on to the view model.
 */
package app.leave.viewmodel

import android.widget.CompoundButton
import app.ui.ids.ViewIds
import app.ui.ext.hide
import app.ui.ext.show
import com.altelor.alliance.ui.leaves.new_leave.ApplyLeaveActivity
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class HalfDayCheckListener(private val activity: ApplyLeaveActivity) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            activity.findViewById<TextInputLayout>(ViewIds.til_half_day_type).show()
        } else {
            activity.findViewById<TextInputLayout>(ViewIds.til_half_day_type).hide()
            // Clearing the text when the box is unchecked keeps an old half-day type from staying
            // in the hidden field.
            activity.findViewById<TextInputEditText>(ViewIds.tie_half_day_type).setText(null)
        }
        // This runs in both branches, so the view model's half-day flag always matches the
        // checkbox.
        ApplyLeaveActivity.getViewModel(activity).setHalfDay(isChecked)
    }
}
