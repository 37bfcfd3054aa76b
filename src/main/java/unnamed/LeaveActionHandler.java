package unnamed;

import app.cache.event.LeaveListFragment;
import app.cache.event.LeavesFragmentRef;
import app.domain.model.LeaveRequest;

/** Three-argument callback (leave, approval flag, position) for leave list item actions; {@code kind} selects the action. */
public final class LeaveActionHandler extends d.e.b.i_2 implements d.e.a.d_2 {
    public final int kind;
    public final Object target;

    @Override // d.e.a.d_2
    public final Object a(Object obj, Object obj2, Object obj3) {
        int kind = this.kind;
        if (kind == 0) {
            LeaveRequest leave = (LeaveRequest) obj;
            boolean approval = ((Boolean) obj2).booleanValue();
            int position = ((Number) obj3).intValue();
            if (leave != null) {
                if (LeaveListFragment.isForApproval(((LeavesFragmentRef) this.target).fragment)) {
                    if (LeaveListFragment.getViewModel(((LeavesFragmentRef) this.target).fragment).isSelecting()) {
                        LeaveListFragment.getAdapter(((LeavesFragmentRef) this.target).fragment).toggleSelection(position);
                        LeaveListFragment.getViewModel(((LeavesFragmentRef) this.target).fragment).approve(LeaveListFragment.getAdapter(((LeavesFragmentRef) this.target).fragment).getSelection());
                    } else if (approval) {
                        LeaveListFragment.getViewModel(((LeavesFragmentRef) this.target).fragment).approve(leave.getId());
                    } else {
                        LeaveListFragment.getViewModel(((LeavesFragmentRef) this.target).fragment).reject(leave.getId());
                    }
                }
                return d.l.a;
            }
            d.e.b.h_2.a("leave");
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
                    LeaveListFragment.getViewModel(((LeavesFragmentRef) this.target).fragment).startSelection(LeaveListFragment.getAdapter(((LeavesFragmentRef) this.target).fragment).getSelection());
                }
                return d.l.a;
            }
            d.e.b.h_2.a("<anonymous parameter 0>");
            throw null;
        }
    }

    public LeaveActionHandler(int kind, Object target) {
        super(3);
        this.kind = kind;
        this.target = target;
    }
}
