package app.leave.viewmodel

import androidx.lifecycle.ViewModelProvider
import app.client.core.data.remote.repository.ApiRepository
import com.altelor.alliance.ui.leaves.new_leave.ApplyLeaveActivity

class ApplyLeaveViewModelLoader(private val activity: ApplyLeaveActivity) :
    () -> ApplyLeaveViewModel {
    override fun invoke(): ApplyLeaveViewModel {
        val repository = ApiRepository.getInstance(activity)
        val empId = activity.empId as String
        return ViewModelProvider(activity, ViewModelFactory(repository, empId)).get(
            ApplyLeaveViewModel::class.java
        )
    }
}
