/*
 * Sends an approval or rejection of the booking's payment schedule to the CRM remote source on the
 * IO dispatcher and reports the result through the view model's action state. Parameters are
 * collected with JsonQueryBuilder and wrapped under a "data" key. Idle is posted first, then
 * Success with the status label or Failure with the error message.
 */
package app.crm.payment

import app.model.ApprovalStatus
import app.model.Outcome
import alliance.crm.remote.CrmRemoteDataSource
import com.altelor.alliance.data.response.Failure
import com.altelor.alliance.data.response.Success
import com.altelor.alliance.query.builder.JsonQueryBuilder
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

suspend fun PaymentScheduleViewModel.acceptOrRejectScheduleCoroutine(
    status: ApprovalStatus,
    rejectReason: String? = null
) = withContext(Dispatchers.IO) {

    // Posts Idle before the request so the previous outcome is replaced while this one is in
    // flight.
    _actionState.postValue(Outcome.Idle)

    val data = JSONObject()
    JsonQueryBuilder().run {
        putParam("id", bookingId)
        putParam("payschaprovalstatus", status.label)

        // Approval also moves the booking status to "Allotted", while rejection instead carries
        // the reason, which may be null.
        if (status == ApprovalStatus.APPROVED) {
            putParam("status", "Allotted")
        }

        if (status == ApprovalStatus.REJECTED) {
            putParam("payschrejectreason", rejectReason)
        }

        // Falls back to the builder's sortOrder items only when no params were collected.
        if (params.length() == 0) {
            data.put("data", sortOrder.items)
        } else {
            data.put("data", params)
        }

        // The org.json object is reparsed from its string form into a Gson JsonObject for the
        // call, and the cast throws a ClassCastException if repository is not a
        // CrmRemoteDataSource.
        when (val result = (repository as CrmRemoteDataSource).updatePayScheduleStatus(JsonParser().parse(data.toString()).asJsonObject)) {
            is Success -> {
                _actionState.postValue(Outcome.Success(status.label))
            }
            is Failure -> {
                _actionState.postValue(Outcome.Failure(result.error.message))
            }
        }
    }
}
