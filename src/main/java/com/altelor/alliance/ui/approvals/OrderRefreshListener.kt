/*
 * A pull-to-refresh on the order detail screen asks the activity's view model to refresh.
 */
package com.altelor.alliance.ui.approvals

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

internal class OrderRefreshListener(
    private val activity: OrderApprovalDetailsActivity
) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        activity.viewModel.refresh()
    }
}
