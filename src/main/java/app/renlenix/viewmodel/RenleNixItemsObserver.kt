/*
 * Loads discount items into the approval screen's adapter and counts the items with a nonzero
 * discount. It shows their total on screen and shows or hides the actions based on that count. A
 * null value is ignored, and an empty list clears the adapter and hides the actions.
 */
package app.renlenix.viewmodel

import androidx.lifecycle.Observer
import app.domain.model.RenleNixItem
import app.ui.ids.ViewIds
import com.altelor.alliance.ui.crm.details.renlenix.DiscountApprovalDetailsActivity
import com.google.android.material.textview.MaterialTextView

class RenleNixItemsObserver<T>(private val activity: DiscountApprovalDetailsActivity): Observer<T> {
    override fun onChanged(t: T) {
        (t as List<RenleNixItem>?)?.let { items ->
            if (items.isEmpty()) {
                activity.adapterOf().run { renleNixItems.clear(); notifyDataSetChanged() }
                activity.hideActions()
                return
            }

            activity.adapterOf().run {
                renleNixItems.clear()
                renleNixItems.addAll(items)

                // Counts items whose discountAmount is not exactly 0.0, set before the redraw.
                pendingCount = renleNixItems.filter { it.discountAmount != 0.0 }.size
                notifyDataSetChanged()

                // Sums discount times quantity over those items, e.g. 50.0 × 3 plus 20.0 × 1 gives
                // 170.0, shown as "₹ 170.00".
                val totalDiscount = renleNixItems.filter { it.discountAmount != 0.0 }
                    .map { item -> (item.discountAmount * item.quantity) }
                    .sum()
                activity.findViewById<MaterialTextView>(ViewIds.textTotalDiscount).text =
                    "₹ %,.2f".format(totalDiscount)

                // Actions appear only when at least one item carries a discount.
                if (pendingCount != 0) {
                    activity.showActions()
                } else {
                    activity.hideActions()
                }
            }
        }
    }
}
