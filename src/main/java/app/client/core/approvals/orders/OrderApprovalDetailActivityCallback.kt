package app.client.core.approvals.orders

import com.altelor.alliance.ui.AbstractApprovalDetailActivity
import com.altelor.alliance.ui.approvals.OrderApprovalDetailsActivity

/**
 * The [AbstractApprovalDetailActivity.ApprovalDetailListener] of [OrderApprovalDetailsActivity]:
 * the reason and confirmation sheets reach the activity through [activity]
 */
class OrderApprovalDetailActivityCallback(
    @JvmField val activity: OrderApprovalDetailsActivity
) : AbstractApprovalDetailActivity.ApprovalDetailListener
