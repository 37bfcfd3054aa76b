package com.altelor.alliance.ui.approvals

import app.approvals.orders.PoPricesBottomSheet
import app.domain.model.OrderLine

/**
 * A tap on an order line shows its PO prices
 */
internal class OrderLineClickHandler(
    private val activity: OrderApprovalDetailsActivity
) : (OrderLine) -> Unit {
    override fun invoke(orderLine: OrderLine) {
        // Shown under PoPricesBottomSheet.tag, the tag the fragment manager files it under.
        PoPricesBottomSheet.newInstance(orderLine)
            .show(activity.supportFragmentManager, PoPricesBottomSheet.tag)
    }
}
