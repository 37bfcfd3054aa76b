package com.altelor.alliance.query

import com.altelor.alliance.query.builder.QueryParams

/**
 * Query for purchase orders pending approval by the given approver
 * Filters: samNextapprover equals current user, samStatus = Waiting, and document type is Purchase Order
 */
class PurchaseOrderApprovalQuery(
    val startRow: Int?,
    val endRow: Int?,
    val nextApproverId: String
) : kotlin.jvm.functions.Function1<QueryParams, Unit> {

    override fun invoke(p1: QueryParams) {
        QueryFactory.applyPaging(p1, startRow, endRow)
        p1.putParam("_selectedProperties", "id,documentNo,orderDate,businessPartner,project,wecBlock,paymentTerms")
        p1.putParam("_where", "e.salesTransaction=false AND e.transactionDocument.return=false and samNextapprover='${nextApproverId.replace("'", "''")}' and samStatus='Waiting' and (e.transactionDocument.name LIKE 'Purchase Order')")
        p1.putParam("_sortBy", "creationDate desc")
    }
}
