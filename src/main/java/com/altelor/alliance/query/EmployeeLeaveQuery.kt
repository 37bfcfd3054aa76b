/*
 * Fills a QueryParams with optional paging, a filter on the given employee, the leave columns to
 * return and most-recently-updated-first ordering.
 */
package com.altelor.alliance.query

import com.altelor.alliance.query.builder.QueryParams

/**
 * Employee leave query
 */
class EmployeeLeaveQuery(
    val startRow: Int?,
    val endRow: Int?,
    val employeeId: String
) : (QueryParams) -> Unit {
    override fun invoke(query: QueryParams) {
        // A bound is added only when it is non-null, so an omitted bound leaves no _startRow or
        // _endRow key.
        QueryFactory.applyPaging(query, startRow, endRow)
        query.putParam("_where", "employee='${employeeId.replace("'", "''")}'")
        query.putParam("_selectedProperties", "id,documentNo,employee,leaveType,leaveRequisitionDate,leaveFromDate,leaveToDate,leaveDays,leaveStatus,leaveStatus,description,halfDay,halfDayLeavetype")
        query.putParam("_sortBy", "updated desc")
    }
}
