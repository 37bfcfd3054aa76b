/*
 * Loads the first page for LeavesDataSource. It copies the base params, forces the window to rows
 * 0 to 10, fetches from the CRM remote source, and hands the rows to the initial Paging callback
 * with keys for the neighbouring pages.
 */
package app.leaves

import androidx.paging.PageKeyedDataSource
import app.domain.model.LeaveRequest
import alliance.crm.remote.CrmRemoteDataSource
import com.altelor.alliance.data.response.Failure
import com.altelor.alliance.data.response.Success
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

class LoadInitialCoroutine(
    private val source: LeavesDataSource,
    private val callback: PageKeyedDataSource.LoadInitialCallback<IntPair, LeaveRequest>,
    ) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // Any _startRow or _endRow in the base params is replaced, so the first page always starts
        // at row 0.
        val reqParams = HashMap<String, Any>(source.reqParams)
        reqParams.remove("_startRow")
        reqParams.remove("_endRow")
        reqParams["_startRow"] = 0
        reqParams["_endRow"] = 10
        Timber.d("loadInitial: $reqParams")
        loadPage(scope, reqParams)
    }

    private suspend fun loadPage(scope: CoroutineScope,reqParams: HashMap<String, Any>) {
        when (val leavesResponse = (source.repository as CrmRemoteDataSource).getLeaves(reqParams)) {
            is Success -> {
                val result = leavesResponse.data
                // only a full first page of 10 rows can be followed by another page
                val nextKey: IntPair? =
                    if (!result.isNullOrEmpty() && result.size >= 10) IntPair(
                        10,
                        20
                    ) else null
                // The previous key is always null, so Paging never asks for a page before the
                // first.
                callback.onResult(result, null, nextKey)
            }
            is Failure -> {
                Timber.e("loadInitial: error => ${leavesResponse.error.message}")
                callback.onResult(emptyList(), null, null)
            }
        }
    }
}
