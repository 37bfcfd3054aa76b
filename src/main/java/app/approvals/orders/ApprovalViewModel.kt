/*
 * Holds one order's lines and the outcome of approving or rejecting it, each exposed as read-only
 * LiveData of Resource. updateOrderId must be called first: it stores the id and loads the lines,
 * and both loadOrderLines and submitDecision read orderId with !!, so they throw if no id was set.
 * Each call launches in viewModelScope, posts loading, then success or error from the repository's
 * Success or Failure result.
 */
package app.approvals.orders

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.remote.di.ApiProvider
import app.domain.model.OrderLine
import app.domain.model.Resource
import com.altelor.alliance.data.response.Failure
import com.altelor.alliance.data.response.Success
import com.altelor.alliance.query.builder.QueryParams
import com.google.gson.JsonObject
import kotlinx.coroutines.launch

/**
 * View model that loads the lines of an order and submits its approval or rejection
 */
class ApprovalViewModel(private val repository: ApiProvider) : ViewModel() {

    private val _orderLines: MutableLiveData<Resource<List<OrderLine>>> = MutableLiveData()

    val orderLines: LiveData<Resource<List<OrderLine>>> get() = _orderLines

    private val mutableActionStatus: MutableLiveData<Resource<Boolean>> = MutableLiveData()

    val actionStatus : LiveData<Resource<Boolean>> = mutableActionStatus

    private var orderId: String? = null

    /**
     * Set once a decision succeeds and never cleared, so approved and rejected tell the caller
     * which action went through.
     */
    private var _approved: Boolean = false
    val approved get() = _approved

    private var _rejected: Boolean = false
    val rejected: Boolean get() = _rejected

    fun updateOrderId(orderId: String) {
        this.orderId = orderId
        loadOrderLines()
    }

    /**
     * Refreshes the view i.e loads the order lines again
     */
    fun refresh() {
        loadOrderLines()
    }

    fun approve() {
        submitDecision(true, null)
    }

    fun reject(rejectReason: String) {
        submitDecision(false, rejectReason)
    }

    fun submitDecision(approve: Boolean, rejectReason: String?) {
        viewModelScope.launch {
            mutableActionStatus.value = Resource.loading()
            // rejectReason is added even when null, so an approval sends it as a JSON null.
            val body = JsonObject().apply {
                addProperty("orderId", orderId!!)
                addProperty("approve", approve)
                addProperty("rejectReason", rejectReason)
            }
            when (val result = repository.acceptRejectOrder(body)) {
                is Success -> if (result.data) {
                    if (approve) _approved = true else _rejected = true
                    mutableActionStatus.value = Resource.success(true)
                } else {
                    mutableActionStatus.value = Resource.error("Could not accept/reject order")
                }
                is Failure -> mutableActionStatus.value = Resource.error(result.error.message)
            }
        }
    }

    fun loadOrderLines() {
        viewModelScope.launch {
            _orderLines.value = Resource.loading()
            // Filters lines by sales order, e.g. orderId 42 gives _where = salesOrder='42'.
            val query = QueryParams().apply { putParam("_where", "salesOrder='${orderId!!}'") }.params
            when (val result = repository.getOrderLines(query)) {
                is Success -> _orderLines.value = Resource.success(result.data)
                is Failure -> _orderLines.value = Resource.error(result.error.message)
            }
        }
    }
}
