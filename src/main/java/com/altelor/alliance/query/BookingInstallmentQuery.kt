package com.altelor.alliance.query

import com.altelor.alliance.query.builder.QueryParams

/**
* Booking installments query
*/
class BookingInstallmentQuery(
    val startRow: Int?,
    val endRow: Int?,
    val bookingId: String
) : kotlin.jvm.functions.Function1<QueryParams, Unit> {

override fun invoke(p1: QueryParams) {
    QueryFactory.applyPaging(p1, startRow, endRow)
    p1.putParam("_selectedProperties", "lineno,installment,templatepercentage,agreementpercentage,landvalue,taxablevalue,amount")
    p1.putParam("_where", "wECBooking='${bookingId.replace("'", "''")}'")
    p1.putParam("_sortBy", "lineno asc")
}
}
