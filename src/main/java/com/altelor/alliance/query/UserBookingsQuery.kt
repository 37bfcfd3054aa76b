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
) : (QueryParams) -> Unit {
override fun invoke(query: QueryParams) {
    QueryFactory.applyBookingPaging(query, startRow, endRow, sortBy)
    // Doubled quotes keep the user id inside its literal. Paging and sort are set by
    // applyBookingPaging.
    query.putParam("_where", "discountaprover='${userId.replace("'", "''")}' AND discountaprovalStatus='Waiting'")
}
}
