package app.leaves

import b.p.n.a_2
import b.p.n.e_2
import app.domain.model.LeaveRequest
import alliance.crm.remote.CrmRemoteDataSource
import com.altelor.alliance.data.response.Failure
import com.altelor.alliance.data.response.Success
import e.a.B

class LoadBeforeCoroutine(
    private val source: LeavesDataSource,
    private val params: e_2<IntPair>,
    private val callback: a_2<IntPair, LeaveRequest>
) {

    suspend operator fun invoke(scope: B) {
        val positionParams = params.a
        val reqParams = HashMap<String, Any>(source.reqParams)
        reqParams.remove("_startRow")
        reqParams.remove("_endRow")
        reqParams["_startRow"] = positionParams.first
        reqParams["_endRow"] = positionParams.second
        j.a.b_2.c.a("loadBefore: params: $reqParams")
        obs(scope, positionParams, reqParams)
    }

    private suspend fun obs(scope: B, positionParams: IntPair, reqParams: HashMap<String, Any>) {
        when (val leavesResponse = (source.repository as CrmRemoteDataSource).getLeaves(reqParams)) {
            is Success -> {
                val result = leavesResponse.data
                // there is no earlier page once the start row would drop below zero
                val nextKey: IntPair? =
                    if (positionParams.first - 10 >= 0) IntPair(
                        positionParams.first - 10,
                        positionParams.second - 10
                    ) else null
                callback.a(result, nextKey)
            }
            is Failure -> {
                j.a.b_2.c.b("loadBefore: error => ${leavesResponse.error.message}")
                callback.a(emptyList(), null)
            }
        }
    }
}
