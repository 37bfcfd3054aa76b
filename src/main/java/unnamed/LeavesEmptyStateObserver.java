/*
 * Observes two Boolean streams for the leave list fragment, with kind choosing the handling. Kind
 * 0 switches between an empty-state message and the list: true shows the indicator text and hides
 * the RecyclerView, and false does the reverse. Kind 1 shows the fragment's confirmation dialog on
 * true and dismisses it on false. Both kinds ignore a null value. Views are found through
 * requireView, so updates must arrive while the fragment has a view.
 */
package unnamed;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.ids.ViewIds;
import app.cache.event.ConfirmationDialog;
import app.cache.event.LeaveListFragment;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import app.ui.ext.ViewExtKt;

import in.altelor.alliance.R;

/** Observer shared by LeaveListFragment: empty state ({@code kind} 0) and dialog visibility ({@code kind} 1). */
public final class LeavesEmptyStateObserver<T> implements Observer {
    public final int kind;
    public final Object fragment;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int kind = this.kind;
        if (kind == 0) {
            Boolean bool = (Boolean) obj;
            if (bool != null) {
                if (bool.booleanValue()) {
                    TextView no_leaves_indicator = (TextView) ((LeaveListFragment) this.fragment).requireView().findViewById(ViewIds.no_leaves_indicator);
                    ViewExtKt.show(no_leaves_indicator);
                    RecyclerView recyclerview = (RecyclerView) ((LeaveListFragment) this.fragment).requireView().findViewById(ViewIds.recyclerview);
                    ViewExtKt.hide(recyclerview);
                    // The empty message depends on the list's mode: approval lists say there are
                    // no pending leaves to approve, and other lists use the nothing string.
                    if (LeaveListFragment.isForApproval((LeaveListFragment) this.fragment)) {
                        TextView indicator = (TextView) ((LeaveListFragment) this.fragment).requireView().findViewById(ViewIds.no_leaves_indicator);
                        indicator.setText(((LeaveListFragment) this.fragment).getResources().getString(R.string.no_pending_leaves_to_approve_text));
                        return;
                    }
                    TextView indicator = (TextView) ((LeaveListFragment) this.fragment).requireView().findViewById(ViewIds.no_leaves_indicator);
                    indicator.setText(((LeaveListFragment) this.fragment).getResources().getString(R.string.nothing));
                    return;
                }
                // On false the indicator is hidden and the list shown, leaving the indicator text
                // as last set.
                TextView no_leaves_indicator = (TextView) ((LeaveListFragment) this.fragment).requireView().findViewById(ViewIds.no_leaves_indicator);
                ViewExtKt.hide(no_leaves_indicator);
                RecyclerView recyclerview = (RecyclerView) ((LeaveListFragment) this.fragment).requireView().findViewById(ViewIds.recyclerview);
                ViewExtKt.show(recyclerview);
            }
        } else if (kind != 1) {
            // Any kind other than 0 or 1 throws a NullPointerException.
            throw null;
        } else {
            Boolean bool = (Boolean) obj;
            if (bool != null) {
                if (bool.booleanValue()) {
                    ConfirmationDialog dialog = LeaveListFragment.getConfirmationDialog((LeaveListFragment) this.fragment);
                    // The dialog is shown against the hosting activity; requireActivity throws if
                    // the fragment is not attached.
                    FragmentActivity activity = ((LeaveListFragment) this.fragment).requireActivity();
                    dialog.show(activity);
                } else {
                    LeaveListFragment.getConfirmationDialog((LeaveListFragment) this.fragment).dismiss();
                }
            }
        }
    }

    public LeavesEmptyStateObserver(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
