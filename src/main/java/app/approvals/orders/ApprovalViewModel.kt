package app.approvals.orders

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.remote.di.ApiProvider
import app.domain.model.OrderLine
import app.domain.model.Result2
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

    init {
        loadOrders()
    }

    fun updateOrderId(orderId: String) {
        this.orderId = orderId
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
            repository.acceptOrRejectOrder(orderId!!, approve, rejectReason)
        }
    }

    fun loadOrders() {
        viewModelScope.launch {
            repository.fetchOrderLines(orderId!!)
        }
    }
}
