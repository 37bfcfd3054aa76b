/*
 * Maps each posted Outcome onto the fragment's refresh spinner, offline panel and Snackbar. Idle
 * turns the spinner on, Success turns it off, and Failure turns it off and then shows either the
 * offline panel or the failure message.
 */
package app.crm.booking.approvals

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import app.model.Outcome
import app.model.Outcome.Failure
import app.model.Outcome.Idle
import app.model.Outcome.Success
import app.ui.ids.ViewIds
import com.google.android.material.snackbar.Snackbar

class DiscountStateObserver<T>(private val fragment: DiscountApprovalsFragment) : Observer<T> {

    override fun onChanged(t: T) {
        (t as? Outcome)?.let { state ->
            when (state) {
                is Idle -> {
                    fragment.requireView().findViewById<LinearLayout>(ViewIds.noConnectionIndicator).visibility = View.GONE
                    fragment.swipeToRefresh.isRefreshing = true
                }
                is Success -> {
                    fragment.requireView().findViewById<LinearLayout>(ViewIds.noConnectionIndicator).visibility = View.GONE
                    fragment.swipeToRefresh.isRefreshing = false
                }
                is Failure -> {
                    fragment.swipeToRefresh.isRefreshing = false
                    // Only this exact message selects the offline panel. Any other text, such as a
                    // server error, hides the panel and is shown in a Snackbar on the root layout.
                    if (state.message == "No Internet Connection") fragment.requireView().findViewById<LinearLayout>(
                        ViewIds.noConnectionIndicator
                    ).visibility = View.VISIBLE
                    else {
                        fragment.requireView().findViewById<LinearLayout>(ViewIds.noConnectionIndicator).visibility = View.GONE
                        Snackbar.make(fragment.requireView().findViewById<RelativeLayout>(ViewIds.rootView), state.message, Snackbar.LENGTH_LONG).show()
                    }
                }
            }
        }
    }
}
