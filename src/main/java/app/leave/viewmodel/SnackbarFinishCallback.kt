/*
 * Finishes the activity held by the status observer that attached this callback once the snackbar
 * is dismissed, for any dismissal event.
 */
package app.leave.viewmodel

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

class SnackbarFinishCallback(private val statusObserver: ApplyStatusObserver) :
    BaseTransientBottomBar.BaseCallback<Snackbar>() {
    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
        statusObserver.activity.finish()
    }
}
