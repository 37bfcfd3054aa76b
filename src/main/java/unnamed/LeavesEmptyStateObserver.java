package unnamed;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.ids.ViewIds;
import app.cache.event.ConfirmationDialog;
import app.cache.event.LeaveListFragment;

import b.k.a.j_2;
import app.coroutine.y;
import b.t.O;

import in.altelor.alliance.R;

/** Observer shared by LeaveListFragment: empty state ({@code kind} 0) and dialog visibility ({@code kind} 1). */
public final class LeavesEmptyStateObserver<T> implements y {
    public final int kind;
    public final Object fragment;

    @Override // b.m.y
    public final void a(Object obj) {
        int kind = this.kind;
        if (kind == 0) {
            Boolean bool = (Boolean) obj;
            if (bool != null) {
                if (bool.booleanValue()) {
                    TextView no_leaves_indicator = (TextView) ((LeaveListFragment) this.fragment)._$_findCachedViewById(ViewIds.no_leaves_indicator);
                    d.e.b.h_2.a(no_leaves_indicator, "no_leaves_indicator");
                    O.b(no_leaves_indicator);
                    RecyclerView recyclerview = (RecyclerView) ((LeaveListFragment) this.fragment)._$_findCachedViewById(ViewIds.recyclerview);
                    d.e.b.h_2.a(recyclerview, "recyclerview");
                    O.a(recyclerview);
                    if (LeaveListFragment.isForApproval((LeaveListFragment) this.fragment)) {
                        TextView indicator = (TextView) ((LeaveListFragment) this.fragment)._$_findCachedViewById(ViewIds.no_leaves_indicator);
                        d.e.b.h_2.a(indicator, "no_leaves_indicator");
                        indicator.setText(((LeaveListFragment) this.fragment).z().getString(R.string.no_pending_leaves_to_approve_text));
                        return;
                    }
                    TextView indicator = (TextView) ((LeaveListFragment) this.fragment)._$_findCachedViewById(ViewIds.no_leaves_indicator);
                    d.e.b.h_2.a(indicator, "no_leaves_indicator");
                    indicator.setText(((LeaveListFragment) this.fragment).z().getString(R.string.nothing));
                    return;
                }
                TextView no_leaves_indicator = (TextView) ((LeaveListFragment) this.fragment)._$_findCachedViewById(ViewIds.no_leaves_indicator);
                d.e.b.h_2.a(no_leaves_indicator, "no_leaves_indicator");
                O.a(no_leaves_indicator);
                RecyclerView recyclerview = (RecyclerView) ((LeaveListFragment) this.fragment)._$_findCachedViewById(ViewIds.recyclerview);
                d.e.b.h_2.a(recyclerview, "recyclerview");
                O.b(recyclerview);
            }
        } else if (kind != 1) {
            throw null;
        } else {
            Boolean bool = (Boolean) obj;
            if (bool != null) {
                if (bool.booleanValue()) {
                    ConfirmationDialog dialog = LeaveListFragment.getConfirmationDialog((LeaveListFragment) this.fragment);
                    j_2 activity = ((LeaveListFragment) this.fragment).la();
                    d.e.b.h_2.a(activity, "requireActivity()");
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
