/*
 * Holds discount approval state for one booking: the item list, messages and the outcome of an
 * approve or reject decision, each exposed as read-only LiveData over a mutable backing field that
 * the coroutines post into. Loading runs FetchRenleNixCoroutine and decisions run
 * AcceptOrRejectDiscountCoroutine, both in viewModelScope, so they are cancelled when the view
 * model is cleared.
 */
package app.renlenix.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.remote.di.ApiProvider
import app.domain.model.RenleNixItem
import app.model.ApprovalStatus
import app.model.Outcome
import kotlinx.coroutines.launch

class DiscountApprovalViewModel(
    internal val repository: ApiProvider,
    internal val bookingId: String
): ViewModel() {

    val mutableItems = MutableLiveData<List<RenleNixItem>>()
    val items: LiveData<List<RenleNixItem>>
        get() = mutableItems

    val mutableMessages = MutableLiveData<Outcome>()
    val messages: LiveData<Outcome>
        get() = mutableMessages

    internal val mutableActionState = MutableLiveData<Outcome>()
    val actionState: LiveData<Outcome>
        get() = mutableActionState

    /**
     * Always fetches on creation, because forceRefresh is true.
     */
    init {
        loadIfNeeded(true)
    }

    fun load() {
        viewModelScope.launch {
            FetchRenleNixCoroutine(this@DiscountApprovalViewModel)()
        }
    }

    fun refresh() {
        loadIfNeeded(true)
    }

    /**
     * With forceRefresh false, it loads only while no list has been set; a posted empty list
     * counts as loaded.
     */
    fun loadIfNeeded(forceRefresh: Boolean) {
        if (forceRefresh) {
            load()
        } else if (items.value == null) {
            load()
        }
    }

    fun approve() {
        submitDecision(ApprovalStatus.APPROVED)
    }

    fun reject(reason: String) {
        submitDecision(ApprovalStatus.REJECTED, reason)
    }

    /**
     * The reason stays null for approval, and each call launches its own coroutine.
     */
    private fun submitDecision(status: ApprovalStatus, reason: String? = null) {
        viewModelScope.launch {
            AcceptOrRejectDiscountCoroutine(this@DiscountApprovalViewModel, status, reason)()
        }
    }
}
