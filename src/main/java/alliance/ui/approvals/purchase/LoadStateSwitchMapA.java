package alliance.ui.approvals.purchase;

import app.domain.model.Status;

/**
 * Status 枚举的 switch 映射表
 */
public final class LoadStateSwitchMapA {
    public static final int[] $SwitchMap$app$office$alliance$data$model$Status = new int[Status.values().length];

    static {
        $SwitchMap$app$office$alliance$data$model$Status[Status.LOADING.ordinal()] = 1;
        $SwitchMap$app$office$alliance$data$model$Status[Status.SUCCESS.ordinal()] = 2;
        $SwitchMap$app$office$alliance$data$model$Status[Status.ERROR.ordinal()] = 3;
    }
}
