/*
 * Backs the leave screens for one employee with a paged list of leave requests, approve and reject
 * actions, and UI flags exposed as LiveData. The list query is fixed at construction by
 * canApprove: either leaves awaiting this employee's approval or the employee's own leaves.
 * Network actions run on IO coroutines and report their outcomes through messages as Resource
 * values. The approve button is driven by onPendingCountChanged, updatePendingCount and reset,
 * which set values directly and so must be called on the main thread.
 */
package app.leaves

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.data.remote.di.ApiProvider
import app.domain.model.LeaveRequest
import app.domain.model.Resource
import com.altelor.alliance.query.QueryFactory
import app.query.builder.jsonQuery
import app.util.d
import app.util.launchIo
import com.altelor.alliance.AllianceApp
import com.altelor.alliance.data.response.Failure
import com.altelor.alliance.data.response.Success
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LeavesViewModel(
    private val repository: ApiProvider,
    employeeId: String,
    private val canApprove: Boolean
) : ViewModel() {

    private val loadingMutable = MutableLiveData<Boolean>(false)

    val loading:LiveData<Boolean> = loadingMutable

    /**
     * Loads pages of 10 with no placeholders, so the list grows only as pages arrive.
     * LeavesListingSource gets this view model as its boundary callback.
     */
    private val leaves: LiveData<PagedList<LeaveRequest>> =
        LivePagedListBuilder(
            LeavesDataSourceFactory(
                repository,
                viewModelScope,
                if (canApprove) {
                    QueryFactory.queryApproverLeaves(approverId = employeeId)
                } else {
                    QueryFactory.queryEmployeeLeaves(empId = employeeId)
                }
            ),
            PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPageSize(10)
                .build(),
        ).setBoundaryCallback(LeavesListingSource(this)).build()

    private val refreshing = MutableLiveData<Boolean>(false)

    /**
     * Internal, so other code in the module can post messages besides the actions below.
     */
    internal val mutableMessages = MutableLiveData<Resource<String>>()
    val messages: LiveData<Resource<String>> = mutableMessages

    /**
     * Becomes true on the first pending-count update and goes back to false only through reset.
     */
    var busy = false
        private set

    private val approveButtonState = MutableLiveData<Boolean>(false)
    val approveButtonEnabled: LiveData<Boolean> = approveButtonState

    private val emptyState = MutableLiveData<Boolean>(false)
    val noLeaves: LiveData<Boolean> = emptyState

    fun onEmptyStateChanged(empty: Boolean) {
        emptyState.postValue(empty)
    }

    private val countText = MutableLiveData<String?>()
    fun onPendingCountChanged(count: Int) {
        // Only the first call after a reset enables the approve button. Later calls just refresh
        // the count.
        if (!busy) {
            busy = true
            approveButtonState.value = true
        }
        updatePendingCount(count)
    }

    fun approveLeave(leaveId: String) {
        // Runs on the IO dispatcher, so results go out with postValue instead of setting the
        // value.
        viewModelScope.launch(Dispatchers.IO) {
            val res = kotlin.run {
                val payload = jsonQuery {
                    putParam("leaveApproveId", leaveId)
                }
                // jsonQuery produces a JSON string, which is parsed again into a JsonObject for
                // the request body.
                repository.approveLeave(AllianceApp.INSTANCE.jsonParser.parse(payload).asJsonObject)
            }

            when (res) {
                is Failure -> mutableMessages.postValue(Resource.error(res.error.message))
                is Success -> mutableMessages.postValue(Resource.success("Leave Approved"))
            }
        }
    }

    fun rejectLeave(leaveId: String) {
        viewModelScope.launch(Dispatchers.IO) {

            val res = kotlin.run {
                val payload = jsonQuery {
                    putParam("leaveRejectionId", leaveId)
                }
                repository.rejectLeave(AllianceApp.INSTANCE.jsonParser.parse(payload).asJsonObject)
            }


            when (res) {
                is Failure -> mutableMessages.postValue(Resource.error(res.error.message))
                is Success -> mutableMessages.postValue(Resource.success("Leave Rejected"))
            }
        }
    }

    fun updatePendingCount(count: Int) {
        // A zero count disables the button but leaves countText unchanged. For example, counts of
        // 3 and then 0 leave the label at "3" with the button disabled.
        if (count == 0) {
            approveButtonState.value = false
        } else {
            countText.value = count.toString()
        }
    }

    val countLabel: LiveData<String?> = countText

    fun getLeaves(): LiveData<PagedList<LeaveRequest>> {
        return leaves
    }

    fun getRepository(): ApiProvider {
        return repository
    }

    /**
     * Sets values directly, so it must run on the main thread. The next onPendingCountChanged
     * enables the button again.
     */
    fun reset() {
        busy = false
        approveButtonState.value = false
        countText.value = null
    }

    fun clearLeaves() {
        // Invalidating the current data source makes the LivePagedListBuilder create a new one and
        // reload from the first page.
        leaves.value?.dataSource?.invalidate()

        emptyState.postValue(false)

        loadingMutable.postValue(false)

        approveButtonState.postValue(false)
    }

    /**
     * Sends one request per leave, one after another in a single coroutine. A loading message is
     * posted before each request, and every failure posts its own error.
     */
    fun approveOrRejectLeaves(leaves: List<LeaveRequest>, approve: Boolean) {
        launchIo {
            var completedLeaves = 0
            val jsonParser = AllianceApp.INSTANCE.jsonParser
            leaves.forEach {
                mutableMessages.postValue(Resource.loading())
                val payload = jsonQuery {
                    if (approve) {
                        putParam("leaveApproveId", it.id)
                    } else {
                        putParam("leaveRejectionId", it.id)
                    }
                }
                val body = jsonParser.parse(payload).asJsonObject
                val res = if (approve) {
                    repository.approveLeave(body)
                } else {
                    repository.rejectLeave(body)
                }

                when (res) {
                    is Failure -> mutableMessages.postValue(Resource.error(res.error.message))
                    is Success -> completedLeaves += 1
                }
            }

            // For example, 3 leaves with 1 failure give completedLeaves 2, so the fallback text is
            // posted. An empty list gives 0 == 0 and reports all leaves done.
            if (completedLeaves == leaves.size) {
                val action = if (approve) {
                    "Approved"
                } else {
                    "Rejected"
                }

                mutableMessages.postValue(Resource.success("All Leaves $action"))
            } else {
                mutableMessages.postValue(Resource.success("Something went wrong"))
            }
        }
    }

    /**
     * Only logs the canApprove flag when the view model is cleared.
     */
    override fun onCleared() {
        d { "canApprove: ${canApprove} => cleared()" }
    }
}
