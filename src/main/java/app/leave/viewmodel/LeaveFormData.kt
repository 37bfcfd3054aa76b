package app.leave.viewmodel

data class LeaveFormData(
    val startDay: Int? = null,
    val endDay: Int? = null,
    val startMonth: Int? = null,
    val endMonth: Int? = null,
    val year: Int? = null,
    val halfDay: Boolean = false
)
