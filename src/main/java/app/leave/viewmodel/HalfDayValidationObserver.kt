/*
 * Watches a nullable pair of a flag and a message. When the flag is true, it resets the half-day
 * input on screen and shows the message in a long snackbar.
 */
package app.leave.viewmodel

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import app.ui.ext.hide
import com.altelor.alliance.ui.leaves.new_leave.ApplyLeaveActivity
import app.ui.ids.ViewIds
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class HalfDayValidationObserver<T>(private val activity: ApplyLeaveActivity) : Observer<T> {

    override fun onChanged(t: T) {
        t as Pair<Boolean, String?>?
        if (t != null && t.first) {
            // Unticks the checkbox, hides the type field and clears its text, so no half-day
            // period stays on screen.
            activity.findViewById<MaterialCheckBox>(ViewIds.checkbox_half_day).isChecked = false
            activity.findViewById<TextInputLayout>(ViewIds.til_half_day_type).hide()
            activity.findViewById<TextInputEditText>(ViewIds.tie_half_day_type).setText(null)
            // A null message shows an empty snackbar.
            Snackbar.make(activity.findViewById<CoordinatorLayout>(ViewIds.rootView), t.second ?: "", Snackbar.LENGTH_LONG).show()
        }
    }
}
