/*
 * Turns each kind of list request into a flat key-value map. Every public method creates a fresh
 * QueryParams and lets one query object write its keys into it. It then returns that HashMap. The
 * query objects call back into applyPaging or applyBookingPaging for the keys they share, and
 * nothing is kept between calls.
 */
package com.altelor.alliance.query

import com.altelor.alliance.query.builder.QueryParams

object QueryFactory {

    fun queryByUser(userId: String, startRow: Int? = null, endRow: Int? = null, sortBy: String = "creationDate desc"): HashMap<String, Any> {
        return QueryParams().also { UserBookingsQuery(startRow, endRow, sortBy, userId).invoke(it) }.params
    }

    /**
     * Delegates to ApproverWaitingQuery, so the map gets the booking columns, the given sort and
     * the Waiting filter with userId as approver.
     */
    fun queryWaitingByUser(userId: String, startRow: Int? = null, endRow: Int? = null, sortBy: String = "creationDate desc"): HashMap<String, Any> {
        return QueryParams().also { ApproverWaitingQuery(startRow, endRow, sortBy, userId).invoke(it) }.params
    }

    /**
     * nextApproverId follows the defaulted row bounds, so callers name it unless they pass both
     * bounds. The same holds for the later methods taking empId or approverId.
     */
    fun queryPurchaseOrdersForApprover(startRow: Int? = null, endRow: Int? = null, nextApproverId: String): HashMap<String, Any> {
        return QueryParams().also { PurchaseOrderApprovalQuery(startRow = startRow, endRow = endRow, nextApproverId = nextApproverId).invoke(it) }.params
    }

    fun queryBookingLineItems(bookingId: String, startRow: Int? = null, endRow: Int? = null, sortBy: String = "lineno asc"): HashMap<String, Any> {
        return QueryParams().also { BookingLineItemsQuery(startRow, endRow, sortBy, bookingId).invoke(it) }.params
    }

    fun queryBookingInstallments(bookingId: String, startRow: Int? = null, endRow: Int? = null): HashMap<String, Any> {
        return QueryParams().also { BookingInstallmentQuery(startRow, endRow, bookingId).invoke(it) }.params
    }

   fun queryEmployeeLeaves(startRow: Int? = null, endRow: Int? = null , empId: String): HashMap<String, Any> {
        return QueryParams().also { EmployeeLeaveQuery(startRow, endRow, empId).invoke(it) }.params
   }
    fun queryWorkOrdersForApprover(startRow: Int? = null, endRow: Int? = null, nextApproverId: String): HashMap<String, Any> {
        return QueryParams().also { WorkOrderApprovalQuery(startRow = startRow, endRow = endRow, nextApproverId = nextApproverId).invoke(it) }.params
    }
    fun queryApproverLeaves(startRow: Int? = null, endRow: Int? = null, approverId: String): HashMap<String, Any> {

        return QueryParams().also { ApproverLeavesQuery(startRow, endRow, approverId).invoke(it) }.params
    }
    // Internal helpers for building queries
    internal fun applyPaging(query: QueryParams, startRow: Int?, endRow: Int?) {
        // Example: startRow 0 and endRow null put _startRow=0 and no _endRow key. Zero is kept,
        // because only null is skipped.
        startRow?.let { query.putParam("_startRow", it) }
        endRow?.let { query.putParam("_endRow", it) }
    }

    /**
     * Shared by the booking-list queries: paging, the fixed booking column list, and the caller's
     * sort string exactly as given.
     */
    internal fun applyBookingPaging(query: QueryParams, startRow: Int?, endRow: Int?, sortBy: String) {
        applyPaging(query, startRow, endRow)
        query.putParam("_selectedProperties", "id,project,agreementvalue,othercharges,documentNo,bookingdate,wECBlock,wECUnitmaster,discountaprovalStatus,discountaprover,status,bpartner,payschaprover")
        query.putParam("_sortBy", sortBy)
    }

}
