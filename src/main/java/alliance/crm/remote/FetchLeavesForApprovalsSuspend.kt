/*
 * Wraps the fetch of leaves awaiting approval as a no-argument suspend function: invoke sends the
 * stored params to fetchLeaves and parses the response as LeaveRequest.
 */
package alliance.crm.remote

import app.domain.model.LeaveRequest
import okhttp3.ResponseBody
import retrofit2.Response

class FetchLeavesForApprovalsSuspend(
    private val dataSource: CrmRemoteDataSource,
    private val params: HashMap<String, Any>
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        val response: Response<ResponseBody> = dataSource.api.fetchLeaves(params)
        return ResponseParser.parseResponse(response, LeaveRequest::class.java)
    }
}
