/*
 * Drives the approve and reject flow of the payment schedule screen across its buttons and two
 * dialogs, with kind choosing the button. Approve (0) and reject (1) store the chosen status:
 * approve opens the confirmation directly, and reject opens the reason dialog first. The reason
 * dialog's submit (4) checks the text, writes it into the confirmation message and opens the
 * confirmation. The confirmation's cancel (2) just closes it, and its confirm (3) sends approve or
 * reject according to the stored status.
 */
package unnamed;

import android.view.View;

import app.model.ApprovalStatus;

import kotlin.text.StringsKt;

import com.altelor.alliance.ui.crm.details.payment.PayScheduleApprovalDetailsActivity;

/** Button handlers of PayScheduleApprovalDetailsActivity and its dialogs; {@code kind} selects the button. */
public final class PayScheduleClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind == 0) {
            PayScheduleApprovalDetailsActivity.setStatus((PayScheduleApprovalDetailsActivity) this.target, ApprovalStatus.APPROVED);
            // The text is set on each approve because the same confirmation dialog also shows the
            // rejection message built by kind 4.
            PayScheduleApprovalDetailsActivity.getConfirmationText((PayScheduleApprovalDetailsActivity) this.target).setText("You are approving this payment schedule");
            PayScheduleApprovalDetailsActivity.showConfirmationDialog((PayScheduleApprovalDetailsActivity) this.target);
        } else if (kind == 1) {
            PayScheduleApprovalDetailsActivity.setStatus((PayScheduleApprovalDetailsActivity) this.target, ApprovalStatus.REJECTED);
            PayScheduleApprovalDetailsActivity.getReasonDialog((PayScheduleApprovalDetailsActivity) this.target).show();
        } else if (kind == 2) {
            // Cancelling only closes the dialog; the stored status is kept, unlike the order
            // screen, which resets it to WAITING.
            PayScheduleApprovalDetailsActivity.getConfirmationDialog((PayScheduleApprovalDetailsActivity) this.target).dismiss();
        } else if (kind == 3) {
            // Submitting starts before the status check, so a status other than APPROVED or
            // REJECTED starts submitting but sends nothing and leaves the dialog open.
            PayScheduleApprovalDetailsActivity.startSubmitting((PayScheduleApprovalDetailsActivity) this.target);
            if (PayScheduleApprovalDetailsActivity.getStatus((PayScheduleApprovalDetailsActivity) this.target) == ApprovalStatus.APPROVED) {
                PayScheduleApprovalDetailsActivity.getViewModel((PayScheduleApprovalDetailsActivity) this.target).approve();
                PayScheduleApprovalDetailsActivity.getConfirmationDialog((PayScheduleApprovalDetailsActivity) this.target).dismiss();
            } else if (PayScheduleApprovalDetailsActivity.getStatus((PayScheduleApprovalDetailsActivity) this.target) == ApprovalStatus.REJECTED) {
                // The reason is read again from the input at confirm time rather than taken from
                // the confirmation text.
                PayScheduleApprovalDetailsActivity.getViewModel((PayScheduleApprovalDetailsActivity) this.target).reject(String.valueOf(PayScheduleApprovalDetailsActivity.getReasonInput((PayScheduleApprovalDetailsActivity) this.target).getText()));
                PayScheduleApprovalDetailsActivity.getConfirmationDialog((PayScheduleApprovalDetailsActivity) this.target).dismiss();
            }
        } else if (kind != 4) {
            // Any kind outside 0 to 4 throws a NullPointerException.
            throw null;
        } else {
            String reason = String.valueOf(PayScheduleApprovalDetailsActivity.getReasonInput((PayScheduleApprovalDetailsActivity) this.target).getText());
            // isBlank rejects empty and whitespace-only reasons; for example, "  " shows the error
            // and keeps the reason dialog open.
            if (StringsKt.isBlank(reason)) {
                PayScheduleApprovalDetailsActivity.getReasonLayout((PayScheduleApprovalDetailsActivity) this.target).setErrorEnabled(true);
                PayScheduleApprovalDetailsActivity.getReasonLayout((PayScheduleApprovalDetailsActivity) this.target).setError("Reason can't be empty");
                return;
            }
            // For a reason "late", the message ends with a line break followed by 'late' in single
            // quotes.
            PayScheduleApprovalDetailsActivity.getConfirmationText((PayScheduleApprovalDetailsActivity) this.target).setText("You are rejecting this payment schedule because \n '" + reason + '\'');
            PayScheduleApprovalDetailsActivity.getReasonLayout((PayScheduleApprovalDetailsActivity) this.target).setErrorEnabled(false);
            PayScheduleApprovalDetailsActivity.getReasonDialog((PayScheduleApprovalDetailsActivity) this.target).dismiss();
            PayScheduleApprovalDetailsActivity.showConfirmationDialog((PayScheduleApprovalDetailsActivity) this.target);
        }
    }

    public PayScheduleClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
