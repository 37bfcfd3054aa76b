/*
 * Shows bookings in a RecyclerView, one inflated row per booking, with text fields filled from the
 * booking and money amounts shown with a rupee sign. The adapter owns the bookings list, and
 * replaceBookings refills it and redraws every row. When a callback is supplied, each bound row
 * gets a BookingClickListener, which reads the clicked booking back out of this adapter's list.
 */
package app.crm.booking

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.domain.model.Booking
import app.model.Callback
import app.ui.ids.ViewIds
import com.google.android.material.textview.MaterialTextView
import `in`.altelor.alliance.R

/**
 * The bookings list is refilled in place rather than replaced, and BookingClickListener indexes
 * into it, so its size must always match getItemCount.
 */
class BookingsAdapter(val bookings: ArrayList<Booking> = ArrayList(), private val context: Context, val clickListener: Callback<Booking>? = null) :
    RecyclerView.Adapter<BookingsAdapter.BookingViewHolder>() {

    override fun getItemCount() = bookings.size

    /**
     * Inflating with the parent but attachToRoot false gives the row the RecyclerView's layout
     * params while leaving the attaching to the RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookingViewHolder =
        BookingViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.model_crm_booking,
                parent,
                false
            )
        )


    /**
     * Each row view is looked up once per holder, so binding only has to set text.
     */
    class BookingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val projectView: TextView = itemView.findViewById(R.id.textProject)
        val bookingNoView: TextView = itemView.findViewById(R.id.bookingNo)
        val blockView: TextView = itemView.findViewById(R.id.textBlock)
        val projectUnitView: TextView = itemView.findViewById(R.id.textProjectUnit)
        val customerView : TextView = itemView.findViewById(R.id.textCustomer)
        val agreementView: TextView = itemView.findViewById(R.id.textAgreement)
        val bookingDateView : TextView = itemView.findViewById(R.id.textBookingDate)
        val totalCostView: TextView = itemView.findViewById<MaterialTextView>(ViewIds.textTotalCost)
        val othersView : TextView = itemView.findViewById(R.id.textOthers)
        val statusView : TextView = itemView.findViewById(R.id.textStatus)
    }


    override fun onBindViewHolder(holder: BookingViewHolder, position: Int) {
        val booking = bookings[position]
        holder.apply {
                projectView.isSingleLine = true
                bookingNoView.text = booking.documentNo
                projectView.text = booking.projectName
                blockView.text = booking.blockName
                bookingDateView.text = booking.bookingDate
                statusView.text = booking.status
                projectUnitView.text = booking.unitName
                customerView.text = booking.bpName
                // The amount gets a grouping separator and two decimals in the default locale,
                // e.g. 1250000.5 becomes "₹ 1,250,000.50" where commas group.
                agreementView.text = String.format("₹ %,.2f", booking.agreementValue)
                othersView.text = String.format("₹ %,.2f", booking.otherCharges)
                // Total cost is computed at bind time as the sum, e.g. 1000000.0 plus 25000.0
                // shows "₹ 1,025,000.00".
                totalCostView.text =  String.format("₹ %,.2f", booking.agreementValue + booking.otherCharges)
        }

        // A listener is attached only when a callback exists, because BookingClickListener calls
        // clickListener directly.
        clickListener?.let { listener ->
            holder.itemView.setOnClickListener(BookingClickListener(this, holder))
        }
    }

    /**
     * Clearing and adding keeps the same list instance the adapter reads from.
     * notifyDataSetChanged rebinds every row because no per-item diff is computed, and an empty
     * list leaves zero rows.
     */
    fun replaceBookings(list: List<Booking>) {
        this.bookings.clear()
        this.bookings.addAll(list)
        notifyDataSetChanged()
    }
}
