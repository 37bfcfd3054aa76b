/*
 * On swipe, reloads approvals through the view model, but only while the layout reports it is
 * refreshing.
 */
package app.crm.booking.approvals

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class DiscountRefreshListener(private val fragment: DiscountApprovalsFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        if (fragment.swipeToRefresh.isRefreshing) fragment.viewModel.refresh()
    }
}
