/*
 * Turns a swipe gesture into a view-model refresh, but only while the layout reports refreshing.
 */
package app.crm.payment.schedules

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class RefreshListener(private val fragment: PayScheduleApprovalsFragment) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        if (fragment.swipeToRefresh.isRefreshing) {
            fragment.viewModel.refresh()
        }
    }
}
