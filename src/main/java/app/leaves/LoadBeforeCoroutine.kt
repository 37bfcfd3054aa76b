/*
 * Loads the page before a given key for LeavesDataSource, in the same way as the after-load. It
 * copies the base params, sets the row window from the key, fetches from the CRM remote source,
 * and gives the rows and the preceding window's key to the Paging callback.
 */
package app.leaves

import androidx.paging.PageKeyedDataSource
import app.domain.model.LeaveRequest
import alliance.crm.remote.CrmRemoteDataSource
import com.altelor.alliance.data.response.Failure
import com.altelor.alliance.data.response.Success
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

class LoadBeforeCoroutine(
    private val source: LeavesDataSource,
    private val params: PageKeyedDataSource.LoadParams<IntPair>,
    private val callback: PageKeyedDataSource.LoadCallback<IntPair, LeaveRequest>
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val positionParams = params.key
        // The copy leaves the shared base map untouched.
        val reqParams = HashMap<String, Any>(source.reqParams)
        reqParams.remove("_startRow")
        reqParams.remove("_endRow")
        reqParams["_startRow"] = positionParams.first
        reqParams["_endRow"] = positionParams.second
        Timber.d("loadBefore: params: $reqParams")
        loadPage(scope, positionParams, reqParams)
    }

    private suspend fun loadPage(scope: CoroutineScope, positionParams: IntPair, reqParams: HashMap<String, Any>) {
        when (val leavesResponse = (source.repository as CrmRemoteDataSource).getLeaves(reqParams)) {
            is Success -> {
                val result = leavesResponse.data
                // there is no earlier page once the start row would drop below zero
                val nextKey: IntPair? =
                    if (positionParams.first - 10 >= 0) IntPair(
                        positionParams.first - 10,
                        positionParams.second - 10
                    ) else null
                callback.onResult(result, nextKey)
            }
            is Failure -> {
                Timber.e("loadBefore: error => ${leavesResponse.error.message}")
                // On failure, an empty page with a null key ends backward paging.
                callback.onResult(emptyList(), null)
            }
        }
    }
}
