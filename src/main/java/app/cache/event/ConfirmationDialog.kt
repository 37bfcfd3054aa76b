package app.cache.event

import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.ui.ids.ViewIds
import `in`.altelor.alliance.R

/**
 * Bar at the bottom of the screen while leaves are being selected: the count and "approve all" / "reject all".
 * It does not block the list, so taps keep toggling rows. [onDismiss] runs once it goes away.
 */
class ConfirmationDialog(
    private val onApprove: () -> Unit,
    private val onReject: () -> Unit,
    private val onDismiss: () -> Unit
) {
    private var dialog: Dialog? = null
    private var count: String? = null

    fun show(activity: FragmentActivity) {
        // Only one bar exists at a time, and a second show is ignored.
        if (dialog != null) return
        dialog = Dialog(activity).apply {
            setContentView(R.layout.leave_confirmation_dialog)
            window?.apply {
                setGravity(Gravity.BOTTOM)
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // Touches outside the bar pass through to the list. Without this flag, rows could
                // not be toggled while the bar is up.
                addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
                clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
            setCanceledOnTouchOutside(false)
            // A back press goes through dismiss, so onDismiss still runs.
            setOnCancelListener { this@ConfirmationDialog.dismiss() }
            findViewById<View>(ViewIds.action_approve).setOnClickListener { onApprove() }
            findViewById<View>(ViewIds.action_reject).setOnClickListener { onReject() }
            show()
        }
        // Applies a count that was set before the bar existed.
        setCount(count)
    }

    fun setCount(count: String?) {
        this.count = count
        dialog?.findViewById<TextView>(ViewIds.textConfirmationDesc)?.apply {
            text = context.getString(R.string.leaves_selected_count, count.orEmpty())
        }
    }

    fun dismiss() {
        // Clearing dialog first turns any later call into a no-op, so onDismiss runs once per
        // show.
        val shown = dialog ?: return
        dialog = null
        shown.dismiss()
        onDismiss()
    }
}
