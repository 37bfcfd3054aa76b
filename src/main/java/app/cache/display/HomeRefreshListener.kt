/*
 * Forwards a pull-to-refresh gesture on the home screen to the activity's view model refresh.
 */
package app.cache.display

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.altelor.alliance.ui.home.HomeActivity

class HomeRefreshListener(private val activity: HomeActivity) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        activity.viewModel.refresh()
    }
}
