/*
 * Fills in paging, a filter for pending leaves of one approver, the field list and the sort order
 * on a query. Single quotes in the approver id are doubled, so O'Neil becomes O''Neil and stays
 * one quoted literal.
 */
package com.altelor.alliance.query

import com.altelor.alliance.query.builder.QueryParams

/**
 * Pending leaves whose head is the given approver
 */
class ApproverLeavesQuery(
    val startRow: Int?,
    val endRow: Int?,
    val approverId: String
) : (QueryParams) -> Unit {
    override fun invoke(query: QueryParams) {
        QueryFactory.applyPaging(query, startRow, endRow)
        query.putParam("_where", "sHRHead='${approverId.replace("'", "''")}' and leaveStatus='Pending'")
        query.putParam("_selectedProperties", "id,documentNo,employee,leaveType,leaveRequisitionDate,leaveFromDate,leaveToDate,leaveDays,leaveStatus,leaveStatus,description,halfDay,halfDayLeavetype")
        // Most recently updated first.
        query.putParam("_sortBy", "updated desc")
    }
}
