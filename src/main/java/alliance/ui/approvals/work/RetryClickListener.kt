/*
 * Makes the retry button rerun the view model's fetch of pending orders.
 */
package alliance.ui.approvals.work

import android.view.View

internal class RetryClickListener(
    private val fragment: WorkOrderListFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.viewModel.refresh()
    }
}
