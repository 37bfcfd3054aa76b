/*
 * Hosts a pull-to-refresh list of one employee's leave balances. The employee id comes from the
 * arguments written by newInstance and is passed, with the repository, into the factory that
 * builds the view model on first access. Once the activity is created, the fragment attaches the
 * adapter, sends swipe gestures to refresh, and observes the view model's state. A loading state
 * shows the spinner, success replaces the adapter's list, and an error stops the spinner and shows
 * a toast.
 */
package app.cache.progress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.ids.ViewIds
import app.domain.model.Status
import app.data.remote.di.ApiProvider
import app.leaves.LeavesViewModelFactory
import com.altelor.alliance.utils.startRefreshing
import com.altelor.alliance.utils.stopRefreshing
import `in`.altelor.alliance.R

class MyLeavesStatsFragment : Fragment() {
    private val employeeId by lazy {
        arguments?.getString("approver-id") ?: requireActivity().finish()
    }
    /**
     * The view model is scoped to this fragment through ViewModelProvider, so the factory is used
     * only when no instance exists yet; creating the view model starts the first fetch.
     */
    private val leavesStatsViewModel: MyLeavesStatsViewModel by lazy {
        val repository = ApiProvider.provide(requireContext())
        val factory = LeavesViewModelFactory(repository, employeeId as String, false)
        ViewModelProvider(this, factory).get(MyLeavesStatsViewModel::class.java)
    }
    private val leaveStatsAdapter: LeaveStatsAdapter by lazy { LeaveStatsAdapter() }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.my_leaves_stats_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<RecyclerView>(ViewIds.recyclerview)
            .adapter = leaveStatsAdapter

        requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeToRefresh)
            .setOnRefreshListener {

                leavesStatsViewModel.refresh()
            }

        // This observe call is the first access to the lazy view model, so it creates it; LiveData
        // then gives the observer the latest state, including any state set during creation.
        leavesStatsViewModel.leaves.observe(viewLifecycleOwner
        ) { result ->
            when(result?.status) {
                Status.LOADING -> {
                    requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeToRefresh)
                        .startRefreshing()
                }
                Status.SUCCESS -> {
                    requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeToRefresh).stopRefreshing()
                    // A success with null data leaves the list unchanged, while an empty list
                    // clears it so the list shows nothing.
                    result.data?.let { leaves ->
                        leaveStatsAdapter.statsList.clear()
                        if (leaves.isNotEmpty()) {
                            leaveStatsAdapter.statsList.addAll(leaves)
                        }
                        leaveStatsAdapter.notifyDataSetChanged()
                    }
                }
                Status.ERROR -> {
                    requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeToRefresh).stopRefreshing()
                    Toast.makeText(requireContext(), result.error, Toast.LENGTH_LONG)
                        .show()
                }
                else -> {}
            }
        }
    }

    companion object {

        /**
         * Stores the id under the key that employeeId reads, and also stores the approval flag.
         */
        fun newInstance(empId: String, canApprove: Boolean): MyLeavesStatsFragment {
            return MyLeavesStatsFragment().apply {
                arguments = Bundle().apply {
                    putString("approver-id", empId)
                    putBoolean("can-approve", canApprove)
                }
            }
        }
    }
}
