/*
 * Handles the reason sheet and the yes/no confirmation buttons of an approval detail screen, with
 * kind choosing the button. Kind 0 checks the rejection reason and then swaps the reject sheet for
 * the confirmation. Kind 1 carries out the decision stored as the order screen's status, and kind
 * 2 abandons it and resets the status to WAITING. All three kinds cast the activity's approval
 * listener to OrderApprovalDetailActivityCallback and work on the OrderApprovalDetailsActivity it
 * holds. The status is set beforehand by OrderApprovalClickListener.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import app.approvals.orders.ApprovalViewModel;
import app.client.core.approvals.orders.OrderApprovalDetailActivityCallback;
import app.model.ApprovalStatus;

import com.altelor.alliance.ui.AbstractApprovalDetailActivity;
import com.altelor.alliance.ui.approvals.OrderApprovalDetailsActivity;

/** Reason and confirmation dialog buttons of AbstractApprovalDetailActivity; {@code kind} selects the button. */
public final class ApprovalConfirmClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind == 0) {
            CharSequence text = AbstractApprovalDetailActivity.getReasonInput((AbstractApprovalDetailActivity) this.target).getText();
            // A null or zero-length reason keeps the sheet open and shows an error on the input
            // layout. Whitespace-only text passes this check, unlike the blank check in
            // PayScheduleClickListener.
            if (text == null || text.length() == 0) {
                AbstractApprovalDetailActivity.getReasonLayout((AbstractApprovalDetailActivity) this.target).setErrorEnabled(true);
                AbstractApprovalDetailActivity.getReasonLayout((AbstractApprovalDetailActivity) this.target).setError("Reason can't be empty");
                return;
            }
            // Clears any error left from an earlier empty submission before moving on.
            AbstractApprovalDetailActivity.getReasonLayout((AbstractApprovalDetailActivity) this.target).setErrorEnabled(false);
            AbstractApprovalDetailActivity.getReasonLayout((AbstractApprovalDetailActivity) this.target).setError(null);
            OrderApprovalDetailActivityCallback callback = (OrderApprovalDetailActivityCallback) ((AbstractApprovalDetailActivity) this.target).getApprovalListener();
            // The reject sheet is dismissed before the confirmation is shown, so only the
            // confirmation stays visible.
            callback.activity.dismissRejectSheet();
            callback.activity.showConfirmation();
        } else if (kind == 1) {
            OrderApprovalDetailsActivity ctx = ((OrderApprovalDetailActivityCallback) ((AbstractApprovalDetailActivity) this.target).getApprovalListener()).activity;
            // The confirmation is closed first, whatever the status holds.
            ctx.dismissConfirmation();
            ApprovalStatus status = OrderApprovalDetailsActivity.getStatus(ctx);
            switch (status) {
                case APPROVED:
                    OrderApprovalDetailsActivity.getViewModel(ctx).approve();
                    break;
                case REJECTED: {
                    ApprovalViewModel viewModel = OrderApprovalDetailsActivity.getViewModel(ctx);
                    String reason = ctx.getRejectReason();
                    // A reason must have been stored by this point; a null one throws
                    // NullPointerException before reject is called.
                    if (reason == null) {
                        throw new NullPointerException();
                    }
                    viewModel.reject(reason);
                    // The stored reason is cleared once it has been passed to reject, so a later
                    // rejection needs a new one.
                    ctx.clearRejectReason();
                    break;
                }
                case WAITING:
                    // WAITING here means Yes was pressed with no decision recorded; it is only
                    // logged and nothing is sent.
                    Log.d(OrderApprovalDetailsActivity.TAG, "Inconsistent state");
                    break;
                default:
                    break;
            }
        } else if (kind == 2) {
            OrderApprovalDetailsActivity ctx = ((OrderApprovalDetailActivityCallback) ((AbstractApprovalDetailActivity) this.target).getApprovalListener()).activity;
            ctx.dismissConfirmation();
            ApprovalStatus status = OrderApprovalDetailsActivity.getStatus(ctx);
            switch (status) {
                case WAITING:
                    Log.d(OrderApprovalDetailsActivity.TAG, "Inconsistent state in onClickedNoInConfirmation");
                    break;
                case APPROVED:
                    Log.d(OrderApprovalDetailsActivity.TAG, "Order Approval cancelled");
                    break;
                case REJECTED:
                    Log.d(OrderApprovalDetailsActivity.TAG, "Order Rejection cancelled");
                    // Only a cancelled rejection has a stored reason to discard.
                    ctx.clearRejectReason();
                    break;
                default:
                    break;
            }
            // Resetting to WAITING after any cancel means a later Yes without a fresh choice only
            // logs the inconsistent state.
            OrderApprovalDetailsActivity.setStatus(ctx, ApprovalStatus.WAITING);
        } else {
            // Any kind other than 0, 1 or 2 throws a NullPointerException.
            throw null;
        }
    }

    public ApprovalConfirmClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
