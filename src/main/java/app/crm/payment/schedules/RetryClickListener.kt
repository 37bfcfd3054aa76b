/*
 * Makes the retry button reload the list through the fragment's view model.
 */
package app.crm.payment.schedules

import android.view.View

class RetryClickListener(private val fragment : PayScheduleApprovalsFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.viewModel.refresh()
    }
}
