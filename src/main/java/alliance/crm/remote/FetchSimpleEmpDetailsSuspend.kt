package alliance.crm.remote

import app.domain.model.Simple
import i.J

class FetchSimpleEmpDetailsSuspend(
    private val dataSource: CrmRemoteDataSource,
    private val params: Map<String, Any>
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        val response: J = dataSource.api.fetchEmployees(params)
        return ResponseParser_commonKt.parseResponse(response, Simple::class.java)
    }
}
