package alliance.crm.remote

import androidx.annotation.WorkerThread
import app.domain.model.PendingItems
import com.altelor.alliance.data.response.Failure
import com.altelor.alliance.data.response.Success
import com.altelor.alliance.data.response.asModel

@WorkerThread
/**
 * Fetch the count of pending items
 * @param params Query to use when fetching remote data
 * */
suspend fun CrmRemoteDataSource.fetchCountFunction(
    params: Map<String, Any>
) = api.fetchTransactionCount(params).let {
    when (val responseBody = ResponseParser.parseResponse(it, PendingItems::class.java)) {
        is Success -> {
            // Success carries only the count. A null model throws here instead of becoming a
            // Failure.
            val pendingItems = responseBody.asModel<PendingItems>()!!
            Success(pendingItems.count)
        }
        is Failure -> responseBody
    }
}
