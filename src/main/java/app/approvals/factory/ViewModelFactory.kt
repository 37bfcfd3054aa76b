/*
 * Builds the approval and home view models and hands each the one ApiProvider the factory holds.
 * getInstance makes a new factory on every call, so nothing is shared between callers.
 */
package app.approvals.factory

import alliance.ui.approvals.purchase.PurchaseOrderViewModel
import alliance.ui.approvals.work.WorkOrderListViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.cache.display.HomeViewModel
import app.crm.booking.approvals.DiscountApprovalsViewModel
import app.crm.payment.schedules.PayScheduleApprovalsViewModel
import app.data.remote.di.ApiProvider

class ViewModelFactory private constructor(private val repository: ApiProvider) : ViewModelProvider.Factory {

    /**
     * Branches are tried top to bottom, and the first listed type that can be assigned to
     * modelClass wins. Asking for ViewModel::class.java itself therefore matches the first branch
     * and yields a PurchaseOrderViewModel. An unlisted class throws IllegalArgumentException, and
     * the cast to T is unchecked.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return when {
            modelClass.isAssignableFrom(PurchaseOrderViewModel::class.java) -> PurchaseOrderViewModel(repository)
            modelClass.isAssignableFrom(WorkOrderListViewModel::class.java) -> WorkOrderListViewModel(repository)
            modelClass.isAssignableFrom(DiscountApprovalsViewModel::class.java) -> DiscountApprovalsViewModel(repository)
            modelClass.isAssignableFrom(PayScheduleApprovalsViewModel::class.java) -> PayScheduleApprovalsViewModel(repository)
            modelClass.isAssignableFrom(HomeViewModel::class.java) -> HomeViewModel(repository)
            else -> throw IllegalArgumentException("Unknown ViewModel class")
        } as T
    }

    companion object {
        /**
         * Returns a fresh factory each time; nothing is cached.
         */
        fun getInstance(repository: ApiProvider) = ViewModelFactory(repository)
    }
}
