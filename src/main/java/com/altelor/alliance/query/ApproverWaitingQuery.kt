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
) : kotlin.jvm.functions.Function1<QueryParams, Unit> {
override fun invoke(p1: QueryParams) {
    QueryFactory.applyBookingPaging(p1, startRow, endRow, sortBy)
    p1.putParam("_where", "payschaprover='${approverId.replace("'", "''")}' AND payschaprovalstatus='Waiting'")
}
}
