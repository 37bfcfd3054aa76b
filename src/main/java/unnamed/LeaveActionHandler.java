/*
 * Implements leave list item callbacks as a three-argument function taking the leave, an approval
 * flag and the item position, and returning Unit. Both kinds act only when the fragment lists
 * leaves for approval. Kind 0 toggles selection while the view model reports busy and otherwise
 * approves or rejects the single leave by id. Kind 1 toggles selection. After a toggle, the view
 * model receives the adapter's current selection size, so the pending count follows the selected
 * items.
 */
package unnamed;

import app.cache.event.LeaveListFragment;
import app.cache.event.LeavesFragmentRef;
import app.domain.model.LeaveRequest;

/** Three-argument callback (leave, approval flag, position) for leave list item actions; {@code kind} selects the action. */
public final class LeaveActionHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {
    public final int kind;
    public final Object target;

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int kind = this.kind;
        if (kind == 0) {
            LeaveRequest leave = (LeaveRequest) obj;
            boolean approval = ((Boolean) obj2).booleanValue();
            // The flag and position are unboxed before the null check, so a null in either throws
            // even when the leave is null.
            int position = ((Number) obj3).intValue();
            if (leave != null) {
                if (LeaveListFragment.isForApproval(((LeavesFragmentRef) this.target).fragment)) {
                    // While busy, a tap adds the row to or removes it from the selection instead
                    // of sending a decision; for example, selecting a third row makes the
                    // selection size 3, which is passed as the pending count.
                    if (LeaveListFragment.getViewModel(((LeavesFragmentRef) this.target).fragment).getBusy()) {
                        LeaveListFragment.getAdapter(((LeavesFragmentRef) this.target).fragment).toggleSelection(position);
                        LeaveListFragment.getViewModel(((LeavesFragmentRef) this.target).fragment).updatePendingCount(LeaveListFragment.getAdapter(((LeavesFragmentRef) this.target).fragment).getSelection().size());
                    } else if (approval) {
                        LeaveListFragment.getViewModel(((LeavesFragmentRef) this.target).fragment).approveLeave(leave.getId());
                    } else {
                        LeaveListFragment.getViewModel(((LeavesFragmentRef) this.target).fragment).rejectLeave(leave.getId());
                    }
                }
                // Outside approval mode the call does nothing and still returns Unit.
                return kotlin.Unit.INSTANCE;
            }
            // A null leave ends in a NullPointerException with the message "leave".
            java.util.Objects.requireNonNull(leave, "leave");
            throw null;
        } else if (kind != 1) {
            throw null;
        } else {
            LeaveRequest leave = (LeaveRequest) obj;
            ((Boolean) obj2).booleanValue();
            int position = ((Number) obj3).intValue();
            if (leave != null) {
                if (LeaveListFragment.isForApproval(((LeavesFragmentRef) this.target).fragment)) {
                    LeaveListFragment.getAdapter(((LeavesFragmentRef) this.target).fragment).toggleSelection(position);
                    // Kind 1 reports the new selection size through onPendingCountChanged, whereas
                    // kind 0 uses updatePendingCount.
                    LeaveListFragment.getViewModel(((LeavesFragmentRef) this.target).fragment).onPendingCountChanged(LeaveListFragment.getAdapter(((LeavesFragmentRef) this.target).fragment).getSelection().size());
                }
                return kotlin.Unit.INSTANCE;
            }
            java.util.Objects.requireNonNull(leave, "<anonymous parameter 0>");
            throw null;
        }
    }

    public LeaveActionHandler(int kind, Object target) {
        super(3);
        this.kind = kind;
        this.target = target;
    }
}
