package app.cache.event;

/**
 * Status 枚举的 switch 映射表
 */
public final class LoadStateSwitchMapD {
    public static final int[] $SwitchMap$app$office$alliance$data$model$Status = new int[app.domain.model.Status.values().length];

    static {
        $SwitchMap$app$office$alliance$data$model$Status[app.domain.model.Status.LOADING.ordinal()] = 1;
        $SwitchMap$app$office$alliance$data$model$Status[app.domain.model.Status.SUCCESS.ordinal()] = 2;
        $SwitchMap$app$office$alliance$data$model$Status[app.domain.model.Status.ERROR.ordinal()] = 3;
    }
}
