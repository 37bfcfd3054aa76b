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
) : (QueryParams) -> Unit {

    override fun invoke(query: QueryParams) {
        QueryFactory.applyPaging(query, startRow, endRow)
        query.putParam("_selectedProperties", "id,documentNo,orderDate,businessPartner,project,wecBlock,paymentTerms")
        // Sales and return documents are left out. Only orders waiting on this approver whose
        // document type name is exactly Purchase Order match, because the LIKE pattern has no
        // wildcards.
        query.putParam("_where", "e.salesTransaction=false AND e.transactionDocument.return=false and samNextapprover='${nextApproverId.replace("'", "''")}' and samStatus='Waiting' and (e.transactionDocument.name LIKE 'Purchase Order')")
        query.putParam("_sortBy", "creationDate desc")
    }
}
