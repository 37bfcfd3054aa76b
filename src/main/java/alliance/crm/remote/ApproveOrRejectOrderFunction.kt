/*
 * Sends an accept or reject order payload and reports only whether the HTTP call succeeded:
 * Success(true) for a successful response, otherwise a Failure with a fixed message, without
 * reading the body.
 */
package alliance.crm.remote

import androidx.annotation.WorkerThread
import com.altelor.alliance.data.response.Error
import com.altelor.alliance.data.response.Failure
import com.altelor.alliance.data.response.Result
import com.altelor.alliance.data.response.Success

@WorkerThread
/**
 * Accept/reject order
 * @param order Order to approve/reject
 * */
suspend fun CrmRemoteDataSource.approveOrRejectOrderFunction(
    order: com.google.gson.JsonObject
): Result<Boolean> = api.approveOrder(order).let {
    if (it.isSuccessful) Success(true)
    else Failure(Error(message = "Could not accept/reject order"))
}
