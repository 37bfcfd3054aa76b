/*
 * Forwards a tap on a booking row to the adapter's callback, passing the booking at the holder's
 * current position.
 */
package app.crm.booking

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class BookingClickListener(private val adapter: BookingsAdapter, private val holder: BookingsAdapter.BookingViewHolder) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The position is read at click time, not bind time, so the booking matches the row even
        // after items move; NO_POSITION taps are dropped.
        val position = holder.adapterPosition
        if (position != RecyclerView.NO_POSITION) adapter.clickListener!!.onResult(adapter.bookings[position])
    }

}
