package app.crm.booking

import android.view.View

class BookingClickListener(private val adapter: BookingsAdapter, private val holder: BookingsAdapter.BookingViewHolder) : View.OnClickListener {

    override fun onClick(v: View?) {
        adapter.clickListener!!.onResult(adapter.bookings[holder.adapterPosition])
    }

}
