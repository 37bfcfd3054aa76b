/*
 * Loads the current user's waiting bookings from the CRM data source and exposes them alongside a
 * matching status stream. Constructing the view model triggers a first load. Each fetch runs on
 * the IO dispatcher and posts Idle first. It then posts the bookings followed by Success, or a
 * Failure carrying the error message.
 */
package app.crm.payment.schedules

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.altelor.alliance.data.response.Failure
import com.altelor.alliance.data.response.Success
import app.domain.model.Booking
import alliance.crm.remote.CrmRemoteDataSource
import app.data.remote.di.ApiProvider
import app.model.Outcome
import com.altelor.alliance.query.QueryFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PayScheduleApprovalsViewModel(private val repository: ApiProvider) : ViewModel() {

    /**
     * Read once on first use, from the app-wide instance.
     */
    private val userId: String by lazy(UserIdProvider)
    private val events = MutableLiveData<Outcome>()
    private val schedules = MutableLiveData<List<Booking>>()

    init {
        refreshIfNeeded(true)
    }

    fun getEvents(): LiveData<Outcome> {
        return events
    }

    fun getSchedules(): LiveData<List<Booking>> {
        return schedules
    }

    fun refresh() {
        refreshIfNeeded(true)
    }

    // Without force, only reloads once schedules have been loaded before
    fun refreshIfNeeded(force: Boolean) {
        if (force) {
            fetchSchedules()
        } else {
            // Schedules stays null until a fetch succeeds, so a non-forced call before that does
            // nothing.
            if (getSchedules().value != null) {
                fetchSchedules()
            }
        }
    }

    fun fetchSchedules() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // postValue is needed because this block runs on an IO thread rather than the main
                // thread.
                events.postValue(Outcome.Idle)
                val queryParams = QueryFactory.queryWaitingByUser(userId)
                val response = (repository as CrmRemoteDataSource).getBookings(queryParams)
                if (response is Success) {
                    schedules.postValue(response.data)
                    events.postValue(Outcome.Success())
                } else if (response is Failure) {
                    events.postValue(Outcome.Failure(response.error.message))
                }
            }
        }
    }
}
