/*
 * Submits a leave payload through api.submitLeave and turns the parsed response into a
 * Result<LeaveRequest>. A Failure from ResponseParser passes through unchanged, while a Success is
 * rewrapped around its model, and any exception while extracting it is logged and returned as a
 * Failure.
 */
package alliance.crm.remote

import androidx.annotation.WorkerThread
import app.domain.model.LeaveRequest
import com.altelor.alliance.data.response.Error
import com.altelor.alliance.data.response.Failure
import com.altelor.alliance.data.response.Result
import com.altelor.alliance.data.response.Success
import com.altelor.alliance.data.response.asModel
import timber.log.Timber

@WorkerThread
/**
 * Apply for leave
 *
 * @param leave The payload
 * */
suspend fun CrmRemoteDataSource.applyLeaveFunction(
    leave: com.google.gson.JsonObject
): Result<LeaveRequest> {

    val result = api.submitLeave(leave)
    val responseBody = ResponseParser.parseResponse(result, LeaveRequest::class.java)

    return when (responseBody) {
        is Success -> try {
            // The !! throws when asModel yields null, which lands in the catch below as a Failure.
            val leaveRequest = responseBody.asModel<LeaveRequest>()!!
            Success(leaveRequest)
        } catch (exception: Exception) {
            Timber.e(exception)
            val message = exception.message ?: "Could not apply"
            Failure(Error(message = message))
        }
        is Failure -> responseBody
    }
}
