/*
 * Shows the home screen's pull-to-refresh spinner while a Resource is loading and hides it once
 * the load succeeds or fails.
 */
package app.cache.display

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import `in`.altelor.alliance.R
import app.domain.model.Resource
import app.domain.model.Status
import com.altelor.alliance.ui.home.HomeActivity

class HomeLoadingObserver(private val activity: HomeActivity): Observer<Resource<*>> {
    override fun onChanged(result: Resource<*>?) {
        // A null result changes nothing, and any other status also leaves the spinner as it is.
        result?.apply {
            when (status) {
                Status.LOADING -> {
                    activity.findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh).isRefreshing = true

                }
                Status.SUCCESS, Status.ERROR -> {
                    activity.findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh).isRefreshing = false
                }
                else -> {
                }
            }
        }
    }
}
