/*
 * Builds an SHR_Leave JSON record from the view model's form fields and today's date, then sends
 * it through the repository. It reports progress in _submitResult: loading first, then an error
 * message on failure, or it passes the new record's id to onSubmitClick on success.
 */
package app.leave.viewmodel

import app.domain.model.Resource
import app.util.toDateString
import app.util.toJsonBody
import com.altelor.alliance.data.response.Failure
import com.altelor.alliance.data.response.Success
import com.altelor.alliance.query.builder.JsonQueryBuilder
import org.json.JSONObject
import org.threeten.bp.LocalDate

suspend fun ApplyLeaveViewModel.applyLeave() {
    _submitResult.postValue(Resource.loading())
    try {
        val rootObj = JSONObject()
        val p = JsonQueryBuilder()
        p.putParam("_entityName", "SHR_Leave")
        p.putParam("employee", empId)
        p.putParam("leaveType", leaveType)
        p.putParam("leaveRequisitionDate", LocalDate.now().toDateString())
        // A null fromDate or toDate throws here, and the catch below turns it into an error
        // result.
        p.putParam("leaveFromDate", fromDate!!.toDateString())
        p.putParam("leaveToDate", toDate!!.toDateString())
        p.putParam("halfDay", isHalfDay)
        p.putParam("halfDayLeavetype", halfPeriod)
        p.putParam("availableLeaves", availableDays)
        p.putParam("description", reason)
        // an empty top-level map means the values sit in the nested params
        if (p.params.length() > 0) {
            rootObj.put("data", p.params)
        } else rootObj.put("data", p.sortOrder.items)
        val body = rootObj.toString().toJsonBody()
        val result = repository.applyLeave(body)
        when (result) {
            is Success -> {
                // Success posts nothing to _submitResult here, and a missing id also throws into
                // the catch.
                onSubmitClick(result.data.id!!)
            }
            is Failure -> {
                _submitResult.postValue(Resource.error(result.error.message))
            }
        }
    } catch (e: Exception) {
        _submitResult.postValue(Resource.error(e.message ?: "Something went wrong"))
    }
}
