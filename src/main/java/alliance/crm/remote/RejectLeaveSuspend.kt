package alliance.crm.remote

import com.google.gson.JsonObject

/**
 * Wraps a rejection of the leave in request as a suspend call.
 */
class RejectLeaveSuspend(
    private val dataSource: CrmRemoteDataSource,
    private val request: JsonObject
) : suspend () -> Any? {

    // false marks the leave as rejected
    override suspend fun invoke(): Any? = dataSource.updateLeaveStatus(request, false)
}
