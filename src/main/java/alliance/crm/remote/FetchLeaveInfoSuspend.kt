/*
 * Wraps one employee-leave fetch as a no-argument suspend function: each invoke calls
 * fetchEmpLeaves with the stored params and parses the response as LeaveInfo.
 */
package alliance.crm.remote

import app.domain.model.LeaveInfo
import okhttp3.ResponseBody
import retrofit2.Response

class FetchLeaveInfoSuspend(
    private val dataSource: CrmRemoteDataSource,
    private val params: Map<String, Any>
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        val response: Response<ResponseBody> = dataSource.api.fetchEmpLeaves(params)
        return ResponseParser.parseResponse(response, LeaveInfo::class.java)
    }
}
