/*
 * Forwards swipe-to-refresh gestures to the fragment's view model so pending work orders reload.
 */
package alliance.ui.approvals.work

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

internal class RefreshListener(
    private val fragment: WorkOrderListFragment
) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.viewModel.refresh()
    }
}
