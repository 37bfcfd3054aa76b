/*
 * Builds two separate tables with the same contents, each indexed by an
 * ApplyLeaveViewModel.DatePickerTarget ordinal and giving 1 for FROM, 2 for TO and 3 for NONE.
 * Both are filled once, in order, during class initialization.
 */
package app.leave.viewmodel;

/**
 * Switch map of the DatePickerTarget enum
 */
public final class DatePickerTargetSwitchMap {
    /**
     * Sized by DatePickerTarget.values().length, so a constant other than FROM, TO and NONE would
     * read 0.
     */
    public static final int[] $SwitchMap$app$office$alliance$ui$leave$viewmodel$RangeSelector$Mode = new int[ApplyLeaveViewModel.DatePickerTarget.values().length];
    public static final int[] $SwitchMap$app$office$alliance$ui$leave$viewmodel$RangeSelector$Mode$;

    static {
        $SwitchMap$app$office$alliance$ui$leave$viewmodel$RangeSelector$Mode[ApplyLeaveViewModel.DatePickerTarget.FROM.ordinal()] = 1;
        $SwitchMap$app$office$alliance$ui$leave$viewmodel$RangeSelector$Mode[ApplyLeaveViewModel.DatePickerTarget.TO.ordinal()] = 2;
        $SwitchMap$app$office$alliance$ui$leave$viewmodel$RangeSelector$Mode[ApplyLeaveViewModel.DatePickerTarget.NONE.ordinal()] = 3;
        // The second table is a blank final, so this single assignment is required. It is its own
        // array that holds the same three entries as the first.
        $SwitchMap$app$office$alliance$ui$leave$viewmodel$RangeSelector$Mode$ = new int[ApplyLeaveViewModel.DatePickerTarget.values().length];
        $SwitchMap$app$office$alliance$ui$leave$viewmodel$RangeSelector$Mode$[ApplyLeaveViewModel.DatePickerTarget.FROM.ordinal()] = 1;
        $SwitchMap$app$office$alliance$ui$leave$viewmodel$RangeSelector$Mode$[ApplyLeaveViewModel.DatePickerTarget.TO.ordinal()] = 2;
        $SwitchMap$app$office$alliance$ui$leave$viewmodel$RangeSelector$Mode$[ApplyLeaveViewModel.DatePickerTarget.NONE.ordinal()] = 3;
    }
}
