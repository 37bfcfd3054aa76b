/*
 * Invoked as a function on a QueryParams, it sets optional paging, the installment columns, a
 * wECBooking filter and ascending lineno order.
 */
package com.altelor.alliance.query

import com.altelor.alliance.query.builder.QueryParams

/**
* Booking installments query
*/
class BookingInstallmentQuery(
    val startRow: Int?,
    val endRow: Int?,
    val bookingId: String
) : (QueryParams) -> Unit {

override fun invoke(query: QueryParams) {
    QueryFactory.applyPaging(query, startRow, endRow)
    query.putParam("_selectedProperties", "lineno,installment,templatepercentage,agreementpercentage,landvalue,taxablevalue,amount")
    // Doubling single quotes keeps the id inside the literal.
    query.putParam("_where", "wECBooking='${bookingId.replace("'", "''")}'")
    query.putParam("_sortBy", "lineno asc")
}
}
