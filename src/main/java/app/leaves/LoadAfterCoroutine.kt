package app.leaves

import b.p.n.a_2
import b.p.n.e_2
import app.domain.model.LeaveRequest
import alliance.crm.remote.CrmRemoteDataSource
import com.altelor.alliance.data.response.Failure
import com.altelor.alliance.data.response.Success
import e.a.B

class LoadAfterCoroutine(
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
        j.a.b_2.c.a("loadAfter: params: $reqParams")
        obs(scope, positionParams, reqParams)
    }

    private suspend fun obs(scope: B, positionParams: IntPair, reqParams: HashMap<String, Any>) {
        when (val leavesResponse = (source.repository as CrmRemoteDataSource).getLeaves(reqParams)) {
            is Success -> {
                val result = leavesResponse.data
                // only a full page of 10 rows can be followed by another page
                val nextKey =
                    if (result.isNullOrEmpty() || result.size < 10) {
                        null
                    } else {
                        IntPair(
                            positionParams.second,
                            positionParams.second + 10
                        )
                    }
                callback.a(result, nextKey)
            }
            is Failure -> {
                j.a.b_2.c.b("loadAfter: error => ${leavesResponse.error.message}")
                callback.a(
                    emptyList(), null
                )
            }
        }
    }
}
