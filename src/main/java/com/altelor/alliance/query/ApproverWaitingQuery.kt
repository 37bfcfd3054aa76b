/*
 * Writes booking paging, booking columns and sort into a QueryParams, then filters on
 * payschaprover equal to approverId and payschaprovalstatus Waiting.
 */
package com.altelor.alliance.query

import com.altelor.alliance.query.builder.QueryParams

/**
* Approver waiting queue for a given approver user id.
*/
class ApproverWaitingQuery(
    val startRow: Int?,
    val endRow: Int?,
    val sortBy: String,
    val approverId: String
) : (QueryParams) -> Unit {
override fun invoke(query: QueryParams) {
    QueryFactory.applyBookingPaging(query, startRow, endRow, sortBy)
    // Single quotes are doubled, so O'Brien becomes 'O''Brien'.
    query.putParam("_where", "payschaprover='${approverId.replace("'", "''")}' AND payschaprovalstatus='Waiting'")
}
}
