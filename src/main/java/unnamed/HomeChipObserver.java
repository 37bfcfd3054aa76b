/*
 * Feeds integer counts into chips on the home screen, each through HomeActivity.showCount. Kind 0
 * updates the discounts-waiting chip and kind 1 the pay-schedule-waiting chip. The chip is looked
 * up by id on every update rather than held, and a null count leaves the chip as it was.
 */
package unnamed;

import app.ui.ids.ViewIds;

import androidx.lifecycle.Observer;

import com.altelor.alliance.ui.home.HomeActivity;
import com.google.android.material.chip.Chip;

/** Shows a waiting count on one of the HomeActivity chips; {@code kind} selects the chip. */
public final class HomeChipObserver<T> implements Observer<T> {
    public final int kind;
    public final Object target;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(T obj) {
        int kind = this.kind;
        if (kind == 0) {
            Integer num = (Integer) obj;
            if (num != null) {
                HomeActivity homeActivity = (HomeActivity) this.target;
                Chip textDiscountsWaiting = (Chip) homeActivity.findViewById(ViewIds.textDiscountsWaiting);
                HomeActivity.showCount(homeActivity, textDiscountsWaiting, num);
            }
        } else if (kind != 1) {
            // Any kind other than 0 or 1 throws a NullPointerException.
            throw null;
        } else {
            Integer num = (Integer) obj;
            if (num != null) {
                HomeActivity homeActivity = (HomeActivity) this.target;
                Chip textPayScheduleWaiting = (Chip) homeActivity.findViewById(ViewIds.textPayScheduleWaiting);
                HomeActivity.showCount(homeActivity, textPayScheduleWaiting, num);
            }
        }
    }

    public HomeChipObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
