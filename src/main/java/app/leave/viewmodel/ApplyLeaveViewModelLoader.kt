/*
 * Supplies the apply-leave view model as a no-argument function, building it through a factory
 * from an ApiProvider repository and the activity's employee id.
 */
package app.leave.viewmodel

import androidx.lifecycle.ViewModelProvider
import app.data.remote.di.ApiProvider
import com.altelor.alliance.ui.leaves.new_leave.ApplyLeaveActivity

class ApplyLeaveViewModelLoader(private val activity: ApplyLeaveActivity) :
    () -> ApplyLeaveViewModel {
    override fun invoke(): ApplyLeaveViewModel {
        val repository = ApiProvider.provide(activity)
        // The cast requires empId to be a String; any other value throws here.
        val empId = activity.empId as String
        return ViewModelProvider(activity, ViewModelFactory(repository, empId)).get(
            ApplyLeaveViewModel::class.java
        )
    }
}
