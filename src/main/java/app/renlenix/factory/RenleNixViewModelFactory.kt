/*
 * Builds the payment-schedule and discount-approval view models, handing each the same booking id
 * and ApiProvider, which a no-argument constructor cannot receive; any other requested class
 * raises IllegalArgumentException.
 */
package app.renlenix.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.renlenix.viewmodel.DiscountApprovalViewModel
import app.crm.payment.PaymentScheduleViewModel
import app.data.remote.di.ApiProvider

class RenleNixViewModelFactory(
    private val bookingId: String,
    private val repository: ApiProvider
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also matches a requested supertype, and the checks run in order, so the
        // first match wins.
        if (modelClass.isAssignableFrom(PaymentScheduleViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return PaymentScheduleViewModel(repository, bookingId) as T
        }
        if (modelClass.isAssignableFrom(DiscountApprovalViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return DiscountApprovalViewModel(repository, bookingId) as T
        }
        throw IllegalArgumentException("Unknown view model class")
    }
}
