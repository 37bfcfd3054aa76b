/*
 * Implements ApiProvider by calling ApiService endpoints and turning their responses into Result
 * values, mostly through ResponseParser.parseResponse with the model class to parse into. Error
 * handling differs per method: some go through safeCall with a fixed message, some catch
 * exceptions and build a Failure themselves, and the rest add no catch of their own. Leave
 * submission and leave decisions read a "response.message" object from the raw body and decide by
 * its "severity" field. submitLeave alone returns a Pair of success flag and message instead of a
 * Result.
 */
package alliance.crm.remote

import android.util.Log
import app.domain.model.Booking
import app.domain.model.RenleNixItem
import app.domain.model.Duplet
import app.domain.model.LeaveInfo
import app.domain.model.LeaveRequest
import app.domain.model.Order
import app.domain.model.OrderLine
import app.domain.model.PaymentScheduleItem
import app.domain.model.PendingItems
import app.domain.model.Simple
import alliance.crm.remote.ResponseParser.parseResponse
import app.data.remote.api.ApiService
import app.data.remote.di.ApiProvider
import com.altelor.alliance.AllianceApp
import com.altelor.alliance.data.response.Error
import com.altelor.alliance.data.response.Failure
import com.altelor.alliance.data.response.Result
import com.altelor.alliance.data.response.Success
import com.altelor.alliance.data.response.asModel
import com.google.gson.JsonObject
import common.util.parseJsonObject
import common.util.safeCall
import okhttp3.ResponseBody
import retrofit2.Response
import timber.log.Timber

class CrmRemoteDataSource(val api: ApiService) : ApiProvider {

    override suspend fun applyLeave(leave: JsonObject): Result<LeaveRequest> = safeCall({ applyLeaveFunction(leave) }, "Could not apply leave")

    /**
     * Posts through api.createBooking and parses a Booking list, with no catch here.
     */
    override suspend fun updateDiscountStatus(booking: JsonObject): Result<List<Booking>> = parseResponse(api.createBooking(booking), Booking::class.java)

    override suspend fun submitLeave(request: JsonObject): Pair<Boolean, String> {
        return try {
            // The body is read once as a string; a null body leaves resObj null, and the method
            // then returns Pair(false, "") with an empty message.
            val res = api.submitLeaveRequest(request); val strRes = res.body()?.string(); val resObj = if (strRes != null) parseJsonObject(strRes) else null
            if (resObj != null) {
                // A missing "response" key gives a fixed invalid-response message, but a missing
                // "message", "severity" or "text" inside it throws and ends in the catch below.
                if (resObj.has("response")) {
                    val responseObj = resObj.getAsJsonObject("response"); Timber.d("submit leave: $responseObj")
                    val msgObj = responseObj.getAsJsonObject("message")
                    val severity = msgObj.get("severity").asString; val message = msgObj.get("text").asString
                    // Only the exact lowercase "success" counts; any other severity returns false
                    // with the server text, so severity "warning" with text "Overlap" gives
                    // (false, "Overlap").
                    if (severity == "success") Pair(true, message) else Pair(false, message)
                } else return Pair(false, "Received Invalid Response")
            } else Pair(false, "")
        } catch (e: Exception) { Timber.e(e); Pair(false, "Could not submit leave") }
    }

    override suspend fun rejectLeave(request: JsonObject) = safeCall({ updateLeaveStatus(request, false) }, "Could not reject leave")

    override suspend fun approveLeave(request: JsonObject) = safeCall({ updateLeaveStatus(request, true) }, "Could not approve leave")

