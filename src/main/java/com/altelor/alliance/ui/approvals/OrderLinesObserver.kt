/*
 * Loads the order lines into the activity's adapter, drives the refresh spinner, and shows
 * failures in a long toast.
 */
package com.altelor.alliance.ui.approvals

import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.domain.model.OrderLine
import app.domain.model.Resource
import app.domain.model.Status
import `in`.altelor.alliance.R

internal class OrderLinesObserver(
    private val activity: OrderApprovalDetailsActivity
) : Observer<Resource<List<OrderLine>>> {
    override fun onChanged(result: Resource<List<OrderLine>>?) {
        result ?: return
        // Looked up on every change, so the activity's content view must already be set.
        val swipeToRefresh = activity.findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh)
        when (result.status) {
            Status.LOADING -> swipeToRefresh.isRefreshing = true

            Status.SUCCESS -> {
                swipeToRefresh.isRefreshing = false
                // A null success payload shows an empty list. The list is swapped directly, so a
                // full redraw follows.
                activity.adapter.orderLines = result.data ?: emptyList()
                activity.adapter.notifyDataSetChanged()
            }

            Status.ERROR -> {
                swipeToRefresh.isRefreshing = false
                Toast.makeText(activity, result.error, Toast.LENGTH_LONG).show()
            }
        }
    }
}
