/*
 * Fills a table, once at class initialization, that turns a Status ordinal into 1, 2 or 3 for
 * LOADING, SUCCESS and ERROR.
 */
package app.cache.progress;

import app.domain.model.Status;

/**
 * Switch map of the Status enum
 */
public final class LoadStateSwitchMap {
    /**
     * The length tracks Status.values().length, so an added constant gets a slot that holds 0.
     */
    public static final int[] $SwitchMap$app$office$alliance$data$model$Status = new int[Status.values().length];

    static {
        $SwitchMap$app$office$alliance$data$model$Status[Status.LOADING.ordinal()] = 1;
        $SwitchMap$app$office$alliance$data$model$Status[Status.SUCCESS.ordinal()] = 2;
        $SwitchMap$app$office$alliance$data$model$Status[Status.ERROR.ordinal()] = 3;
    }
}
