package alliance.crm.remote

import app.domain.model.LeaveInfo
import i.J

class FetchLeaveInfoSuspend(
    private val dataSource: CrmRemoteDataSource,
    private val params: Map<String, Any>
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        val response: J = dataSource.api.fetchEmpLeaves(params)
        return ResponseParser_commonKt.parseResponse(response, LeaveInfo::class.java)
    }
}
