package app.approvals.orders

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.remote.di.ApiProvider
import app.domain.model.OrderLine
import app.domain.model.Result2
import com.altelor.alliance.data.response.Failure
import com.altelor.alliance.data.response.Success
import com.altelor.alliance.query.builder.QueryParams
import com.google.gson.JsonObject
import kotlinx.coroutines.launch

/**
 * View model that loads the lines of an order and submits its approval or rejection
 */
class ApprovalViewModel(private val repository: ApiProvider) : ViewModel() {

    private val orders: MutableLiveData<Result2<List<OrderLine>>> = MutableLiveData()

    val orderLines: LiveData<Result2<List<OrderLine>>> get() = orders

    private val mutableActionStatus: MutableLiveData<Result2<Boolean>> = MutableLiveData()

    val actionStatus : LiveData<Result2<Boolean>> = mutableActionStatus

    private var orderId: String? = null

    private var _approved: Boolean = false
    val approved get() = _approved

    private var _rejected: Boolean = false
    val rejected: Boolean get() = _rejected

    fun updateOrderId(orderId: String) {
        this.orderId = orderId
        loadOrders()
    }

    /**
     * Refreshes the view i.e loads the orders again
     */
    fun refresh() {
        loadOrders()
    }

    fun approve() {
        submitDecision(true, null)
    }

    fun reject(rejectReason: String) {
        submitDecision(false, rejectReason)
    }

    fun submitDecision(approve: Boolean, rejectReason: String?) {
        viewModelScope.launch {
            mutableActionStatus.value = Result2.loading()
            val body = JsonObject().apply {
                addProperty("orderId", orderId!!)
                addProperty("approve", approve)
                addProperty("rejectReason", rejectReason)
            }
            when (val result = repository.acceptRejectOrder(body)) {
                is Success -> if (result.data) {
                    if (approve) _approved = true else _rejected = true
                    mutableActionStatus.value = Result2.success(true)
                } else {
                    mutableActionStatus.value = Result2.error("Could not accept/reject order")
                }
                is Failure -> mutableActionStatus.value = Result2.error(result.error.message)
            }
        }
    }

    fun loadOrders() {
        viewModelScope.launch {
            orders.value = Result2.loading()
            val query = QueryParams().apply { putParam("_where", "salesOrder='${orderId!!}'") }.params
            when (val result = repository.getOrderLines(query)) {
                is Success -> orders.value = Result2.success(result.data)
                is Failure -> orders.value = Result2.error(result.error.message)
            }
        }
    }
}
