package app.leaves

import b.p.n.c_2
import app.domain.model.LeaveRequest
import alliance.crm.remote.CrmRemoteDataSource
import com.altelor.alliance.data.response.Failure
import com.altelor.alliance.data.response.Success
import e.a.B

class LoadInitialCoroutine(
    private val source: LeavesDataSource,
    private val callback: c_2<IntPair, LeaveRequest>,
    ) {

    suspend operator fun invoke(scope: B) {
        val reqParams = HashMap<String, Any>(source.reqParams)
        reqParams.remove("_startRow")
        reqParams.remove("_endRow")
        reqParams["_startRow"] = 0
        reqParams["_endRow"] = 10
        j.a.b_2.c.a("loadInitial: $reqParams")
        obs(scope, reqParams)
    }

    private suspend fun obs(scope: B,reqParams: HashMap<String, Any>) {
        when (val leavesResponse = (source.repository as CrmRemoteDataSource).getLeaves(reqParams)) {
            is Success -> {
                val result = leavesResponse.data
                // only a full first page of 10 rows can be followed by another page
                val nextKey: IntPair? =
                    if (!result.isNullOrEmpty() && result.size >= 10) IntPair(
                        10,
                        20
                    ) else null
                callback.a(result, null, nextKey)
            }
            is Failure -> {
                j.a.b_2.c.b("loadInitial: error => ${leavesResponse.error.message}")
                callback.a(emptyList(), null, null)
            }
        }
    }
}
