/*
 * Shows each line item as a row of rupee prices, quantity and cost element name, and highlights
 * rows that carry a real discount. Rows are inflated from the cost sheet item layout and bound by
 * position from the item list. Each view holder looks up its views once, so binding only sets
 * text, colour, visibility and background.
 */
package app.renlenix.viewmodel

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.domain.model.RenleNixItem
import `in`.altelor.alliance.R

class RenleNixAdapter(val renleNixItems: MutableList<RenleNixItem> = ArrayList(), private val context: Context) :
        RecyclerView.Adapter<RenleNixAdapter.ItemViewHolder>() {

    var pendingCount: Int = 0

    override fun getItemCount(): Int {
        return renleNixItems.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // Passing parent supplies layout params, and attachToRoot is false because RecyclerView
        // attaches the row itself.
        val view = LayoutInflater.from(context).inflate(R.layout.model_cost_sheet_item, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val renleNixItem = renleNixItems[position]
        // %,.2f rounds to two decimals and groups thousands by the default locale. For example,
        // 123456.789 shows as ₹ 123,456.79 in an English locale.
        holder.listPriceText.text = "\u20B9 %,.2f".format(renleNixItem.listPrice)
        holder.discountPriceText.text = "\u20B9 %,.2f".format(renleNixItem.discountAmount)
        holder.netRateText.text = "\u20B9 %,.2f".format(renleNixItem.netRate)
        holder.amountText.text = "\u20B9 %,.2f".format(renleNixItem.amount)
        holder.quantityText.text = renleNixItem.quantity.toString()
        holder.costElementText.text = renleNixItem.costElementName

        // A row is highlighted only when the discount is non-zero and differs from the list price.
        // For example, list price 1000, discount 200 and quantity 3 shows ₹ 600.00 as the product
        // discount. A discount equal to the list price takes the plain branch.
        if (renleNixItem.discountAmount.compareTo(0.0) != 0 && renleNixItem.listPrice.compareTo(renleNixItem.discountAmount) != 0) {
            holder.discountPriceText.setTextColor(Color.RED)
            holder.discountPerProductView.visibility = View.VISIBLE
            holder.discountPerProductText.text = "\u20B9 %,.2f".format(renleNixItem.discountAmount * renleNixItem.quantity)
            holder.itemView.setBackgroundColor(Color.parseColor("#dcdee0"))
        } else {
            // Both branches set colour, visibility and background, because a recycled holder would
            // otherwise keep the previous row's styling.
            holder.discountPriceText.setTextColor(Color.parseColor("#FF9800"))
            holder.discountPerProductView.visibility = View.GONE
            holder.itemView.setBackgroundColor(Color.WHITE)
        }
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val listPriceText: TextView
        val discountPriceText: TextView
        val discountPerProductText: TextView
        val discountPerProductView: RelativeLayout
        val netRateText: TextView
        val amountText: TextView
        val quantityText: TextView
        val costElementText: TextView

        init {
            listPriceText = itemView.findViewById(R.id.textListPrice)
            discountPriceText = itemView.findViewById(R.id.textDiscountPrice)
            discountPerProductText = itemView.findViewById(R.id.discountPerProduct)
            discountPerProductView = itemView.findViewById(R.id.discountPerProductView)
            netRateText = itemView.findViewById(R.id.textNetRate)
            amountText = itemView.findViewById(R.id.textAmount)
            quantityText = itemView.findViewById(R.id.textQuantity)
            costElementText = itemView.findViewById(R.id.textCostElement)
            // Clips the row's content to the outline of its background.
            itemView.clipToOutline = true
        }
    }

}
