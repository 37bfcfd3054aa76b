/*
 * Retry button handler that asks the fragment's view model to refresh.
 */
package app.crm.booking.approvals

import android.view.View

class TryAgainClickListener(private val fragment: DiscountApprovalsFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.viewModel.refresh()
    }
}
