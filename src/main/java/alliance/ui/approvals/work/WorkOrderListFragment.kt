/*
 * Shows the work orders waiting for the user's approval in a swipe-to-refresh list and opens a
 * details screen for a tapped order. Once the activity is created, it wires the adapter, the
 * refresh gesture, the retry button and a StatusObserver on the view model's LiveData, with the
 * observer scoped to the view lifecycle. Returning from the details screen with RESULT_OK triggers
 * a refresh so the list is reloaded.
 */
package alliance.ui.approvals.work

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.data.remote.di.ApiProvider
import app.approvals.factory.ViewModelFactory
import app.approvals.orders.OrderAdapter
import com.altelor.alliance.ui.approvals.OrderApprovalDetailsActivity
import com.google.android.material.button.MaterialButton
import `in`.altelor.alliance.R

class WorkOrderListFragment : Fragment() {
    /**
     * Built on first access, and it needs an attached context because the factory gets its
     * provider from requireContext().
     */
    internal val viewModel: WorkOrderListViewModel by lazy {
        ViewModelProvider(
            viewModelStore,
            ViewModelFactory.getInstance(ApiProvider.provide(requireContext()))
        ).get(WorkOrderListViewModel::class.java)
    }
    internal val adapter = OrderAdapter(onItemClick = {
        Intent(requireActivity(), OrderApprovalDetailsActivity::class.java).apply {
            putExtra("order", it)
            // Request code 100 is matched in onActivityResult to reload the list after the details
            // screen closes with RESULT_OK.
            startActivityForResult(this, 100)
        }
    })

    companion object {
        fun newInstance() = WorkOrderListFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.work_order_list_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.recyclerview).adapter = adapter
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh)
            .setOnRefreshListener(RefreshListener(this))
        viewModel.getOrders().observe(viewLifecycleOwner, StatusObserver(this))
        requireView().findViewById<MaterialButton>(R.id.tryAgainBtn)
            .setOnClickListener(RetryClickListener(this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            viewModel.refresh()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
