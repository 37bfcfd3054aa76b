/*
 * Loads the current user's bookings from the remote source and exposes them, together with a load
 * status, as LiveData. Creating the view model starts a fetch at once. refresh always refetches,
 * while fetchIfNeeded(false) refetches only once a list has arrived. Each fetch runs on the IO
 * dispatcher and posts Idle first, then either the list followed by Success, or a Failure carrying
 * the error message.
 */
package app.crm.booking.approvals

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import alliance.crm.remote.CrmRemoteDataSource
import app.data.remote.di.ApiProvider
import app.domain.model.Booking
import app.model.Outcome
import com.altelor.alliance.data.response.Failure
import com.altelor.alliance.data.response.Success
import com.altelor.alliance.query.QueryFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DiscountApprovalsViewModel(private val repository: ApiProvider) : ViewModel() {
    /**
     * Read through UserIdProvider on the first fetch only, then cached for the life of this view
     * model.
     */
    private val userId: String by lazy(UserIdProvider)

    private val uiState = MutableLiveData<Outcome>()
    private val approvals = MutableLiveData<List<Booking>>()

    fun getUiStateLiveData(): LiveData<Outcome> {
        return uiState
    }

    fun getApprovals(): LiveData<List<Booking>> {
        return approvals
    }


    fun refresh() {
        fetchIfNeeded(true)
    }

    fun fetchIfNeeded(userInitiated: Boolean) {
        if (userInitiated) {
            fetchDiscountApprovals()
        } else {
            // Without a user request, only reloads once approvals have been loaded
            if (getApprovals().value != null) {
                fetchDiscountApprovals()
            }
        }
    }

    private fun fetchDiscountApprovals() {
        viewModelScope.launch {

            withContext(Dispatchers.IO) {

                // postValue is needed because this runs off the main thread; Idle lets observers
                // show loading before the request.
                uiState.postValue(Outcome.Idle)
                val filter = QueryFactory.queryByUser(userId)
                // Requires the injected provider to be a CrmRemoteDataSource, otherwise the cast
                // throws.
                when (val response = (repository as CrmRemoteDataSource).getBookings(filter)) {
                    is Success -> {
                        approvals.postValue(response.data)
                        uiState.postValue(Outcome.Success())
                    }
                    is Failure -> {
                         uiState.postValue(Outcome.Failure(response.error.message))
                    }
                }
            }

        }
    }

    init {
        fetchIfNeeded(true)
    }
}
