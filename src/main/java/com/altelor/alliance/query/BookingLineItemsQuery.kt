/*
 * Sets paging, the cost sheet line fields, a filter on the booking id and the caller's sort order
 * on a query. Quotes in the id are doubled so it stays one literal; sortBy is passed through
 * unchanged.
 */
package com.altelor.alliance.query

import com.altelor.alliance.query.builder.QueryParams

/**
* Cost sheet lines of a booking
*/
class BookingLineItemsQuery(
    val startRow: Int?,
    val endRow: Int?,
    val sortBy: String,
    val bookingId: String
) : (QueryParams) -> Unit {

override fun invoke(query: QueryParams) {
    QueryFactory.applyPaging(query, startRow, endRow)
    query.putParam("_selectedProperties", "lineNo,wECCostelement,qty,listprice,discountamt,netrate,amount")
    query.putParam("_where", "wECBooking='${bookingId.replace("'", "''")}'")
    query.putParam("_sortBy", sortBy)
}
}
