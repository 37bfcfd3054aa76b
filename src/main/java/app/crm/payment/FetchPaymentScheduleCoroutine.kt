package app.crm.payment

import alliance.crm.remote.CrmRemoteDataSource
import app.model.Outcome
import com.altelor.alliance.data.response.Failure
import com.altelor.alliance.data.response.Success
import com.altelor.alliance.query.QueryFactory

suspend fun PaymentScheduleViewModel.fetchPaymentScheduleCoroutine() {
    val query = QueryFactory.queryBookingInstallments(bookingId)
    when (val result = (repository as CrmRemoteDataSource).getLeaveApprovals(query)) {
        is Success -> {
            fetchState.postValue(Outcome.Success2())
            paymentSchedule.postValue(result.data)
        }
        is Failure<*> -> {
            fetchState.postValue(Outcome.Failure2(result.error.message))
        }
    }
}
