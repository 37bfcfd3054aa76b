/*
 * Passes the item at the holder's current adapter position to the adapter's listener, if one is
 * set; the position is read when the click happens.
 */
package app.crm.payment

import android.view.View

class ScheduleItemClickListener(
    private val adapter: PaymentScheduleAdapter,
    private val holder: PaymentScheduleAdapter.ScheduleViewHolder
) : View.OnClickListener {

    override fun onClick(view: View?) {
        view?.run {
            adapter.listener?.onResult(adapter.items[holder.adapterPosition])
        }
    }
}
