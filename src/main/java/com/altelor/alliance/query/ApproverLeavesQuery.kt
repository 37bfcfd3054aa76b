package com.altelor.alliance.query

import com.altelor.alliance.query.builder.QueryParams

/**
 * Pending leaves whose head is the given approver
 */
class ApproverBookingsQuery(
    val startRow: Int?,
    val endRow: Int?,
    val approverId: String
) : kotlin.jvm.functions.Function1<QueryParams, Unit> {
    override fun invoke(p1: QueryParams) {
        QueryFactory.applyPaging(p1, startRow, endRow)
        p1.putParam("_where", "sHRHead='${approverId.replace("'", "''")}' and leaveStatus='Pending'")
        p1.putParam("_selectedProperties", "id,documentNo,employee,leaveType,leaveRequisitionDate,leaveFromDate,leaveToDate,leaveDays,leaveStatus,leaveStatus,description,halfDay,halfDayLeavetype")
        p1.putParam("_sortBy", "updated desc")
    }
}
