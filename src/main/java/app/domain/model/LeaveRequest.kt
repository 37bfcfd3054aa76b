/*
 * Holds one leave request that Gson maps from JSON. Because every parameter has a default, Kotlin
 * also generates a no-argument constructor.
 */
package app.domain.model

import com.google.gson.annotations.SerializedName

/**
 * leaveType and halfDayLeavetype take only the $_identifier display names, not ids. leaveDays is a
 * Double, so fractional counts such as 0.5 fit. It defaults to 0.0, and isHalfDay defaults to
 * false.
 */
data class LeaveRequest(
    @SerializedName("id")
    var id: String? = null,

    @SerializedName("documentNo")
    var documentNo: String? = null,

    @SerializedName("employee")
    var employeeId: String? = null,

    @SerializedName("employee\$_identifier")
    var employeeName: String? = null,

    @SerializedName("leaveType\$_identifier")
    var leaveType: String? = null,

    @SerializedName("leaveRequisitionDate")
    var leaveRequisitionDate: String? = null,

    @SerializedName("leaveFromDate")
    var fromDate: String? = null,

    @SerializedName("leaveToDate")
    var toDate: String? = null,

    @SerializedName("leaveDays")
    var leaveDays: Double = 0.0,

    @SerializedName("leaveStatus")
    var leaveStatus: String? = null,

    @SerializedName("description")
    var description: String? = null,

    @SerializedName("halfDay")
    var isHalfDay: Boolean = false,

    @SerializedName("halfDayLeavetype\$_identifier")
    var halfDayLeavetype: String? = null
)