    // Maps the "severity" of the server message to a success or a failure with the server's text.
    suspend fun updateLeaveStatus(request: JsonObject, isApproving: Boolean): Result<Boolean> {
        // The request is sent before the try, so an exception from the call itself escapes this
        // method's catch.
        val res: Response<ResponseBody> = if (isApproving) api.approveLeave(request) else api.submitLeaveRejection(request)
        return try {
            // A missing key or a value that is not an object throws here, and the catch turns it
            // into "Could not approve leave" or "Could not reject leave".
            val responseObj = AllianceApp.INSTANCE.jsonParser.parse(res.body()?.string()).asJsonObject["response"].asJsonObject
            val msgObj = responseObj.get("message").asJsonObject; val severity = msgObj.get("severity").asString

            when {
                severity == "success" -> Success(true)
                // The server text is kept only for "Error" or "error"; any other non-success
                // severity gets the generic message.
                severity == "Error" || severity == "error" -> Failure(Error(null, msgObj.get("text").asString))
                else -> Failure(Error(null, "Something went wrong"))
            }
        } catch (e: Exception) { Log.e("CrmRemoteDataSource", e.message.toString()); Failure(Error(null, "Could not ${if (isApproving) "approve" else "reject"} leave")) }
    }

    override suspend fun getPendingApprovalCount(filterOptions: Map<String, Any>): Result<Int> =
        try {
            // A Failure passes through unchanged; on Success only the count of the parsed
            // PendingItems is returned, and a null model fails the !! and is caught below.
            when (val wrapper = parseResponse(api.fetchPendingApprovals(filterOptions), PendingItems::class.java)) {
                is Failure -> wrapper
                is Success -> Success(wrapper.asModel<PendingItems>()!!.count)
            }
        } catch (e: Exception) { Failure(Error(null, e.message ?: "Error in fetching no of pending approvals")) }


    /**
     * Any exception becomes a fixed message, so its own message is dropped.
     */
    override suspend fun getOrderLines(map: HashMap<String, Any>) =
        try { parseResponse(api.fetchOrderLines(map), OrderLine::class.java) } catch (e: Exception) { Failure(Error(null, "Could not fetch order lines")) }



    override suspend fun getLeaves(map: HashMap<String, Any>): Result<List<LeaveRequest>> = safeCall({ parseResponse(api.fetchLeaves(map), LeaveRequest::class.java) }, "Could not fetch leaves")

    override suspend fun getPaymentSchedule(filter: Map<String, Any>): Result<List<PaymentScheduleItem>> =
        parseResponse(api.fetchPaymentLines(filter), PaymentScheduleItem::class.java)

    override suspend fun getPendingApprovals(filter: Map<String, Any>): Result<List<Order>> =
        try {
            parseResponse(api.fetchOrders(filter), Order::class.java)
        } catch (e: Exception) {
            Failure(Error(null, e.message ?: "Could not fetch pending approvals"))
        }

    /**
     * Posts through api.createBookingEntry and parses a Booking list, with no catch here.
     */
    override suspend fun updatePayScheduleStatus(booking: JsonObject) = parseResponse(api.createBookingEntry(booking), Booking::class.java)
    override suspend fun acceptRejectOrder(decision: JsonObject): Result<Boolean> = safeCall({ approveOrRejectOrderFunction(decision) }, "Could not accept/reject order")
    override suspend fun getRenleNixItems(filter: Map<String, Any>): Result<List<RenleNixItem>> =
        parseResponse(api.fetchCostSheets(filter), RenleNixItem::class.java)

    override suspend fun getBookings(filter: Map<String, Any>) =
        try { parseResponse(api.fetchBookings(filter), Booking::class.java) } catch (e: Exception) { Failure(Error(100, e.message ?: "Could not fetch bookings")) }

    override suspend fun getLeaveInfo(filter: Map<String, Any>): Result<List<LeaveInfo>> = safeCall({ parseResponse(api.fetchEmpLeaves(filter), LeaveInfo::class.java) }, "Could not fetch leave info")

    override suspend fun getEmployeeId(filter: Map<String, Any>): Result<List<Simple>> = safeCall({ parseResponse(api.fetchEmployees(filter), Simple::class.java) }, "Could not get employee id")

    override suspend fun getCount(filter: Map<String, Any>): Result<Int> = safeCall({ fetchCountFunction(filter) }, "Something went wrong")

    /**
     * The name is passed to api.fetchEntity together with the filter, and the result is parsed as
     * Duplet items.
     */
    override suspend fun fetchDuplets(name: String, filter: Map<String, Any>): Result<List<Duplet>> = safeCall({ parseResponse(api.fetchEntity(name, filter), Duplet::class.java) }, "Fetch failed")
}
