/*
 * Builds two distinct tables with equal contents that map a Status ordinal to 1 for LOADING, 2 for
 * SUCCESS and 3 for ERROR. The first is created at its declaration and the second in the static
 * block, and both are filled once during class initialization.
 */
package app.leave.viewmodel;

/**
 * Switch map of the Status enum
 */
public final class LoadStateSwitchMap {
    public static final int[] $SwitchMap$app$office$alliance$data$model$Status = new int[app.domain.model.Status.values().length];
    /**
     * This blank final gets its only allowed assignment in the static block below.
     */
    public static final int[] $SwitchMap$app$office$alliance$data$model$Status$;

    static {
        $SwitchMap$app$office$alliance$data$model$Status[app.domain.model.Status.LOADING.ordinal()] = 1;
        $SwitchMap$app$office$alliance$data$model$Status[app.domain.model.Status.SUCCESS.ordinal()] = 2;
        $SwitchMap$app$office$alliance$data$model$Status[app.domain.model.Status.ERROR.ordinal()] = 3;
        // Allocated separately from the first table, so the two never share storage.
        $SwitchMap$app$office$alliance$data$model$Status$ = new int[app.domain.model.Status.values().length];
        $SwitchMap$app$office$alliance$data$model$Status$[app.domain.model.Status.LOADING.ordinal()] = 1;
        $SwitchMap$app$office$alliance$data$model$Status$[app.domain.model.Status.SUCCESS.ordinal()] = 2;
        $SwitchMap$app$office$alliance$data$model$Status$[app.domain.model.Status.ERROR.ordinal()] = 3;
    }
}
