/*
 * Approves one leave request through the CRM remote source and posts Resource states to the view
 * model's messages: loading first, then the success text or the failure's message. The leave id
 * goes into a query-builder payload, which is serialized to a JSON string and reparsed into the
 * parser's object form that approveLeave takes.
 */
package app.leaves

import app.domain.model.Resource
import alliance.crm.remote.CrmRemoteDataSource
import com.altelor.alliance.query.builder.JsonQueryBuilder
import com.altelor.alliance.AllianceApp
import com.altelor.alliance.data.response.Failure
import com.altelor.alliance.data.response.Success
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

class ApproveLeaveCoroutine(private val viewModel: LeavesViewModel, private val leaveId: String) {

    suspend operator fun invoke(scope: CoroutineScope)  {
        viewModel.mutableMessages.postValue(Resource.loading())
        val data = JsonQueryBuilder().apply {
            putParam("leaveApproveId", leaveId)
        }

        val rootObj = JSONObject().apply {
            // The sortOrder items are sent only when the builder holds no params.
            if (data.params.length() == 0) {
                put("data", data.sortOrder.items)
            } else {
                put("data", data.params)
            }
        }
        val payload = rootObj.toString()
        val body = AllianceApp.INSTANCE.jsonParser.parse(payload).asJsonObject
        // The repository must be a CrmRemoteDataSource, because any other type makes this cast
        // throw ClassCastException.
        when (val response = (viewModel.getRepository() as CrmRemoteDataSource).approveLeave(
                body
            )) {
            is Success -> {
                viewModel.mutableMessages.postValue(Resource.success("Leave Approved Successfully"))
            }
            is Failure -> {
                viewModel.mutableMessages.postValue(Resource.error(response.error.message))
            }
        }
    }
}
