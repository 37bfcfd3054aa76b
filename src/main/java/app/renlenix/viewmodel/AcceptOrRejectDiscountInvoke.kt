/*
 * Sends a booking's discount decision to the remote data source and reports the result through the
 * view model's action state. It builds query params from the booking id and status, converts them
 * to a Gson JsonObject, then posts Success with the status label or Failure with the error
 * message.
 */
package app.renlenix.viewmodel

import alliance.crm.remote.CrmRemoteDataSource
import app.model.ApprovalStatus
import app.model.Outcome
import com.altelor.alliance.data.response.Failure
import com.altelor.alliance.data.response.Success
import com.altelor.alliance.query.builder.JsonQueryBuilder
import com.google.gson.JsonParser
import org.json.JSONObject

class AcceptOrRejectDiscountInvoke(private val coroutine: AcceptOrRejectDiscountCoroutine) {
    suspend operator fun invoke() {
        val viewModel = coroutine.viewModel
        val jsonObj = JSONObject()
        val builder = JsonQueryBuilder()
        builder.putParam("id", viewModel.bookingId)
        builder.putParam("discountaprovalStatus", coroutine.discountStatus.label)
        // Approval also sets the booking status to Booked, while rejection adds the reject reason
        // instead, which may be null.
        if (coroutine.discountStatus == ApprovalStatus.APPROVED)
            builder.putParam("status", "Booked")
        if (coroutine.discountStatus == ApprovalStatus.REJECTED)
            builder.putParam("rejectResion", coroutine.rejectReason)
        if (builder.params.length() == 0) {
            jsonObj.put("data", builder.sortOrder.items)
        } else {
            jsonObj.put("data", builder.params)
        }
        // The org.json object is serialised and parsed again with Gson to get the JsonObject this
        // call takes. The cast throws ClassCastException if the repository is some other
        // ApiProvider.
        val result = (viewModel.repository as CrmRemoteDataSource).updateDiscountStatus(JsonParser().parse(jsonObj.toString()).asJsonObject)
        // postValue is used because this runs on an IO thread.
        when (result) {
            is Success -> viewModel.mutableActionState.postValue(Outcome.Success(coroutine.discountStatus.label))
            is Failure -> viewModel.mutableActionState.postValue(Outcome.Failure(result.error.message))
        }
    }
}
