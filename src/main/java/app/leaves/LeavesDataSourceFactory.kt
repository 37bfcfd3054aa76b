/*
 * Each create call builds a new LeavesDataSource from the same repository, scope and params map,
 * so every source, including one made after invalidation, shares that map.
 */
package app.leaves

import androidx.paging.DataSource
import app.domain.model.LeaveRequest
import app.data.remote.di.ApiProvider
import kotlinx.coroutines.CoroutineScope

class LeavesDataSourceFactory(
    private val repository: ApiProvider,
    private val scope: CoroutineScope,
    private val params: HashMap<String, Any>
) : DataSource.Factory<IntPair, LeaveRequest>() {
    override fun create(): DataSource<IntPair, LeaveRequest> {
        return LeavesDataSource(repository, scope, params)
    }
}
