/*
 * Kinds of pick list, each with a label shown in the sheet title.
 */
package app.leave.viewmodel

enum class SimpleType(val label: String) {
    LEAVE_TYPE("Leave Type"), HALF_DAY_TYPE("Half Day Type")
}
