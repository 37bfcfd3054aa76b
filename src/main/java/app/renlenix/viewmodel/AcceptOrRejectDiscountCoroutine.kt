/*
 * Holds the view model, chosen approval status and optional reject reason, and runs the discount
 * update on the IO dispatcher while the caller suspends.
 */
package app.renlenix.viewmodel

import app.model.ApprovalStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AcceptOrRejectDiscountCoroutine(val viewModel: DiscountApprovalViewModel, val discountStatus: ApprovalStatus, val rejectReason: String?) {
    suspend operator fun invoke() = withContext(Dispatchers.IO) {
        AcceptOrRejectDiscountInvoke(this@AcceptOrRejectDiscountCoroutine).invoke()
    }
}
