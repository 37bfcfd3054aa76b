/*
 * Maps the view model's load status onto the screen. Idle and Success both hide the offline
 * indicator, and they start and stop the spinner. Failure stops the spinner. When the message is
 * exactly the no-connection text, it shows the offline indicator and hides the empty-state text.
 * Any other message leaves the indicator hidden and appears in a snackbar. A null status is
 * ignored.
 */
package app.crm.payment.schedules

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import app.model.Outcome
import app.ui.ids.ViewIds
import com.google.android.material.snackbar.Snackbar

class StatusObserver<T>(private val viewRef : PayScheduleApprovalsFragment) : Observer<T> {
    override fun onChanged(status: T) {
        (status as Outcome?)?.let { uiState ->
            when (uiState) {
                is Outcome.Idle -> {
                    viewRef.requireView().findViewById<LinearLayout>(ViewIds.noConnectionIndicator).visibility = View.GONE
                    // Idle is treated as a load in progress, so the spinner also shows for reloads
                    // not started by a swipe.
                    viewRef.swipeToRefresh.isRefreshing = true
                }
                is Outcome.Success -> {
                    viewRef.requireView().findViewById<LinearLayout>(ViewIds.noConnectionIndicator).visibility = View.GONE
                    viewRef.swipeToRefresh.isRefreshing = false
                }
                is Outcome.Failure -> {
                    viewRef.swipeToRefresh.isRefreshing = false
                    // Exact, case-sensitive comparison; any other wording, including a reworded
                    // offline error, takes the snackbar branch.
                    if (uiState.message == "No Internet Connection") {
                        viewRef.requireView().findViewById<LinearLayout>(ViewIds.noConnectionIndicator).visibility = View.VISIBLE
                        // Hides the empty-state text so only the offline indicator explains the
                        // blank screen.
                        viewRef.requireView().findViewById<TextView>(ViewIds.noPaymentScheduleView).visibility = View.GONE
                    } else {
                        viewRef.requireView().findViewById<LinearLayout>(ViewIds.noConnectionIndicator).visibility = View.GONE
                        Snackbar.make(viewRef.requireView().findViewById<RelativeLayout>(ViewIds.rootView), uiState.message, Snackbar.LENGTH_LONG).show()
                    }
                }
            }
        }
    }
}
