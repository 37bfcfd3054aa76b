/*
 * Posts Idle to the view model's messages, then switches to the IO dispatcher to load the
 * booking's line items.
 */
package app.renlenix.viewmodel

import app.model.Outcome
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchRenleNixCoroutine(val viewModel: DiscountApprovalViewModel) {
    suspend operator fun invoke() {
        viewModel.mutableMessages.postValue(Outcome.Idle)
        withContext(Dispatchers.IO) {
            FetchRenleNixInvoke(this@FetchRenleNixCoroutine).invoke()
        }
    }
}
