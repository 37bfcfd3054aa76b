/*
 * Copies counts carried in Resource updates into chips on the home screen, one chip per kind:
 * purchases (0), work orders (1), leaves waiting (2) and leaves waiting for approval (3). Kinds 0
 * and 1 pass the data on whatever the resource status. Kinds 2 and 3 act only on a SUCCESS status,
 * so other states leave those chips untouched. Every kind ignores a null resource. The data is
 * cast to Integer before showCount, so it must be an Integer or null.
 */
package unnamed;

import app.ui.ids.ViewIds;
import app.domain.model.Resource;
import app.domain.model.Status;

import androidx.lifecycle.Observer;

import com.altelor.alliance.ui.home.HomeActivity;
import com.google.android.material.chip.Chip;

/** Shows a loaded waiting count on one of the HomeActivity chips; {@code kind} selects the chip. */
public final class HomeCountObserver<T> implements Observer<T> {
    public final int kind;
    public final Object target;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(T obj) {
        int kind = this.kind;
        if (kind == 0) {
            Resource resource = (Resource) obj;
            if (resource != null) {
                HomeActivity homeActivity = (HomeActivity) this.target;
                Chip textPurcahsesWaiting = (Chip) homeActivity.findViewById(ViewIds.textPurcahsesWaiting);
                // There is no status check here, so the data of a resource in any state is passed
                // on as it is.
                HomeActivity.showCount(homeActivity, textPurcahsesWaiting, (Integer) resource.getData());
            }
        } else if (kind == 1) {
            Resource resource = (Resource) obj;
            if (resource != null) {
                HomeActivity homeActivity = (HomeActivity) this.target;
                Chip textWorkOrderWaiting = (Chip) homeActivity.findViewById(ViewIds.textWorkOrderWaiting);
                HomeActivity.showCount(homeActivity, textWorkOrderWaiting, (Integer) resource.getData());
            }
        } else if (kind == 2) {
            Resource resource = (Resource) obj;
            if (resource != null) {
                Status status = resource.getStatus();
                // Only SUCCESS updates the leaves chip; every other status falls through to the
                // empty default.
                switch (status) {
                    case SUCCESS: {
                        HomeActivity homeActivity = (HomeActivity) this.target;
                        Chip textLeavesWaiting = (Chip) homeActivity.findViewById(ViewIds.textLeavesWaiting);
                        HomeActivity.showCount(homeActivity, textLeavesWaiting, (Integer) resource.getData());
                        break;
                    }
                    default:
                        break;
                }
            }
        } else if (kind != 3) {
            // Any kind outside 0 to 3 throws a NullPointerException.
            throw null;
        } else {
            Resource resource = (Resource) obj;
            if (resource != null) {
                Status status = resource.getStatus();
                switch (status) {
                    case SUCCESS: {
                        HomeActivity homeActivity = (HomeActivity) this.target;
                        Chip textLeavesWaitingForApproval = (Chip) homeActivity.findViewById(ViewIds.textLeavesWaitingForApproval);
                        HomeActivity.showCount(homeActivity, textLeavesWaitingForApproval, (Integer) resource.getData());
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
