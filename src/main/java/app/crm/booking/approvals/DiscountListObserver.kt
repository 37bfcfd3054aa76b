/*
 * Switches between the empty-state text and the booking list for each value the view model posts,
 * and pushes non-empty lists into the fragment's adapter.
 */
package app.crm.booking.approvals

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.domain.model.Booking
import app.ui.ids.ViewIds

class DiscountListObserver<T>(private val fragment: DiscountApprovalsFragment) :
    Observer<T> {
    /**
     * Values that are not a List are ignored. An empty list only hides the RecyclerView and leaves
     * the adapter's previous rows in place.
     */
    override fun onChanged(t: T) {
        (t as? List<Booking>)?.let { list ->
            if (list.isEmpty()) {
                fragment.requireView().findViewById<TextView>(ViewIds.noDiscountsView).visibility = View.VISIBLE
                fragment.requireView().findViewById<RecyclerView>(ViewIds.recyclerview).visibility = View.GONE
            }
            else {
                fragment.requireView().findViewById<TextView>(ViewIds.noDiscountsView).visibility = View.GONE
                fragment.requireView().findViewById<RecyclerView>(ViewIds.recyclerview).visibility = View.VISIBLE
                fragment.bookingsAdapter.replaceBookings(list)
            }
        }
    }

}
