package app.leave.viewmodel

import android.widget.CompoundButton
import app.ui.ids.ViewIds
import b.t.O
import com.altelor.alliance.ui.leaves.new_leave.ApplyLeaveActivity
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class HalfDayCheckListener(private val activity: ApplyLeaveActivity) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            O.b(activity.findViewById<TextInputLayout>(ViewIds.til_half_day_type))
        } else {
            O.a(activity.findViewById<TextInputLayout>(ViewIds.til_half_day_type))
            activity.findViewById<TextInputEditText>(ViewIds.tie_half_day_type).setText(null)
        }
        ApplyLeaveActivity.getViewModel(activity).setHalfDay(isChecked)
    }
}
