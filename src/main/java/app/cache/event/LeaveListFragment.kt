/*
 * Shows a paged list of leave requests for one employee, in approval mode when the for-approval
 * argument is set, and drives bulk approve or reject through the bottom bar. Arguments set by
 * newInstance feed lazy fields, which build the view model, the adapter and the bar on first use.
 * The view model's LiveData feeds the list, the refresh spinner, the selection count and the
 * result toasts. A successful action clears the leaves with the same call a pull-to-refresh makes.
 * The companion's static accessors expose the private lazy members to other classes.
 */
package app.cache.event

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.data.remote.di.ApiProvider
import app.domain.model.Resource
import app.domain.model.Status
import app.leaves.LeavesViewModel
import app.leaves.LeavesViewModelFactory
import app.ui.ids.ViewIds
import com.altelor.alliance.utils.startRefreshing
import com.altelor.alliance.utils.stopRefreshing
import `in`.altelor.alliance.R
import unnamed.LeaveActionHandler
import unnamed.LeavesEmptyStateObserver

/** My leaves, or (forApproval) the pending leaves of the employee's team, on a paged list. */
class LeaveListFragment : Fragment() {

    /**
     * An absent key gives an empty id rather than null. requireArguments throws when the fragment
     * has no arguments at all, so create it through newInstance.
     */
    private val employeeId by lazy { requireArguments().getString("employee-id").orEmpty() }
    /**
     * getBoolean gives false when the key is absent, so the default is the user's own leaves.
     */
    private val forApproval by lazy { requireArguments().getBoolean("for-approval") }

    /**
     * Lazy, so the arguments and context exist before first use. ViewModelProvider keyed to this
     * fragment returns the same instance when the view is made anew, and the factory is used only
     * when no instance exists yet.
     */
    private val viewModel: LeavesViewModel by lazy {
        val factory = LeavesViewModelFactory(ApiProvider.provide(requireContext()), employeeId, forApproval)
        ViewModelProvider(this, factory).get(LeavesViewModel::class.java)
    }

    /**
     * Both handlers get the fragment wrapped in LeavesFragmentRef. The one built with 0 becomes
     * the adapter's onClick, and the one built with 1 becomes its onLongClick.
     */
    private val adapter: LeavesAdapter by lazy {
        LeavesAdapter(
            forApproval,
            LeaveActionHandler(0, LeavesFragmentRef(this)),
            LeaveActionHandler(1, LeavesFragmentRef(this))
        )
    }

    /**
     * Approve and reject both act on the adapter's current selection. Dismissing resets the view
     * model and clears the selection, so closing the bar always ends selecting.
     */
    private val confirmationDialog: ConfirmationDialog by lazy {
        ConfirmationDialog(
            onApprove = { viewModel.approveOrRejectLeaves(adapter.getSelection(), true) },
            onReject = { viewModel.approveOrRejectLeaves(adapter.getSelection(), false) },
            onDismiss = {
                viewModel.reset()
                adapter.clearSelection()
            }
        )
    }

    // LiveData hands the last message again when the view is made anew; show each one once
    private var shownMessage: Resource<String>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.leave_list_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreateView, so requireView() is safe to call here; the wiring below is
        // redone for each new view.
        requireView().findViewById<RecyclerView>(ViewIds.recyclerview).adapter = adapter

        val swipeToRefresh = requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeToRefresh)
        // A pull clears the loaded leaves. The same call follows a successful approve or reject.
        swipeToRefresh.setOnRefreshListener { viewModel.clearLeaves() }

        // submitList hands each new paged list to the adapter, which diffs it with LEAVE_DIFF.
        viewModel.getLeaves().observe(viewLifecycleOwner) { adapter.submitList(it) }
        viewModel.loading.observe(viewLifecycleOwner) {
            if (it) swipeToRefresh.startRefreshing() else swipeToRefresh.stopRefreshing()
        }
        // One observer class serves two flags, told apart by its first argument: 0 for noLeaves
        // and 1 for approveButtonEnabled.
        viewModel.noLeaves.observe(viewLifecycleOwner, LeavesEmptyStateObserver<Boolean>(0, this))
        viewModel.approveButtonEnabled.observe(viewLifecycleOwner, LeavesEmptyStateObserver<Boolean>(1, this))
        // setCount stores the text even while the bar is hidden, and show() applies the stored
        // text once the bar appears.
        viewModel.countLabel.observe(viewLifecycleOwner) { confirmationDialog.setCount(it) }

        viewModel.messages.observe(viewLifecycleOwner) { result ->
            if (result === shownMessage) return@observe
            shownMessage = result
            // A null value or any other status falls to the empty branch.
            when (result?.status) {
                Status.LOADING -> swipeToRefresh.startRefreshing()
                Status.SUCCESS -> {
                    swipeToRefresh.stopRefreshing()
                    // On success, data holds the text shown in the toast.
                    Toast.makeText(requireContext(), result.data, Toast.LENGTH_LONG).show()
                    // Clears the list the same way a pull-to-refresh does.
                    viewModel.clearLeaves()
                }
                Status.ERROR -> {
                    swipeToRefresh.stopRefreshing()
                    Toast.makeText(requireContext(), result.error, Toast.LENGTH_LONG).show()
                }
                else -> {}
            }
        }
    }

    override fun onDestroyView() {
        // Takes the bar off screen along with the view and runs onDismiss, which resets the view
        // model and clears the selection. If the bar was never shown, dismiss returns at once and
        // onDismiss does not run.
        confirmationDialog.dismiss()
        super.onDestroyView()
    }

    companion object {

        /**
         * Sets the two keys the lazy fields read; a LeaveListFragment made without them makes
         * requireArguments throw.
         */
        fun newInstance(employeeId: String, forApproval: Boolean): LeaveListFragment {
            return LeaveListFragment().apply {
                arguments = Bundle().apply {
                    putString("employee-id", employeeId)
                    putBoolean("for-approval", forApproval)
                }
            }
        }

        /**
         * These accessors can be called from Java as plain static methods and give other classes
         * the fragment's private lazy members. The first call to each one creates that member.
         */
        @JvmStatic
        fun isForApproval(fragment: LeaveListFragment): Boolean = fragment.forApproval

        @JvmStatic
        fun getViewModel(fragment: LeaveListFragment): LeavesViewModel = fragment.viewModel

        @JvmStatic
        fun getAdapter(fragment: LeaveListFragment): LeavesAdapter = fragment.adapter

        @JvmStatic
        fun getConfirmationDialog(fragment: LeaveListFragment): ConfirmationDialog = fragment.confirmationDialog
    }
}
