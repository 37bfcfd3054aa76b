/*
 * Lists bookings awaiting discount approval, reloads them on swipe or retry, and opens a detail
 * screen for a tapped booking. onCreateView builds the adapter with this fragment as its callback,
 * grabs the refresh layout and retry button, and creates the factory. onActivityCreated needs all
 * of these to get the view model and wire the observers and listeners. Those helper classes reach
 * back into this fragment's public fields.
 */
package app.crm.booking.approvals

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.approvals.factory.ViewModelFactory
import app.crm.booking.BookingsAdapter
import app.data.remote.di.ApiProvider
import app.domain.model.Booking
import app.model.Callback
import app.ui.ids.ViewIds
import com.altelor.alliance.ui.crm.details.renlenix.DiscountApprovalDetailsActivity
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import `in`.altelor.alliance.R

class DiscountApprovalsFragment : Fragment(), Callback<Booking> {
    private lateinit var viewModelFactory : ViewModelFactory
    lateinit var viewModel: DiscountApprovalsViewModel
    lateinit var bookingsAdapter: BookingsAdapter
    lateinit var swipeToRefresh: SwipeRefreshLayout
    private lateinit var tryAgainBtn: MaterialButton

    companion object {
        fun newInstance() = DiscountApprovalsFragment()
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A provider scoped to this fragment returns the same view model across configuration
        // changes, so the factory only matters on first creation.
        viewModel = ViewModelProvider(this, viewModelFactory).get(
            DiscountApprovalsViewModel::class.java)

        // Observing with viewLifecycleOwner removes the observers when the view is destroyed, so
        // their requireView calls run only while a view exists.
        viewModel.getApprovals().observe(viewLifecycleOwner, DiscountListObserver(this))
        viewModel.getUiStateLiveData().observe(viewLifecycleOwner, DiscountStateObserver(this))
        swipeToRefresh.setOnRefreshListener(DiscountRefreshListener(this))
        tryAgainBtn.setOnClickListener(TryAgainClickListener(this))

    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.discount_approvals_fragment, container, false)
        // The fragment itself is the click callback, so row taps arrive in onResult.
        bookingsAdapter = BookingsAdapter(context = requireContext(), clickListener = this)
        view.findViewById<RecyclerView>(R.id.recyclerview).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = bookingsAdapter
        }
        swipeToRefresh = view.findViewById(R.id.swipeToRefresh)
        tryAgainBtn = view.findViewById(R.id.tryAgainBtn)
        // The factory is built here so it exists before onActivityCreated reads it.
        val repository = ApiProvider.provide(requireContext())
        viewModelFactory = ViewModelFactory.getInstance(repository)

        return view
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Request code 100 matches the one onResult starts the detail screen with; other codes
            // are ignored.
            100 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val message = data!!.getStringExtra("message")
                    // orEmpty gives the Snackbar an empty text when the result carries no message;
                    // the list is then reloaded to reflect the decision.
                    Snackbar.make(requireView().findViewById<RelativeLayout>(ViewIds.rootView), message.orEmpty(), Snackbar.LENGTH_LONG).show()
                    viewModel.refresh()
                }
            }
        }

    }

    /**
     * The detail screen is started for a result so that onActivityResult can show its message and
     * refresh.
     */
    override fun onResult(t: Booking) {
        val intent = Intent(activity, DiscountApprovalDetailsActivity::class.java)
        intent.putExtra("booking", t)
        startActivityForResult(intent, 100)
    }



}
