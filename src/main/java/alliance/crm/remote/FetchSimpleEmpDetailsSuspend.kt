/*
 * Wraps the employee fetch as a no-argument suspend function: invoke sends the stored params to
 * fetchEmployees and parses the response as Simple.
 */
package alliance.crm.remote

import app.domain.model.Simple
import okhttp3.ResponseBody
import retrofit2.Response

class FetchSimpleEmpDetailsSuspend(
    private val dataSource: CrmRemoteDataSource,
    private val params: Map<String, Any>
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        val response: Response<ResponseBody> = dataSource.api.fetchEmployees(params)
        return ResponseParser.parseResponse(response, Simple::class.java)
    }
}
