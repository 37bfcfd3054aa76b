package com.altelor.alliance.query

import com.altelor.alliance.query.builder.QueryParams

/**
 * Employee leave query
 */
class EmployeeLeaveQuery(
    val startRow: Int?,
    val endRow: Int?,
    val employeeId: String
) : kotlin.jvm.functions.Function1<QueryParams, Unit> {
    override fun invoke(p1: QueryParams) {
        QueryFactory.applyPaging(p1, startRow, endRow)
        p1.putParam("_where", "employee='${employeeId.replace("'", "''")}'")
        p1.putParam("_selectedProperties", "id,documentNo,employee,leaveType,leaveRequisitionDate,leaveFromDate,leaveToDate,leaveDays,leaveStatus,leaveStatus,description,halfDay,halfDayLeavetype")
        p1.putParam("_sortBy", "updated desc")
    }
}
