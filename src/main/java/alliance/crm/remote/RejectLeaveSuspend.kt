package alliance.crm.remote

import c.c.b.x

class RejectLeaveSuspend(
    private val dataSource: CrmRemoteDataSource,
    private val request: x
) : suspend () -> Any? {

    // false marks the leave as rejected
    override suspend fun invoke(): Any? = dataSource.updateLeaveStatus(request, false)
}
