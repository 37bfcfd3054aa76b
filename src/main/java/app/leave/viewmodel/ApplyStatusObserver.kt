/*
 * Reacts to the apply-leave submission state. Loading shows the horizontal progress bar and tells
 * the activity loading began. Error and success hide the bar, tell the activity loading ended and
 * show a long snackbar on the root view. Only the success snackbar also closes the activity once
 * dismissed, through SnackbarFinishCallback.
 */
package app.leave.viewmodel

import android.widget.ProgressBar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import app.ui.ids.ViewIds
import app.domain.model.Resource
import app.domain.model.Status
import app.ui.ext.hide
import app.ui.ext.show
import com.altelor.alliance.ui.leaves.new_leave.ApplyLeaveActivity
import com.google.android.material.snackbar.Snackbar

class ApplyStatusObserver(val activity: ApplyLeaveActivity) : Observer<Resource<String?>?> {
    override fun onChanged(result: Resource<String?>?) {
        // A null emission is ignored, so the progress bar and activity state stay as they were.
        if (result == null) return
        when (result.status) {
            Status.LOADING -> {
                activity.findViewById<ProgressBar>(ViewIds.progress_horizontal).show()
                ApplyLeaveActivity.onLoadingStarted(activity)
            }

            Status.ERROR -> {
                activity.findViewById<ProgressBar>(ViewIds.progress_horizontal).hide()
                ApplyLeaveActivity.onLoadingFinished(activity)
                // The message is taken from result.error and must be non-null whenever the status
                // is ERROR.
                Snackbar.make(
                    activity.findViewById<CoordinatorLayout>(ViewIds.rootView),
                    result.error!!,
                    Snackbar.LENGTH_LONG
                )
                    .apply {
                        this.show()
                    }
            }

            Status.SUCCESS -> {
                activity.findViewById<ProgressBar>(ViewIds.progress_horizontal).hide()
                ApplyLeaveActivity.onLoadingFinished(activity)
                Snackbar.make(
                    activity.findViewById<CoordinatorLayout>(ViewIds.rootView),
                    result.data!!,
                    Snackbar.LENGTH_LONG
                )
                    .apply {
                        // Passing this observer gives the callback a way to reach the activity so
                        // it can finish it after the message goes away.
                        addCallback(SnackbarFinishCallback(this@ApplyStatusObserver))
                        this.show()
                    }
            }

            else -> Unit
        }
    }
}
