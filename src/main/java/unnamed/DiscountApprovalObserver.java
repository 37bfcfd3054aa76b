/*
 * Reacts to Outcome updates for the discount approval screen, with kind choosing between two
 * streams. Kind 0 only drives the progress indicator and reports failures in a Snackbar on the
 * root coordinator layout. Kind 1 also shows the result text on success and calls the screen's
 * submit-failure handler on failure. Outcome.Idle is treated as work in progress: progress appears
 * on Idle and is hidden on Success or Failure.
 */
package unnamed;

import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.ui.ids.ViewIds;
import app.model.Outcome;

import androidx.lifecycle.Observer;

import com.altelor.alliance.ui.crm.details.renlenix.DiscountApprovalDetailsActivity;
import com.google.android.material.snackbar.Snackbar;

/** Observer shared by DiscountApprovalDetailsActivity; {@code kind} selects which update it handles. */
public final class DiscountApprovalObserver<T> implements Observer<Object> {
    public final int kind;
    public final Object target;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int kind = this.kind;
        if (kind == 0) {
            Outcome outcome = (Outcome) obj;
            // Kind 0 does nothing for a null outcome or any Outcome subtype other than these
            // three.
            if (outcome instanceof Outcome.Idle) {
                DiscountApprovalDetailsActivity.showProgress((DiscountApprovalDetailsActivity) this.target);
            } else if (outcome instanceof Outcome.Success) {
                DiscountApprovalDetailsActivity.hideProgress((DiscountApprovalDetailsActivity) this.target);
            } else if (outcome instanceof Outcome.Failure) {
                DiscountApprovalDetailsActivity.hideProgress((DiscountApprovalDetailsActivity) this.target);
                Snackbar.make(((CoordinatorLayout) ((DiscountApprovalDetailsActivity) this.target).findViewById(ViewIds.rootView)), ((Outcome.Failure) outcome).getMessage(), Snackbar.LENGTH_LONG).show();
            }
        } else if (kind != 1) {
            // Any kind other than 0 or 1 throws a NullPointerException.
            throw null;
        } else {
            Outcome outcome = (Outcome) obj;
            // Unlike kind 0, a null outcome here is reported to the user as a generic toast.
            if (outcome == null) {
                Toast.makeText((DiscountApprovalDetailsActivity) this.target, "Something went wrong", Toast.LENGTH_LONG).show();
            } else if (outcome instanceof Outcome.Idle) {
                DiscountApprovalDetailsActivity.showProgress((DiscountApprovalDetailsActivity) this.target);
            } else if (outcome instanceof Outcome.Success) {
                DiscountApprovalDetailsActivity.hideProgress((DiscountApprovalDetailsActivity) this.target);
                // The success message is prefixed with "Discount ", so a message of "approved"
                // shows as "Discount approved".
                DiscountApprovalDetailsActivity.showResult((DiscountApprovalDetailsActivity) this.target, "Discount " + ((Outcome.Success) outcome).getMessage());
            } else if (outcome instanceof Outcome.Failure) {
                Snackbar.make(((CoordinatorLayout) ((DiscountApprovalDetailsActivity) this.target).findViewById(ViewIds.rootView)), ((Outcome.Failure) outcome).getMessage(), Snackbar.LENGTH_LONG).show();
                DiscountApprovalDetailsActivity.hideProgress((DiscountApprovalDetailsActivity) this.target);
                // Only this stream calls onSubmitFailed after a failure; kind 0 stops at the
                // Snackbar and hiding progress.
                DiscountApprovalDetailsActivity.onSubmitFailed((DiscountApprovalDetailsActivity) this.target);
            }
        }
    }

    public DiscountApprovalObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
