/*
 * Builds leave view models that share one repository and employee id. LeavesViewModel also
 * receives the canApprove flag, while MyLeavesStatsViewModel does not. Any other requested class
 * throws IllegalArgumentException.
 */
package app.leaves

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.remote.di.ApiProvider
import app.cache.progress.MyLeavesStatsViewModel

class LeavesViewModelFactory(
    private val repository: ApiProvider,
    private val empId: String,
    private val canApprove: Boolean
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also matches supertypes. A request for ViewModel itself therefore
        // returns a LeavesViewModel, because this check runs first.
        if (modelClass.isAssignableFrom(LeavesViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return LeavesViewModel(repository, empId, canApprove) as T
        }

        if (modelClass.isAssignableFrom(MyLeavesStatsViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return MyLeavesStatsViewModel(repository, empId) as T
        }

        throw IllegalArgumentException("Unknown ViewModel class")

    }
}
