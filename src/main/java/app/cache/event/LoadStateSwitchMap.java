/*
 * Maps each Status ordinal to a stable number in a table filled once at class initialization, so
 * reordering the Status constants leaves each constant's number unchanged.
 */
package app.cache.event;

/**
 * Switch map of the Status enum
 */
public final class LoadStateSwitchMap {
    /**
     * Slots for constants other than the three set below hold 0.
     */
    public static final int[] $SwitchMap$app$office$alliance$data$model$Status = new int[app.domain.model.Status.values().length];

    static {
        $SwitchMap$app$office$alliance$data$model$Status[app.domain.model.Status.LOADING.ordinal()] = 1;
        $SwitchMap$app$office$alliance$data$model$Status[app.domain.model.Status.SUCCESS.ordinal()] = 2;
        $SwitchMap$app$office$alliance$data$model$Status[app.domain.model.Status.ERROR.ordinal()] = 3;
    }
}
