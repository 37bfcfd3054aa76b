package app.leave.viewmodel;

/**
 * RangeSelector.Mode 枚举的 switch 映射表
 */
public final class TransitionSwitchMap {
    public static final int[] $SwitchMap$app$office$alliance$ui$leave$viewmodel$RangeSelector$Mode = new int[ApplyLeaveViewModel.DatePickerTarget.values().length];
    public static final int[] $SwitchMap$app$office$alliance$ui$leave$viewmodel$RangeSelector$Mode$;

    static {
        $SwitchMap$app$office$alliance$ui$leave$viewmodel$RangeSelector$Mode[ApplyLeaveViewModel.DatePickerTarget.FROM.ordinal()] = 1;
        $SwitchMap$app$office$alliance$ui$leave$viewmodel$RangeSelector$Mode[ApplyLeaveViewModel.DatePickerTarget.TO.ordinal()] = 2;
        $SwitchMap$app$office$alliance$ui$leave$viewmodel$RangeSelector$Mode[ApplyLeaveViewModel.DatePickerTarget.NONE.ordinal()] = 3;
        $SwitchMap$app$office$alliance$ui$leave$viewmodel$RangeSelector$Mode$ = new int[ApplyLeaveViewModel.DatePickerTarget.values().length];
        $SwitchMap$app$office$alliance$ui$leave$viewmodel$RangeSelector$Mode$[ApplyLeaveViewModel.DatePickerTarget.FROM.ordinal()] = 1;
        $SwitchMap$app$office$alliance$ui$leave$viewmodel$RangeSelector$Mode$[ApplyLeaveViewModel.DatePickerTarget.TO.ordinal()] = 2;
        $SwitchMap$app$office$alliance$ui$leave$viewmodel$RangeSelector$Mode$[ApplyLeaveViewModel.DatePickerTarget.NONE.ordinal()] = 3;
    }
}
