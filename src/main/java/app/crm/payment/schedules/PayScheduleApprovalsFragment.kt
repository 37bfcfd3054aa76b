/*
 * Screen that lists payment-schedule bookings. onCreateView inflates the layout, attaches the
 * adapter, finds the swipe and retry views and builds the factory. onActivityCreated then creates
 * the view model and attaches the observers and listeners, so it must run after onCreateView has
 * set those lateinit fields. Tapping a booking opens its details with request code 200. An OK
 * result shows the returned message and reloads.
 */
package app.crm.payment.schedules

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
import com.altelor.alliance.ui.crm.details.payment.PayScheduleApprovalDetailsActivity
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import `in`.altelor.alliance.R

class PayScheduleApprovalsFragment : Fragment(), Callback<Booking> {
    /**
     * Set in onCreateView and used in onActivityCreated; reading it earlier throws.
     */
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var viewModel: PayScheduleApprovalsViewModel
    /**
     * Public so BookingsObserver can push lists into it.
     */
    lateinit var bookingsAdapter: BookingsAdapter
    /**
     * Read by RefreshListener and toggled by StatusObserver to start and stop the spinner.
     */
    lateinit var swipeToRefresh: SwipeRefreshLayout
    lateinit var tryAgainBtn: MaterialButton

    /**
     * Called by the adapter on an item tap; 200 must match the check in onActivityResult.
     */
    override fun onResult(item: Booking) {
        val intent = Intent(requireActivity(), PayScheduleApprovalDetailsActivity::class.java)
        intent.putExtra("booking", item)
        startActivityForResult(intent, 200)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Scoped to this fragment's own store, so it survives configuration changes but is not
        // shared with the activity.
        viewModel = ViewModelProvider(viewModelStore, viewModelFactory).get(PayScheduleApprovalsViewModel::class.java)

        // Tied to the view lifecycle, so updates stop once the view is destroyed and the
        // requireView calls in the observers have a view.
        viewModel.getSchedules().observe(viewLifecycleOwner, BookingsObserver(this))

        viewModel.getEvents().observe(viewLifecycleOwner, StatusObserver(this))

        swipeToRefresh.setOnRefreshListener(RefreshListener(this))

        tryAgainBtn.setOnClickListener(RetryClickListener(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View {
        val rootView = inflater.inflate(R.layout.pay_schedule_approvals_fragment, container, false)

        bookingsAdapter = BookingsAdapter(context = context!!, clickListener = this)

        val recyclerView = rootView.findViewById<RecyclerView>(R.id.recyclerview)

        recyclerView.apply {
            layoutManager = LinearLayoutManager(context!!, RecyclerView.VERTICAL, false)
            adapter = bookingsAdapter
        }

        swipeToRefresh = rootView.findViewById(R.id.swipeToRefresh)

        tryAgainBtn = rootView.findViewById(R.id.tryAgainBtn)

        // Built here because onActivityCreated, which runs later, needs it to create the view
        // model.
        viewModelFactory = ViewModelFactory.getInstance(ApiProvider.provide(context!!))

        return rootView
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Other request codes and cancelled results are ignored; a matching result is assumed to
        // carry an Intent.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            val result = data!!.getStringExtra("message")
            // A missing message shows as an empty snackbar rather than failing.
            Snackbar.make(requireView().findViewById<RelativeLayout>(ViewIds.rootView), result.orEmpty(), Snackbar.LENGTH_LONG).show()
            viewModel.refresh()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): PayScheduleApprovalsFragment {
            return PayScheduleApprovalsFragment()
        }
    }
}
