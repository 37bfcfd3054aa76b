package app.cache.display

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class HomeRefreshListener(private val activity: HomeActivity) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        activity.viewModel.refresh()
    }
}
