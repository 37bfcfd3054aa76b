package app.leave.viewmodel;

/**
 * RangeSelector.Mode 枚举的 switch 映射表
 */
public final class TransitionSwitchMap {
    public static final int[] $SwitchMap$app$office$alliance$ui$leave$viewmodel$RangeSelector$Mode = new int[RangeSelector.Mode.values().length];
    public static final int[] $SwitchMap$app$office$alliance$ui$leave$viewmodel$RangeSelector$Mode$;

    static {
        $SwitchMap$app$office$alliance$ui$leave$viewmodel$RangeSelector$Mode[RangeSelector.Mode.FROM.ordinal()] = 1;
        $SwitchMap$app$office$alliance$ui$leave$viewmodel$RangeSelector$Mode[RangeSelector.Mode.TO.ordinal()] = 2;
        $SwitchMap$app$office$alliance$ui$leave$viewmodel$RangeSelector$Mode[RangeSelector.Mode.NONE.ordinal()] = 3;
        $SwitchMap$app$office$alliance$ui$leave$viewmodel$RangeSelector$Mode$ = new int[RangeSelector.Mode.values().length];
        $SwitchMap$app$office$alliance$ui$leave$viewmodel$RangeSelector$Mode$[RangeSelector.Mode.FROM.ordinal()] = 1;
        $SwitchMap$app$office$alliance$ui$leave$viewmodel$RangeSelector$Mode$[RangeSelector.Mode.TO.ordinal()] = 2;
        $SwitchMap$app$office$alliance$ui$leave$viewmodel$RangeSelector$Mode$[RangeSelector.Mode.NONE.ordinal()] = 3;
    }
}
