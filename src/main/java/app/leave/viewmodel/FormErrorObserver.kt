/*
 * Applies a validated form snapshot to the screen. The submit button follows isDataValid, and each
 * of the five text input layouts shows its field's error, turned into text through StringProvider.
 * A null snapshot changes nothing on screen. This is the same button that SubmitEnabledObserver
 * sets.
 */
package app.leave.viewmodel

import com.altelor.alliance.ui.leaves.new_leave.ApplyLeaveActivity
import androidx.lifecycle.Observer
import app.ui.ids.ViewIds
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout

class FormErrorObserver(private val activity: ApplyLeaveActivity) : Observer<LeaveFormData?> {
    override fun onChanged(errors: LeaveFormData?) {
        errors?.let { formData ->
            activity.findViewById<MaterialButton>(ViewIds.apply_leave_btn).apply {
                isEnabled = formData.isDataValid
            }
            // StringProvider is used as a function, so a non-null error value becomes the
            // displayed text, while a null error clears that layout's message.
            val stringProvider = StringProvider(activity)
            activity.findViewById<TextInputLayout>(ViewIds.til_leave_type).error =
                formData.leaveTypeError?.let(stringProvider)
            activity.findViewById<TextInputLayout>(ViewIds.til_leave_from).error =
                formData.fromDateError?.let(stringProvider)
            activity.findViewById<TextInputLayout>(ViewIds.til_leave_to).error =
                formData.toDateError?.let(stringProvider)
            activity.findViewById<TextInputLayout>(ViewIds.til_half_day_type).error =
                formData.halfDayTypeError?.let(stringProvider)
            activity.findViewById<TextInputLayout>(ViewIds.til_leave_reason).error =
                formData.reasonError?.let(stringProvider)
        }
    }
}
