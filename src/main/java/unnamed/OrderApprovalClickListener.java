/*
 * Starts an order decision from the approve (kind 0) or reject (kind 1) button, each storing the
 * chosen status before opening the next step. Approval goes straight to the confirmation, while
 * rejection opens the reject sheet for a reason. ApprovalConfirmClickListener later reads the
 * stored status to act or cancel.
 */
package unnamed;

import android.view.View;

import app.model.ApprovalStatus;

import com.altelor.alliance.ui.approvals.OrderApprovalDetailsActivity;

/** Approve ({@code kind} 0) and reject ({@code kind} 1) buttons of OrderApprovalDetailsActivity. */
public final class OrderApprovalClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind == 0) {
            OrderApprovalDetailsActivity.setStatus((OrderApprovalDetailsActivity) this.target, ApprovalStatus.APPROVED);
            ((OrderApprovalDetailsActivity) this.target).showConfirmation();
        } else if (kind != 1) {
            // Any other kind throws a NullPointerException.
            throw null;
        } else {
            OrderApprovalDetailsActivity.setStatus((OrderApprovalDetailsActivity) this.target, ApprovalStatus.REJECTED);
            ((OrderApprovalDetailsActivity) this.target).showRejectSheet();
        }
    }

    public OrderApprovalClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
