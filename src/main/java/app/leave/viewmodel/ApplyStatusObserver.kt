package app.leave.viewmodel

import android.widget.ProgressBar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import app.ui.ids.ViewIds
import app.domain.model.Result2
import app.domain.model.Status
import b.t.O
import com.altelor.alliance.ui.leaves.new_leave.ApplyLeaveActivity
import com.google.android.material.snackbar.Snackbar

class ApplyStatusObserver(val activity: ApplyLeaveActivity) : Observer<Result2<String>?> {
    override fun onChanged(result: Result2<String>?) {
        if (result == null) return
        when (result.status) {
            Status.LOADING -> {
                O.b(activity.findViewById<ProgressBar>(ViewIds.progress_horizontal))
                ApplyLeaveActivity.onLoadingStarted(activity)
            }

            Status.ERROR -> {
                O.a(activity.findViewById<ProgressBar>(ViewIds.progress_horizontal))
                ApplyLeaveActivity.onLoadingFinished(activity)
                Snackbar.make(
                    activity.findViewById<CoordinatorLayout>(ViewIds.rootView),
                    result.error!!,
                    Snackbar.LENGTH_LONG
                )
                    .apply {
                        this.j()
                    }
            }

            Status.SUCCESS -> {
                O.a(activity.findViewById<ProgressBar>(ViewIds.progress_horizontal))
                ApplyLeaveActivity.onLoadingFinished(activity)
                Snackbar.make(
                    activity.findViewById<CoordinatorLayout>(ViewIds.rootView),
                    result.data!!,
                    Snackbar.LENGTH_LONG
                )
                    .apply {
                        addCallback(SnackbarFinishCallback(this@ApplyStatusObserver))
                        this.j()
                    }
            }

            else -> Unit
        }
    }
}
