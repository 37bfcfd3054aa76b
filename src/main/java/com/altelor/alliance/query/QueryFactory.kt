package com.altelor.alliance.query

import b.t.O
import com.altelor.alliance.query.builder.QueryParams

object QueryFactory {

    fun queryByUser(userId: String, startRow: Int? = null, endRow: Int? = null, sortBy: String = "creationDate desc"): HashMap<String, Any> {
        return O.a(UserBookingsQuery(startRow, endRow, sortBy, userId))
    }

    fun queryWaitingByUser(userId: String, startRow: Int? = null, endRow: Int? = null, sortBy: String = "creationDate desc"): HashMap<String, Any> {
        return O.a(ApproverWaitingQuery(startRow, endRow, sortBy, userId))
    }

    fun queryPurchaseOrdersForApprover(startRow: Int? = null, endRow: Int? = null, nextApproverId: String): HashMap<String, Any> {
        return O.a(PurchaseOrderApprovalQuery(startRow = startRow, endRow = endRow, nextApproverId = nextApproverId))
    }

    fun queryBookingLineItems(bookingId: String, startRow: Int? = null, endRow: Int? = null, sortBy: String = "lineno asc"): HashMap<String, Any> {
        return O.a(BookingLineItemsQuery(startRow, endRow, sortBy, bookingId))
    }

    fun queryBookingInstallments(bookingId: String, startRow: Int? = null, endRow: Int? = null): HashMap<String, Any> {
        return O.a(BookingInstallmentQuery(endRow,startRow, bookingId))
    }

   fun queryEmployeeLeaves(startRow: Int? = null, endRow: Int? = null , empId: String): HashMap<String, Any> {
        return O.a(EmployeeLeaveQuery(startRow, endRow, empId))
   }
    fun queryWorkOrdersForApprover(startRow: Int? = null, endRow: Int? = null, nextApproverId: String): HashMap<String, Any> {
        return O.a(WorkOrderApprovalQuery(startRow = startRow, endRow = endRow, nextApproverId = nextApproverId))
    }
    fun queryApproverBookings(startRow: Int? = null, endRow: Int? = null, approverId: String): HashMap<String, Any> {

        return O.a(ApproverBookingsQuery(startRow, endRow, approverId))
    }
    // Internal helpers for building queries
    internal fun applyPaging(p1: QueryParams, startRow: Int?, endRow: Int?) {
        startRow?.let { p1.putParam("_startRow", it) }
        endRow?.let { p1.putParam("_endRow", it) }
    }

    internal fun applyBookingPaging(p1: QueryParams, startRow: Int?, endRow: Int?, sortBy: String) {
        applyPaging(p1, startRow, endRow)
        p1.putParam("_selectedProperties", "id,project,agreementvalue,othercharges,documentNo,bookingdate,wECBlock,wECUnitmaster,discountaprovalStatus,discountaprover,status,bpartner,payschaprover")
        p1.putParam("_sortBy", sortBy)
    }

}
