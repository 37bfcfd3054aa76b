/*
 * Loads the employee's leave balances that have more than zero available leaves, most recently
 * updated first, into leaveBalances; on failure it logs and posts a fixed message to
 * _errorMessage.
 */
package app.leave.viewmodel

import com.altelor.alliance.data.response.Failure
import com.altelor.alliance.data.response.Success
import com.altelor.alliance.query.builder.QueryParams
import timber.log.Timber

suspend fun ApplyLeaveViewModel.fetchAvailableLeaveTypes() {
    val p = QueryParams()
    p.putParam("_where", "employee='$empId' and (availableLeaves > 0)")
    p.putParam("_selectedProperties", "id,leavesTaken,availableLeaves,leaveType")
    p.putParam("_sortBy", "updated desc")
    val result = repository.getLeaveInfo(p.params)
    when (result) {
        is Success -> {
            // No loading state is posted here, unlike the half-day fetch.
            leaveBalances.postValue(result.data)
        }
        is Failure -> {
            Timber.e("Could not fetch leave types")
            _errorMessage.postValue("Could not fetch leave types")
        }
    }
}
