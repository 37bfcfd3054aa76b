/*
 * Dispatches clicks on the leave application screen to one of five actions, chosen by the integer
 * kind fixed at construction. The actions are submitting the request, picking the start or end
 * date through the view model, or showing the half-day type or leave type dialog. The target is
 * cast to ApplyLeaveActivity on every click, so it must be that activity.
 */
package unnamed;

import android.view.View;

import com.altelor.alliance.ui.leaves.new_leave.ApplyLeaveActivity;

/** Button handlers of ApplyLeaveActivity; {@code kind} selects the button. */
public final class ApplyLeaveClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ApplyLeaveActivity.getViewModel((ApplyLeaveActivity) this.target).submitLeaveRequest();
                return;
            case 1:
                ApplyLeaveActivity.getViewModel((ApplyLeaveActivity) this.target).selectFromDate();
                return;
            case 2:
                ApplyLeaveActivity.getViewModel((ApplyLeaveActivity) this.target).selectToDate();
                return;
            case 3:
                ApplyLeaveActivity.getHalfDayTypeDialog((ApplyLeaveActivity) this.target).show(((ApplyLeaveActivity) this.target).getSupportFragmentManager(), "HalfDayType");
                return;
            case 4:
                ApplyLeaveActivity.getLeaveTypeDialog((ApplyLeaveActivity) this.target).show(((ApplyLeaveActivity) this.target).getSupportFragmentManager(), "Leave Type");
                return;
            default:
                // Any kind outside 0 to 4 throws a NullPointerException, so a listener built with
                // another value fails on its first click.
                throw null;
        }
    }

    public ApplyLeaveClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
