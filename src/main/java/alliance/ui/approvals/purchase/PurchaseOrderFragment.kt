/*
 * Shows the list of purchase orders awaiting approval and keeps it in step with the view model.
 * The view model's orders LiveData drives the swipe-refresh spinner, the empty view, the list and
 * the no-connection panel. Swipe, the try-again button and a successful return from the details
 * screen each call refresh, and the new state flows back through the same observer. Tapping an
 * order opens the details screen with request code 100, which onActivityResult matches.
 */
package alliance.ui.approvals.purchase

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.approvals.factory.ViewModelFactory
import app.approvals.orders.OrderAdapter
import app.data.remote.di.ApiProvider
import app.domain.model.Status
import app.ui.ext.hide
import app.ui.ext.show
import app.ui.ids.ViewIds
import com.altelor.alliance.ui.approvals.OrderApprovalDetailsActivity
import com.google.android.material.button.MaterialButton
import `in`.altelor.alliance.R

class PurchaseOrderFragment : Fragment() {

    /**
     * Lazy so that requireContext runs only after the fragment is attached; the view model is kept
     * in this fragment's own viewModelStore, so it outlives configuration changes.
     */
    private val purchaseOrderViewModel: PurchaseOrderViewModel by lazy {
            ViewModelProvider(
                viewModelStore,
                ViewModelFactory.getInstance(ApiProvider.provide(requireContext()))
            )
                .get(PurchaseOrderViewModel::class.java)
        }

    /**
     * The lambda runs only when a row is tapped, when the fragment is attached and requireActivity
     * can be called; the order goes in the "order" extra, and 100 must match the check in
     * onActivityResult.
     */
    private val ordersAdapter = OrderAdapter(onItemClick = {
        val intent = Intent(requireActivity(), OrderApprovalDetailsActivity::class.java)
        intent.putExtra("order", it)
        startActivityForResult(intent, 100)
    })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.purhcase_order_approvals_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<RecyclerView>(ViewIds.recyclerview).adapter = ordersAdapter

        requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeToRefresh)
            .setOnRefreshListener { purchaseOrderViewModel.refresh() }

        // Observed with viewLifecycleOwner so the observer is removed when the view is destroyed;
        // a null value is ignored.
        purchaseOrderViewModel.getOrders().observe(viewLifecycleOwner) {
            it ?: return@observe
            when (it.status) {
                Status.LOADING -> requireView().findViewById<SwipeRefreshLayout>(
                    ViewIds.swipeToRefresh
                ).isRefreshing = true
                Status.SUCCESS -> {
                    requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeToRefresh)
                        .isRefreshing = false

                    // Null or empty data shows the empty-orders view and hides the list and
                    // no-connection panel; otherwise the list is shown and given the new orders.
                    if (it.data.isNullOrEmpty()) {
                        requireView().findViewById<TextView>(ViewIds.noOrdersView).show()
                        requireView().findViewById<RecyclerView>(ViewIds.recyclerview).hide()
                        requireView().findViewById<LinearLayout>(ViewIds.noConnectionIndicator)
                            .hide()
                    } else {
                        requireView().findViewById<RecyclerView>(ViewIds.recyclerview).show()
                        requireView().findViewById<TextView>(ViewIds.noOrdersView).hide()
                        requireView().findViewById<LinearLayout>(ViewIds.noConnectionIndicator)
                            .hide()
                        ordersAdapter.setOrders(it.data)
                    }
                }
                Status.ERROR -> {
                    requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeToRefresh)
                        .isRefreshing = false

                    // The error text is compared with the no_internet string to separate
                    // connectivity errors: a match shows the retry panel, any other message hides
                    // it and appears as a long toast.
                    if (it.error == getString(R.string.no_internet)) {
                        requireView().findViewById<LinearLayout>(ViewIds.noConnectionIndicator)
                            .show()
                    } else {
                        requireView().findViewById<LinearLayout>(ViewIds.noConnectionIndicator)
                            .hide()
                        Toast.makeText(requireContext(), it.error, Toast.LENGTH_LONG).show()
                    }
                }
            }
        }

        requireView().findViewById<MaterialButton>(ViewIds.tryAgainBtn).setOnClickListener {
            purchaseOrderViewModel.refresh()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request 100 with RESULT_OK refreshes; a cancelled return leaves the list as it is.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // on successful approval/rejection refresh existing orders
            purchaseOrderViewModel.refresh()
        }
    }
}
