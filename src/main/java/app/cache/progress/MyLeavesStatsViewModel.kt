/*
 * Loads one employee's leave balances from the repository and exposes them as LiveData of Resource
 * states. Each fetch, whether it comes from init or refresh, first sets loading, then replaces it
 * with the success data or the failure's message.
 */
package app.cache.progress

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.domain.model.LeaveInfo
import app.domain.model.Resource
import app.data.remote.di.ApiProvider
import com.altelor.alliance.data.response.Failure
import com.altelor.alliance.data.response.Success
import com.altelor.alliance.query.builder.QueryParams
import kotlinx.coroutines.launch

class MyLeavesStatsViewModel internal constructor(
    private val repository: ApiProvider,
    private val empId: String,
) : ViewModel() {
    private val mutableLeaves = MutableLiveData<Resource<List<LeaveInfo>>>()
    val leaves: LiveData<Resource<List<LeaveInfo>>> = mutableLeaves
    init {
        fetchLeaveInfo(empId)
    }
    /**
     * The fetch runs in viewModelScope, so it is cancelled when the view model is cleared; a
     * response that is neither Success nor Failure leaves the state at loading.
     */
    internal fun fetchLeaveInfo(empId: String) {
        viewModelScope.launch {
            mutableLeaves.value = Resource.loading()
            val queryParams = QueryParams()
            // Filters to this employee, requests only four properties, and sorts the most recently
            // updated entries first.
            queryParams.putParam("_where", "employee='$empId'")
            queryParams.putParam("_selectedProperties", "id,leavesTaken,availableLeaves,leaveType")
            queryParams.putParam("_sortBy", "updated desc")
            val response = repository.getLeaveInfo(queryParams.params)
            if (response is Success) {
                mutableLeaves.value = Resource.success(response.data)
            }
            else if (response is Failure){
                mutableLeaves.value = Resource.error(response.error.message)
            }
        }
    }

    fun refresh() {
        fetchLeaveInfo(empId)
    }
}
