package com.altelor.alliance.query

import com.altelor.alliance.query.builder.QueryParams

/**
* Bookings whose discount waits for the given approver user id.
*/
class UserBookingsQuery(
    val startRow: Int?,
    val endRow: Int?,
    val sortBy: String,
    val userId: String
) : kotlin.jvm.functions.Function1<QueryParams, Unit> {
override fun invoke(p1: QueryParams) {
    QueryFactory.applyBookingPaging(p1, startRow, endRow, sortBy)
    p1.putParam("_where", "discountaprover='${userId.replace("'", "''")}' AND discountaprovalStatus='Waiting'")
}
}
