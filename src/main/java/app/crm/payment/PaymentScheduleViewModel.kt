/*
 * Holds one booking's payment schedule and the states of loading it and of approving or rejecting
 * it. Each is exposed as read-only LiveData over an internal mutable holder. Constructing the view
 * model starts a fetch at once. approve and reject both go through submitAction with an
 * ApprovalStatus, and only reject passes a reason.
 */
package app.crm.payment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.remote.di.ApiProvider
import app.domain.model.PaymentScheduleItem
import app.model.ApprovalStatus
import app.model.Outcome
import app.model.Outcome.Idle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PaymentScheduleViewModel(internal val repository: ApiProvider, internal val bookingId : String) : ViewModel() {
    internal val _paymentSchedule = MutableLiveData<List<PaymentScheduleItem>>()
    internal val _fetchState = MutableLiveData<Outcome>()
    internal val _actionState = MutableLiveData<Outcome>()

    init {
        fetchIfNeeded(true)
    }

    fun approve() = submitAction(ApprovalStatus.APPROVED,null)

    fun reject(rejectReason: String) = submitAction(ApprovalStatus.REJECTED, rejectReason)


    fun refresh() = fetchIfNeeded(true)

    /**
     * With force true the schedule is always fetched; with false it is fetched only while no
     * schedule value has been posted yet.
     */
    fun fetchIfNeeded(force : Boolean) {
        if (force) fetchPaymentSchedule() else if (_paymentSchedule.value == null) fetchPaymentSchedule()
    }

    fun fetchPaymentSchedule() {
        viewModelScope.launch {
            // Idle is set on the main thread before the IO work starts, so observers see the
            // loading state first.
            _fetchState.value = Idle

            withContext(Dispatchers.IO){
                fetchPaymentScheduleCoroutine()
            }
        }
    }

    /**
     * The work runs in viewModelScope, so it is cancelled when the view model is cleared.
     */
    fun submitAction(action : ApprovalStatus, rejectReason : String?) {
        viewModelScope.launch {
            acceptOrRejectScheduleCoroutine(action, rejectReason)
        }
    }

    val paymentSchedule: LiveData<List<PaymentScheduleItem>>
        get() = _paymentSchedule

    val fetchState: LiveData<Outcome>
        get() = _fetchState

    val actionState: LiveData<Outcome>
        get() = _actionState
}
