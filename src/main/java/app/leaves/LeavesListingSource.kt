/*
 * Boundary callback that tells the view model whether the leave list is empty: true when nothing
 * loaded, and false once a front item loads.
 */
package app.leaves

import androidx.paging.PagedList
import app.domain.model.LeaveRequest

class LeavesListingSource(
    val viewModel: LeavesViewModel
) : PagedList.BoundaryCallback<LeaveRequest>() {

    override fun onZeroItemsLoaded() {
        viewModel.onEmptyStateChanged(true)
    }

    override fun onItemAtFrontLoaded(itemAtFront: LeaveRequest) {
        viewModel.onEmptyStateChanged(false)
    }
}
