package app.cache.display

import app.domain.model.Result2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class LoadDataCoroutine(
    private val scope: CoroutineScope,
    private val viewModel: LoadDataCoroutine2,
) {

    suspend fun execute() {
        val f1 = scope.async(block = LoadDataDeferredOneContinuation(this))
        val f2 = scope.async(block = LoadDataDeferredTwoContinuation(this))
        val f3 = scope.async(block = LoadDataDeferredThreeContinuation(this))
        f1.await()
        viewModel.viewModel.employeeId?.let { employeeId ->
            val fLeaves = scope.async { viewModel.viewModel.loadLeaves(employeeId) }
            val fHeadLeaves = scope.async { viewModel.viewModel.loadHeadLeaves(employeeId) }
            fLeaves.await()
            fHeadLeaves.await()
        }
        val f4 = scope.async { viewModel.viewModel.loadPurchaseOrders(viewModel.viewModel.serverUrl) }
        val f5 = scope.async { viewModel.viewModel.loadWorkOrders(viewModel.viewModel.serverUrl) }
        f2.await()
        f3.await()
        f4.await()
        f5.await()
        viewModel.viewModel.loadingStatusState.setValue(Result2.success(true))
    }
}
