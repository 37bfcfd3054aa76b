/*
 * Binds each OrderLine to a row of the order-lines list, filling name, quantity, prices, tax, unit
 * and description, and passes row taps to an optional listener. The list is a public var, and each
 * bind reads its row by position from it.
 */
package app.approvals.orders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.domain.model.OrderLine
import app.ui.ext.hide
import app.ui.ext.show
import app.ui.ids.ViewIds
import `in`.altelor.alliance.R

class OrderLinesAdapter(
    var orderLines: List<OrderLine> = ArrayList(),
    private val itemClickListener: ((OrderLine) -> Unit)? = null
) : RecyclerView.Adapter<OrderLinesAdapter.OrderLineViewHolder>() {

    override fun getItemCount() = orderLines.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderLineViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.model_new_order_line, parent, false)
        return OrderLineViewHolder(view)
    }

    override fun onBindViewHolder(holder: OrderLineViewHolder, position: Int) {
        val orderLine = orderLines[position]

        val itemView = holder.itemView
        itemView.findViewById<TextView>(ViewIds.textProductName).text = orderLine.productName
        itemView.findViewById<TextView>(ViewIds.textQuantity).text = orderLine.orderedQty
        // Prices are formatted to two decimals in the default locale after a fixed prefix, e.g. a
        // unitPrice of 12.5 shows the prefix followed by 12.50.
        itemView.findViewById<TextView>(ViewIds.textUnitPrice).text = String.format("\u20B9 %.2f",
            orderLine.unitPrice
        )
        itemView.findViewById<TextView>(ViewIds.textLineNetAmount).text =
            String.format(
                "\u20B9 %.2f",
                orderLine.lineNetAmount
            )
        itemView.findViewById<TextView>(ViewIds.textDescription).text = orderLine.description
        itemView.findViewById<TextView>(ViewIds.textTax).text = orderLine.tax
        // Both branches set visibility because a recycled row may still carry the previous line's
        // state; the description is hidden when null or empty.
        itemView.findViewById<TextView>(ViewIds.textDescription).let {
            if (orderLine.description.isNullOrEmpty()) it.hide() else it.show()
        }
        itemView.findViewById<TextView>(ViewIds.textUnitPrice).let {
            if (it.text.isNullOrBlank()) it.hide() else it.show()
        }

        itemView.findViewById<TextView>(ViewIds.textUom).text = orderLine.uomName
        // The line is looked up by holder.adapterPosition at click time rather than by the bound
        // position, so the tap follows the row if items shift; nothing happens when no listener
        // was given.
        itemView.setOnClickListener {
            itemClickListener?.invoke(orderLines[holder.adapterPosition])
        }
    }

    class OrderLineViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
