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
) : kotlin.jvm.functions.Function1<QueryParams, Unit> {

override fun invoke(p1: QueryParams) {
    QueryFactory.applyPaging(p1, startRow, endRow)
    p1.putParam("_selectedProperties", "lineNo,wECCostelement,qty,listprice,discountamt,netrate,amount")
    p1.putParam("_where", "wECBooking='${bookingId.replace("'", "''")}'")
    p1.putParam("_sortBy", sortBy)
}
}
