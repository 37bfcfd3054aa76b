/*
 * Routes clicks on the home screen to other screens or home-screen actions, with the kind fixed at
 * construction choosing the destination. Kinds 0 and 8 open CRMApprovalsActivity, and 1 and 2 open
 * OrderApprovalsActivity, each passing a "tab" extra of 0 or 1 to choose the starting tab. Kinds 3
 * and 4 switch tabs in place, 5 opens the profile, 6 shows the about sheet and 7 starts a leave
 * application for the current employee.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import ui.login.viewmodel.AboutBottomSheet;

import com.altelor.alliance.ui.approvals.OrderApprovalsActivity;
import com.altelor.alliance.ui.crm.list.CRMApprovalsActivity;
import com.altelor.alliance.ui.home.HomeActivity;
import com.altelor.alliance.ui.leaves.new_leave.ApplyLeaveActivity;

/** Click handlers of HomeActivity; {@code kind} selects the clicked view. */
public final class HomeClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                Intent intent = new Intent((HomeActivity) this.target, CRMApprovalsActivity.class);
                // Kind 0 asks for tab 1 and kind 8 for tab 0 of the same screen; the two kinds
                // differ only in this extra.
                intent.putExtra("tab", 1);
                ((HomeActivity) this.target).startActivity(intent);
                return;
            }
            case 1: {
                Intent intent = new Intent((HomeActivity) this.target, OrderApprovalsActivity.class);
                intent.putExtra("tab", 0);
                ((HomeActivity) this.target).startActivity(intent);
                return;
            }
            case 2: {
                Intent intent = new Intent((HomeActivity) this.target, OrderApprovalsActivity.class);
                intent.putExtra("tab", 1);
                ((HomeActivity) this.target).startActivity(intent);
                return;
            }
            case 3:
                HomeActivity.selectTab((HomeActivity) this.target, 0);
                return;
            case 4:
                HomeActivity.selectTab((HomeActivity) this.target, 1);
                return;
            case 5:
                HomeActivity.openProfile((HomeActivity) this.target);
                return;
            case 6:
                // A new about sheet is created on each click and shown under the "VERSION_DIALOG"
                // tag.
                new AboutBottomSheet().show(((HomeActivity) this.target).getSupportFragmentManager(), "VERSION_DIALOG");
                return;
            case 7: {
                Intent intent = new Intent((HomeActivity) this.target, ApplyLeaveActivity.class);
                // The employee id is read from the home view model at click time and passed as the
                // "emp-id" extra.
                intent.putExtra("emp-id", HomeActivity.getViewModel((HomeActivity) this.target).getEmployeeId());
                ((HomeActivity) this.target).startActivity(intent);
                return;
            }
            case 8: {
                Intent intent = new Intent((HomeActivity) this.target, CRMApprovalsActivity.class);
                intent.putExtra("tab", 0);
                ((HomeActivity) this.target).startActivity(intent);
                return;
            }
            default:
                // Any kind outside 0 to 8 throws a NullPointerException.
                throw null;
        }
    }

    public HomeClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
