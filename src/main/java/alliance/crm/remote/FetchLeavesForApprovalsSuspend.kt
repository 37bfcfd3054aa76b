package alliance.crm.remote

import app.domain.model.LeaveRequest
import i.J

class FetchLeavesForApprovalsSuspend(
    private val dataSource: CrmRemoteDataSource,
    private val params: HashMap<String, Any>
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        val response: J = dataSource.api.fetchLeaves(params)
        return ResponseParser_commonKt.parseResponse(response, LeaveRequest::class.java)
    }
}
