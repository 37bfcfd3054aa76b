package app.cache.display

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.altelor.alliance.R
import com.altelor.alliance.domain.model.Resource
import app.domain.model.Status

class HomeLoadingObserver(private val activity: HomeActivity): Observer<Resource> {
    override fun onChanged(result: Resource?) {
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
