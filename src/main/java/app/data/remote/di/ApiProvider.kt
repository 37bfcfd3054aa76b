/*
 * Defines the app's remote operations, each a suspend call that returns a Result, except
 * submitLeave, which returns a Boolean and String pair. The companion builds a shared
 * implementation on first use. ApiClient.create makes the Retrofit ApiService from the context,
 * and CrmRemoteDataSource wraps it. Later calls return the cached instance.
 */
package app.data.remote.di

import android.content.Context
import alliance.crm.remote.ApiClient
import alliance.crm.remote.CrmRemoteDataSource
import app.data.remote.api.ApiService
import app.domain.model.Booking
import app.domain.model.Duplet
import app.domain.model.LeaveInfo
import app.domain.model.LeaveRequest
import app.domain.model.Order
import app.domain.model.OrderLine
import app.domain.model.PaymentScheduleItem
import app.domain.model.RenleNixItem
import app.domain.model.Simple
import com.altelor.alliance.data.response.Result
import com.google.gson.JsonObject

interface ApiProvider {

    suspend fun applyLeave(leave: JsonObject): Result<LeaveRequest>
    suspend fun updateDiscountStatus(booking: JsonObject): Result<List<Booking>>
    /**
     * Returns a Boolean and String pair rather than a Result, so callers cannot match it against
     * Success or Failure.
     */
    suspend fun submitLeave(request: JsonObject): Pair<Boolean, String>
    suspend fun rejectLeave(request: JsonObject): Result<Boolean>
    suspend fun approveLeave(request: JsonObject): Result<Boolean>
    suspend fun getPendingApprovalCount(filterOptions: Map<String, Any>): Result<Int>
    suspend fun getOrderLines(map: HashMap<String, Any>): Result<List<OrderLine>>
    suspend fun getLeaves(map: HashMap<String, Any>): Result<List<LeaveRequest>>
    suspend fun getPaymentSchedule(filter: Map<String, Any>): Result<List<PaymentScheduleItem>>
    suspend fun getPendingApprovals(filter: Map<String, Any>): Result<List<Order>>
    suspend fun updatePayScheduleStatus(booking: JsonObject): Result<List<Booking>>
    suspend fun acceptRejectOrder(decision: JsonObject): Result<Boolean>
    suspend fun getRenleNixItems(filter: Map<String, Any>): Result<List<RenleNixItem>>
    suspend fun getBookings(filter: Map<String, Any>): Result<List<Booking>>
    suspend fun getLeaveInfo(filter: Map<String, Any>): Result<List<LeaveInfo>>
    suspend fun getEmployeeId(filter: Map<String, Any>): Result<List<Simple>>
    suspend fun getCount(filter: Map<String, Any>): Result<Int>
    suspend fun fetchDuplets(name: String, filter: Map<String, Any>): Result<List<Duplet>>

    companion object {
        // Volatile so that a value set under the lock is seen by threads that read it outside the
        // lock.
        @Volatile
        private var cached: ApiProvider? = null
        private val lock = Any()

        // The context is used only for the first creation, and once cached is set, later calls
        // ignore it and skip the lock.
        fun provide(context: Context): ApiProvider {
            if (cached == null) {
                synchronized(lock) {
                    val api: ApiService = ApiClient.create(
                        ApiService::class.java,
                        context
                    )
                    cached = CrmRemoteDataSource(api)
                }
            }
            return cached!!
        }
    }
}
