/*
 * Loads the work orders waiting on the current user's approval and publishes them as one LiveData
 * of loading, success or error states for WorkOrderListFragment. Creation and each refresh launch
 * a fetch in viewModelScope that marks loading, queries pending approvals keyed on the user id,
 * and replaces the value with the result.
 */
package alliance.ui.approvals.work

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.domain.model.Order
import app.domain.model.Resource
import alliance.crm.remote.CrmRemoteDataSource
import app.data.remote.di.ApiProvider
import com.altelor.alliance.query.QueryFactory
import com.altelor.alliance.data.response.Failure
import com.altelor.alliance.data.response.Success
import kotlinx.coroutines.launch

class WorkOrderListViewModel(private val repository: ApiProvider) : ViewModel() {
    private val orders: MutableLiveData<Resource<List<Order>>> = MutableLiveData()

    private val userId: String by lazy(UserIdProvider)

    init {
        fetchOrdersForApproval()
    }

    fun getOrders(): LiveData<Resource<List<Order>>> = orders

    fun refresh() = fetchOrdersForApproval()

    fun fetchOrdersForApproval() {
        viewModelScope.launch {
            // Posting loading first lets StatusObserver start the refresh spinner before the
            // request runs.
            orders.value = Resource.loading()
            val query = QueryFactory.queryWorkOrdersForApprover(
                nextApproverId = userId
            )
            when (val response = (repository as CrmRemoteDataSource).getPendingApprovals(query)) {
                is Success -> {
                    @Suppress("UNCHECKED_CAST")
                    orders.value = Resource.success(response.data as List<Order>)
                }

                is Failure -> {
                    // StatusObserver compares this message with the no_internet string to choose
                    // between the offline panel and a toast.
                    orders.value = Resource.error(response.error.message)
                }
            }
        }
    }
}
