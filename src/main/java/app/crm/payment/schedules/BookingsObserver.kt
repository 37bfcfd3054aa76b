/*
 * Mirrors the booking list onto the payment-schedule screen. An empty list hides the list view and
 * shows the empty-state text. A non-empty list does the reverse and hands the list to the
 * fragment's adapter. A null value changes nothing, and the unchecked cast assumes T is a Booking
 * list.
 */
package app.crm.payment.schedules

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.domain.model.Booking
import app.ui.ids.ViewIds

class BookingsObserver<T>(private val viewRef : PayScheduleApprovalsFragment) : Observer<T> {

    override fun onChanged(bookings: T) {

        (bookings as List<Booking>?)?.let { list ->

            if (list.isEmpty()) {
                viewRef.requireView().findViewById<RecyclerView>(ViewIds.recyclerview).visibility = View.GONE
                viewRef.requireView().findViewById<TextView>(ViewIds.noPaymentScheduleView).visibility = View.VISIBLE
            } else {
                viewRef.requireView().findViewById<TextView>(ViewIds.noPaymentScheduleView).visibility = View.GONE
                viewRef.requireView().findViewById<RecyclerView>(ViewIds.recyclerview).visibility = View.VISIBLE

                // The adapter is only fed non-empty lists, so after an empty result it keeps its
                // old rows behind the hidden list.
                viewRef.bookingsAdapter.replaceBookings(list)
            }
        }
    }
}
