/*
 * Declares the Retrofit endpoints the app calls. Each method is a suspend call returning the raw
 * Response<ResponseBody>, which leaves status checks and JSON decoding to callers such as
 * ResponseParser.parseResponse. POST methods send a Gson JsonObject as the body, and GET methods
 * turn a map into query parameters.
 */
package app.data.remote.api

import com.google.gson.JsonObject
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * Stops Kotlin from writing wildcard generics such as Map<String, ? extends Object> into the
 * signatures that Retrofit reads through reflection.
 */
@JvmSuppressWildcards
interface ApiService {

    /**
     * Paths that start with a slash resolve from the host root and ignore any path in the base
     * URL, while paths without one, such as WEC_Booking, are appended to the base URL.
     */
    @POST("/allianceerp/ws/com.sysfore.humanresource.LeaveSubmitService")
    suspend fun submitLeaveRequest(
        @Body data: JsonObject
    ): Response<ResponseBody>

    @POST("/allianceerp/ws/com.sysfore.humanresource.LeaveApprovalService")
    suspend fun approveLeave(
        @Body data: JsonObject
    ): Response<ResponseBody>

    @POST("/allianceerp/ws/com.sysfore.humanresource.LeaveRejectionService")
    suspend fun submitLeaveRejection(
        @Body data: JsonObject
    ): Response<ResponseBody>

    @POST("/allianceerp/ws/com.saksham.approval.OrderApprove")
    suspend fun approveOrder(
        @Body data: JsonObject
    ): Response<ResponseBody>

    @GET("/allianceerp/ws/com.altelor.projectcrm.pendingApprovals")
    suspend fun fetchPendingApprovals(
        @QueryMap params: Map<String, Any>
    ): Response<ResponseBody>

    @POST("WEC_Booking")
    suspend fun createBooking(
        @Body booking: JsonObject
    ): Response<ResponseBody>

    /**
     * Posts to the same WEC_Booking path as createBooking, so both send identical requests for the
     * same body.
     */
    @POST("WEC_Booking")
    suspend fun createBookingEntry(
        @Body booking: JsonObject
    ): Response<ResponseBody>

    @POST("SHR_Leave")
    suspend fun submitLeave(
        @Body leave: JsonObject
    ): Response<ResponseBody>

    @GET("/allianceerp/ws/com.saksham.approval.GetTransactionCount")
    suspend fun fetchTransactionCount(
        @QueryMap params: Map<String, Any>
    ): Response<ResponseBody>

    @GET("OrderLine")
    suspend fun fetchOrderLines(
        @QueryMap params: HashMap<String, Any>
    ): Response<ResponseBody>

    @GET("WEC_BRenleNix")
    suspend fun fetchCostSheets(
        @QueryMap params: Map<String, Any>
    ): Response<ResponseBody>

    @GET("SHR_Leave")
    suspend fun fetchLeaves(
        @QueryMap params: HashMap<String, Any>
    ): Response<ResponseBody>

    @GET("WEC_Booking")
    suspend fun fetchBookings(
        @QueryMap params: Map<String, Any>
    ): Response<ResponseBody>

    /**
     * The entity string goes into the path with Retrofit's default URL encoding, so one method can
     * read any entity by name.
     */
    @GET("/allianceerp/org.openbravo.service.json.jsonrest/{entity}")
    suspend fun fetchEntity(
        @Path("entity") entity: String,
        @QueryMap params: Map<String, Any>
    ): Response<ResponseBody>

    @GET("WEC_Bpaymentschline")
    suspend fun fetchPaymentLines(
        @QueryMap params: Map<String, Any>
    ): Response<ResponseBody>

    @GET("SHR_Emp_Leave")
    suspend fun fetchEmpLeaves(
        @QueryMap params: Map<String, Any>
    ): Response<ResponseBody>

    @GET("SHR_Employee")
    suspend fun fetchEmployees(
        @QueryMap params: Map<String, Any?>
    ): Response<ResponseBody>

    @GET("Order")
    suspend fun fetchOrders(
        @QueryMap params: Map<String, Any>
    ): Response<ResponseBody>

    /**
     * Retrofit rejects a query map that holds a null value, so callers must drop null entries
     * despite the Any? type.
     */
    @GET("ADUser")
    suspend fun fetchUsers(
        @QueryMap params: Map<String, Any?>
    ): Response<ResponseBody>
}
