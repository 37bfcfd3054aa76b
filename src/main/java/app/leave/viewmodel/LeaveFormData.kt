/*
 * Per-field Int errors, with null meaning none, plus an overall validity flag.
 */
package app.leave.viewmodel

data class LeaveFormData(
    val leaveTypeError: Int? = null,
    val fromDateError: Int? = null,
    val toDateError: Int? = null,
    val halfDayTypeError: Int? = null,
    val reasonError: Int? = null,
    val isDataValid: Boolean = false
)
