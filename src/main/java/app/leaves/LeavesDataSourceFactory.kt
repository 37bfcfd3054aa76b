package app.leaves

import b.p.j_2
import b.p.j_2.a_2
import app.domain.model.LeaveRequest
import app.data.remote.di.ApiProvider
import e.a.B

class LeavesDataSourceFactory(
    private val repository: ApiProvider,
    private val scope: B,
    private val params: HashMap<String, Any>
) : a_2<IntPair, LeaveRequest>() {
    override fun a(): j_2<IntPair, LeaveRequest> {
        return LeavesDataSource(repository, scope, params)
    }
}
