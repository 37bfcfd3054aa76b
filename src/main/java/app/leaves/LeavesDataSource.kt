package app.leaves

import b.p.n
import app.domain.model.LeaveRequest
import app.data.remote.di.ApiProvider
import e.a.B

class LeavesDataSource(
    val repository: ApiProvider,
    val scope: B,
    val reqParams: HashMap<String, Any>
) : n<IntPair, LeaveRequest>()
