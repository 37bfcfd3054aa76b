/*
 * Loads the installment schedule for the view model's booking. On success it posts an empty
 * Success to the fetch state and then the list to the schedule data; on failure it posts only the
 * error message.
 */
package app.crm.payment

import alliance.crm.remote.CrmRemoteDataSource
import app.model.Outcome
import com.altelor.alliance.data.response.Failure
import com.altelor.alliance.data.response.Success
import com.altelor.alliance.query.QueryFactory

suspend fun PaymentScheduleViewModel.fetchPaymentScheduleCoroutine() {
    val query = QueryFactory.queryBookingInstallments(bookingId)
    when (val result = (repository as CrmRemoteDataSource).getPaymentSchedule(query)) {
        is Success -> {
            // The fetch state is posted before the list, and both use postValue, so this may run
            // off the main thread.
            _fetchState.postValue(Outcome.Success())
            _paymentSchedule.postValue(result.data)
        }
        is Failure -> {
            _fetchState.postValue(Outcome.Failure(result.error.message))
        }
    }
}
