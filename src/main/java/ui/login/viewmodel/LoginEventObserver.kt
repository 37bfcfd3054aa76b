/*
 * Reflects login outcomes on the login screen: Idle shows the progress bar, while Success and
 * Failure hide it. Success then navigates home, and Failure shows the error message in a long
 * Snackbar on the root view.
 */
package ui.login.viewmodel

import android.view.View
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import app.ui.ids.ViewIds
import app.model.Outcome
import com.altelor.alliance.ui.auth.LoginActivity
import com.google.android.material.snackbar.Snackbar

internal class LoginEventObserver<T>(
    private val activity: LoginActivity
) : Observer<T> {
    override fun onChanged(value: T) {
        // T is unconstrained, so a value that is none of the three Outcome types matches no branch
        // and changes nothing.
        when (value) {
            is Outcome.Idle -> {
                val progressBar = activity.findViewById<ProgressBar>(ViewIds.progressBar)
                progressBar.visibility = View.VISIBLE
            }
            is Outcome.Success -> {
                val progressBar = activity.findViewById<ProgressBar>(ViewIds.progressBar)
                progressBar.visibility = View.INVISIBLE
                LoginActivity.navigateToHome(activity)
            }
            is Outcome.Failure -> {
                val progressBar = activity.findViewById<ProgressBar>(ViewIds.progressBar)
                progressBar.visibility = View.INVISIBLE
                Snackbar.make(
                    activity.findViewById<ConstraintLayout>(ViewIds.rootView),
                    value.message,
                    Snackbar.LENGTH_LONG
                ).show()
            }
        }
    }
}
