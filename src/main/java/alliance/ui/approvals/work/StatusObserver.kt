/*
 * Renders each loading, success or error state from the work order view model onto
 * WorkOrderListFragment's views. Loading turns the refresh spinner on. Success and error turn it
 * off. Success then shows either the empty message or the list, and passes the orders to the
 * fragment's adapter, while error shows the offline panel or a toast. Views are looked up through
 * fragment.requireView() on every change, so it only works while the fragment has a view, which
 * its registration with viewLifecycleOwner provides.
 */
package alliance.ui.approvals.work

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.domain.model.Order
import app.domain.model.Resource
import app.domain.model.Status
import `in`.altelor.alliance.R

internal class StatusObserver(
    private val fragment: WorkOrderListFragment
) : Observer<Resource<List<Order>>> {
    override fun onChanged(result: Resource<List<Order>>?) {
        // A null state is ignored and leaves the views as they are.
        result?.let {
            val view = fragment.requireView()
            // Update the UI
            when (it.status) {
                Status.LOADING -> view.findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh).isRefreshing =
                    true

                Status.SUCCESS -> {
                    view.findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh).isRefreshing = false

                    // A null list counts as empty, so the empty message appears instead of an
                    // empty list.
                    if (it.data.isNullOrEmpty()) {
                        view.findViewById<TextView>(R.id.noOrdersView).visibility = View.VISIBLE
                        view.findViewById<RecyclerView>(R.id.recyclerview).visibility = View.GONE
                        view.findViewById<LinearLayout>(R.id.noConnectionIndicator).visibility =
                            View.GONE
                    } else {
                        view.findViewById<RecyclerView>(R.id.recyclerview).visibility = View.VISIBLE
                        view.findViewById<TextView>(R.id.noOrdersView).visibility = View.GONE
                        view.findViewById<LinearLayout>(R.id.noConnectionIndicator).visibility =
                            View.GONE
                        fragment.adapter.setOrders(it.data ?: emptyList())
                    }
                }

                Status.ERROR -> {
                    view.findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh).isRefreshing = false

                    when (it.error) {
                        // Only an error message equal to the no_internet string shows the offline
                        // panel; any other message hides the panel and is shown as a long toast
                        // instead.
                        fragment.getString(R.string.no_internet) -> view.findViewById<LinearLayout>(
                            R.id.noConnectionIndicator
                        ).visibility = View.VISIBLE

                        else -> {
                            view.findViewById<LinearLayout>(R.id.noConnectionIndicator).visibility =
                                View.GONE
                            Toast.makeText(fragment.requireContext(), it.error, Toast.LENGTH_LONG)
                                .show()
                        }
                    }
                }
            }
        }
    }
}
