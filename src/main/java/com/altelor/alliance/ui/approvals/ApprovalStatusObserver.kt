/*
 * Maps each approve or reject Resource to the activity's refresh spinner, then either calls
 * returnToList or shows the error text in a long toast.
 */
package com.altelor.alliance.ui.approvals

import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.domain.model.Resource
import app.domain.model.Status
import `in`.altelor.alliance.R

/**
 * Outcome of an approval or rejection: back to the list on success, the message on failure
 */
internal class ApprovalStatusObserver(
    private val activity: OrderApprovalDetailsActivity
) : Observer<Resource<Boolean>> {
    override fun onChanged(result: Resource<Boolean>?) {
        // Null values are ignored.
        result ?: return
        // Looked up on every change, so the activity's content view must already be set.
        val swipeToRefresh = activity.findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh)
        when (result.status) {
            // LOADING only starts the spinner; SUCCESS and ERROR both stop it first.
            Status.LOADING -> swipeToRefresh.isRefreshing = true

            Status.SUCCESS -> {
                swipeToRefresh.isRefreshing = false
                activity.returnToList()
            }

            Status.ERROR -> {
                swipeToRefresh.isRefreshing = false
                Toast.makeText(activity, result.error, Toast.LENGTH_LONG).show()
            }
        }
    }
}
