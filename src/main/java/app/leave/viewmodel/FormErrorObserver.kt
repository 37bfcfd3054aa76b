package app.leave.viewmodel

import com.altelor.alliance.ui.leaves.new_leave.ApplyLeaveActivity
import androidx.lifecycle.Observer
import app.ui.ids.ViewIds
import b.t.O
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout

class FormErrorObserver(private val activity: ApplyLeaveActivity) : Observer<LeaveFormData?> {
    override fun onChanged(errors: LeaveFormData?) {
        errors?.let { formData ->
            activity.findViewById<MaterialButton>(ViewIds.apply_leave_btn).apply {
                isEnabled = formData.halfDay
            }
            val stringProvider = StringProvider(this)
            activity.findViewById<TextInputLayout>(ViewIds.til_leave_type).error =
                O.a(formData.startDay, stringProvider)
            activity.findViewById<TextInputLayout>(ViewIds.til_leave_from).error =
                O.a(formData.endDay, stringProvider)
            activity.findViewById<TextInputLayout>(ViewIds.til_leave_to).error =
                O.a(formData.startMonth, stringProvider)
            activity.findViewById<TextInputLayout>(ViewIds.til_half_day_type).error =
                O.a(formData.endMonth, stringProvider)
            activity.findViewById<TextInputLayout>(ViewIds.til_leave_reason).error =
                O.a(formData.year, stringProvider)
        }
    }
}
