/*
 * Binds a list of orders into model_order rows, filling four text fields per row, and reports a
 * tapped row's order through the callback. setOrders replaces the whole list and redraws every
 * row.
 */
package app.approvals.orders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.domain.model.Order
import app.ui.ids.ViewIds
import `in`.altelor.alliance.R

/**
 * Orders waiting for approval (purchase or work orders); a tap hands the order to [onItemClick]
 */
class OrderAdapter(
    private val onItemClick: (Order) -> Unit
) : RecyclerView.Adapter<OrderAdapter.OrderViewHolder>() {

    /**
     * The adapter's own copy: setOrders copies into it, so later changes to the caller's list show
     * only after setOrders is called again.
     */
    private val orders: MutableList<Order> = ArrayList()

    fun setOrders(orders: List<Order>) {
        this.orders.clear()
        this.orders.addAll(orders)
        // Every row is redrawn; no per-item change events are sent.
        notifyDataSetChanged()
    }

    override fun getItemCount() = orders.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.model_order, parent, false)
        return OrderViewHolder(view)
    }

    override fun onBindViewHolder(holder: OrderViewHolder, position: Int) {
        val order = orders[position]

        val itemView = holder.itemView
        itemView.findViewById<TextView>(ViewIds.textDocumentNo).text = order.docNo
        itemView.findViewById<TextView>(ViewIds.textBpName).text = order.bpName
        itemView.findViewById<TextView>(ViewIds.textOrderDate).text = order.orderDate
        itemView.findViewById<TextView>(ViewIds.textProject).text = order.projectName
        itemView.setOnClickListener {
            // The position is read when the tap happens, not when the row was bound, so a row that
            // has moved still reports its current order. NO_POSITION, for a row being removed,
            // drops the tap.
            holder.adapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { onItemClick(orders[it]) }
        }
    }

    class OrderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
