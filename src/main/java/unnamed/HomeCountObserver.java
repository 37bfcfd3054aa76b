package unnamed;

import app.ui.ids.ViewIds;
import app.client.core.domain.model.Resource;
import app.domain.model.Status;

import app.coroutine.y;

import com.altelor.alliance.ui.home.HomeActivity;
import com.google.android.material.chip.Chip;

/** Shows a loaded waiting count on one of the HomeActivity chips; {@code kind} selects the chip. */
public final class HomeCountObserver<T> implements y {
    public final int kind;
    public final Object target;

    @Override // b.m.y
    public final void a(Object obj) {
        int kind = this.kind;
        if (kind == 0) {
            Resource resource = (Resource) obj;
            if (resource != null) {
                HomeActivity homeActivity = (HomeActivity) this.target;
                Chip textPurcahsesWaiting = (Chip) homeActivity._$_findCachedViewById(ViewIds.textPurcahsesWaiting);
                d.e.b.h_2.a(textPurcahsesWaiting, "textPurcahsesWaiting");
                HomeActivity.showCount(homeActivity, textPurcahsesWaiting, (Integer) resource.data);
            }
        } else if (kind == 1) {
            Resource resource = (Resource) obj;
            if (resource != null) {
                HomeActivity homeActivity = (HomeActivity) this.target;
                Chip textWorkOrderWaiting = (Chip) homeActivity._$_findCachedViewById(ViewIds.textWorkOrderWaiting);
                d.e.b.h_2.a(textWorkOrderWaiting, "textWorkOrderWaiting");
                HomeActivity.showCount(homeActivity, textWorkOrderWaiting, (Integer) resource.data);
            }
        } else if (kind == 2) {
            Resource resource = (Resource) obj;
            if (resource != null) {
                Status status = resource.status;
                switch (status) {
                    case SUCCESS: {
                        HomeActivity homeActivity = (HomeActivity) this.target;
                        Chip textLeavesWaiting = (Chip) homeActivity._$_findCachedViewById(ViewIds.textLeavesWaiting);
                        d.e.b.h_2.a(textLeavesWaiting, "textLeavesWaiting");
                        HomeActivity.showCount(homeActivity, textLeavesWaiting, (Integer) resource.data);
                        break;
                    }
                    default:
                        break;
                }
            }
        } else if (kind != 3) {
            throw null;
        } else {
            Resource resource = (Resource) obj;
            if (resource != null) {
                Status status = resource.status;
                switch (status) {
                    case SUCCESS: {
                        HomeActivity homeActivity = (HomeActivity) this.target;
                        Chip textLeavesWaitingForApproval = (Chip) homeActivity._$_findCachedViewById(ViewIds.textLeavesWaitingForApproval);
                        d.e.b.h_2.a(textLeavesWaitingForApproval, "textLeavesWaitingForApproval");
                        HomeActivity.showCount(homeActivity, textLeavesWaitingForApproval, (Integer) resource.data);
                        break;
                    }
                    default:
                        break;
                }
            }
        }
    }

    public HomeCountObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
