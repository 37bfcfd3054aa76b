/*
 * Reads the order passed under "order" on every access and throws NullPointerException when the
 * extra is missing.
 */
package com.altelor.alliance.ui.approvals

import app.domain.model.Order

internal class OrderFromIntentProvider(
    private val activity: OrderApprovalDetailsActivity
) {
    val value: Order
        get() = activity.intent.getParcelableExtra<Order>("order")!!
}
