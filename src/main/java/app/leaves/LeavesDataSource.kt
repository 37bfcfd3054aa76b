/*
 * Paging source for leave requests, keyed by IntPair row windows. Each load call only launches a
 * coroutine in the given scope and passes work to the matching Load*Coroutine, which calls the
 * Paging callback later. reqParams is the shared base filter, and each coroutine copies it before
 * setting the row bounds.
 */
package app.leaves

import androidx.paging.PageKeyedDataSource
import app.domain.model.LeaveRequest
import app.data.remote.di.ApiProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LeavesDataSource(
    val repository: ApiProvider,
    val scope: CoroutineScope,
    val reqParams: HashMap<String, Any>
) : PageKeyedDataSource<IntPair, LeaveRequest>() {

    override fun loadInitial(
        params: LoadInitialParams<IntPair>,
        callback: LoadInitialCallback<IntPair, LeaveRequest>
    ) {
        scope.launch { LoadInitialCoroutine(this@LeavesDataSource, callback)(this) }
    }

    override fun loadBefore(params: LoadParams<IntPair>, callback: LoadCallback<IntPair, LeaveRequest>) {
        scope.launch { LoadBeforeCoroutine(this@LeavesDataSource, params, callback)(this) }
    }

    override fun loadAfter(params: LoadParams<IntPair>, callback: LoadCallback<IntPair, LeaveRequest>) {
        scope.launch { LoadAfterCoroutine(this@LeavesDataSource, params, callback)(this) }
    }
}
