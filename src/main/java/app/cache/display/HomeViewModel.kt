/*
 * Loads counts of pending items for the signed-in user's home screen and exposes each count as its
 * own LiveData. Construction and refresh both run loadData on the IO dispatcher. It first resolves
 * the employee id from the username, then runs six count queries in turn, each posting its own
 * result, and finally posts the overall loading status. The employee id is kept once found, so
 * later loads reuse it. Four counts come from the generic count endpoint wrapped in Resource
 * states; the discount and payment-schedule counts post a plain Int and track their state
 * separately in Outcome values.
 */
package app.cache.display

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.altelor.alliance.AllianceApp
import app.domain.model.Resource
import app.data.remote.di.ApiProvider
import com.altelor.alliance.data.response.Failure
import com.altelor.alliance.data.response.Success
import com.altelor.alliance.data.response.friendlyMessage
import com.altelor.alliance.query.builder.QueryParams
import app.model.Outcome
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeViewModel(
    private val repository: ApiProvider
): ViewModel() {
    /**
     * Set only by loadEmployeeId, from the first returned row. It stays null when the lookup fails
     * or finds no rows, and then loadData stops before any count query runs.
     */
    var employeeId: String? = null
        private set

    private val _discountCount = MutableLiveData<Int>()
    val discountCount: LiveData<Int> get() = _discountCount
    private val _paymentScheduleCount = MutableLiveData<Int>()
    val paymentScheduleCount: LiveData<Int> get() = _paymentScheduleCount
    private val _employeeLeaves = MutableLiveData<Resource<Int>>()
    val employeeLeaves: LiveData<Resource<Int>> = _employeeLeaves
    private val _headLeaves = MutableLiveData<Resource<Int>>()
    val headLeaves: LiveData<Resource<Int>> = _headLeaves
    private val _purchaseOrders = MutableLiveData<Resource<Int>>()
    val purchaseOrders: LiveData<Resource<Int>> = _purchaseOrders

    private val _workOrders = MutableLiveData<Resource<Int>>()
    val workOrders: LiveData<Resource<Int>> = _workOrders

    private val _discountState = MutableLiveData<Outcome>()
    private val _paymentScheduleState = MutableLiveData<Outcome>()

    private val serverUrl = AllianceApp.INSTANCE.serverUrl
    private val authToken = AllianceApp.INSTANCE.authToken

    private val _loadingStatus = MutableLiveData<Resource<Boolean>>()
    val loadingStatus: LiveData<Resource<Boolean>> = _loadingStatus


    init {
        loadData()
    }

    fun loadData() {
        viewModelScope.launch {
            // This is set with value while still on the main thread. Updates inside withContext
            // use postValue because they run on an IO thread.
            _loadingStatus.value = Resource.loading()
            withContext(Dispatchers.IO) {
                loadEmployeeId(AllianceApp.INSTANCE.username)
                val id = employeeId
                // On a missing id only the error status is posted, so every per-category LiveData
                // keeps whatever it held before.
                if (id == null) {
                    _loadingStatus.postValue(Resource.error("No employee found with this employee-Id"))
                    return@withContext
                }
                // The loaders run one after another, each suspending until its request returns.
                // Each loader handles its own Failure, so one failed count does not skip the ones
                // after it.
                loadEmployeeLeaves(id)
                loadHeadLeaves(id)
                loadPurchaseOrders(id)
                loadWorkOrders(id)
                loadDiscountCount(id)
                loadPaymentSchedule(id)
                // Success is posted even when some counts failed; those errors appear only in the
                // matching per-category LiveData.
                _loadingStatus.postValue(Resource.success(true))
            }
        }
    }

    /**
     * Because employeeId stays cached once found, a refresh skips the username lookup and only
     * reruns the six counts.
     */
    fun refresh() = loadData()


    suspend fun loadHeadLeaves(employeeId: String) {
        _headLeaves.postValue(Resource.loading())

        val attributes = QueryParams()
        attributes["_entityName"] = "SHR_Leave"
        // Counts leaves still pending where this employee is the head, while loadEmployeeLeaves
        // counts the employee's own pending leaves.
        attributes["_where"] = "sHRHead='$employeeId' and leaveStatus='Pending'"

        when (val result = repository.getCount(attributes.params)) {
            is Success -> _headLeaves.postValue(Resource.success(result.data))
            is Failure -> _headLeaves.postValue(Resource.error(result.error.message))
        }

    }

    /**
     * On Failure only _discountState changes, so discountCount keeps its last value. Observers of
     * the count alone cannot tell that the refresh failed.
     */
    suspend fun loadDiscountCount(employeeId: String) {
        _discountState.postValue(Outcome.Idle)

            val attributes = QueryParams()
            // The approval-count endpoint is keyed by approver and type instead of an entity name
            // and a where clause.
            attributes["approver-id"] = employeeId
            attributes["type"] = "discount"

            when (val result = repository.getPendingApprovalCount(attributes.params)) {
                is Success -> {

                    _discountState.postValue(Outcome.Success())
                    _discountCount.postValue(result.data)
                }
                is Failure -> {
                    _discountState.postValue(Outcome.Failure(result.error.friendlyMessage()))
                }
            }
        }

    suspend fun loadEmployeeLeaves(employeeId: String) {
        _employeeLeaves.postValue(Resource.loading())

        val attributes = QueryParams()
        attributes["_entityName"] = "SHR_Leave"
        attributes["_where"] = "employee='$employeeId' and leaveStatus='Pending'"

        when (val result = repository.getCount(attributes.params)) {
            is Success -> _employeeLeaves.postValue(Resource.success(result.data))
            is Failure -> _employeeLeaves.postValue(Resource.error(result.error.message))
        }

    }
    /**
     * This works the same way as loadDiscountCount but with the payment-schedule type. On failure,
     * paymentScheduleCount also keeps its previous value.
     */
    suspend fun loadPaymentSchedule(employeeId: String) {
        _paymentScheduleState.postValue(Outcome.Idle)

            val attributes = QueryParams()
            attributes["approver-id"] = employeeId
            attributes["type"] = "payment-schedule"

            when (val result = repository.getPendingApprovalCount(attributes.params)) {
                is Success -> {
                    _paymentScheduleState.postValue(Outcome.Success())
                    _paymentScheduleCount.postValue(result.data)
                }
                is Failure -> {
                    _paymentScheduleState.postValue(Outcome.Failure(result.error.friendlyMessage()))
                }
            }
    }

    suspend fun loadPurchaseOrders(employeeId: String) {
        _purchaseOrders.postValue(Resource.loading())

        val attributes = QueryParams()
        attributes["_entityName"] = "Order"
        // This is the same filter as loadWorkOrders, except that it matches the document name
        // 'Purchase Order' instead of 'Work Order'.
        attributes["_where"] = "salesTransaction=false AND " +
            "transactionDocument.return=false " +
            "and samNextapprover='$employeeId' " +
            "and samStatus='Waiting' " +
            "and (transactionDocument.name LIKE 'Purchase Order')"

        when (val result = repository.getCount(attributes.params)) {
            is Success -> _purchaseOrders.postValue(Resource.success(result.data))
            is Failure -> _purchaseOrders.postValue(Resource.error(result.error.message))
        }

    }


    suspend fun loadWorkOrders(employeeId: String) {
        _workOrders.postValue(Resource.loading())

        val attributes = QueryParams()
        attributes["_entityName"] = "Order"
        attributes["_where"] = "salesTransaction=false AND " +
                "transactionDocument.return=false " +
                "and samNextapprover='$employeeId' " +
                "and samStatus='Waiting' " +
                "AND (transactionDocument.name LIKE 'Work Order')"


        when (val result = repository.getCount(attributes.params)) {
            is Success -> _workOrders.postValue(Resource.success(result.data))
            is Failure -> _workOrders.postValue(Resource.error(result.error.message))
        }

    }

    suspend fun loadEmployeeId(username: String){
        // An id found earlier short-circuits the lookup, so a changed username in the app-wide
        // singleton is not picked up by this view model.
        if (this.employeeId != null) return
        val attributes = QueryParams()
        // Single quotes are doubled so the username cannot end the quoted literal
        attributes["_where"] = "employeeId='${username.replace("'", "''")}'"
        // Only the id property is requested, because value on the first row is all that is read.
        attributes["_selectedProperties"] = "id"
        val result = repository.getEmployeeId(attributes.params)
        Log.d("DEBUG: ",result.toString())
        when(result){
            is Success -> {
                val data = result.data
                // A null or empty result leaves employeeId null without logging, and loadData then
                // reports that no employee was found.
                if (data.isNullOrEmpty()) return

                // When several rows match, the first one is used and the rest are ignored.
                val employee = data[0]
                this.employeeId = employee.value
                Log.d("DEBUG: ", "success: $data")
            }

            is Failure -> Log.e("DEBUG: ","failure: ${result.error.message}")
        }


    }

}
