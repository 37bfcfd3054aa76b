package app.leave.viewmodel

import androidx.arch.core.util.Function
import androidx.lifecycle.MutableLiveData
import app.domain.model.Duplet
import app.domain.model.LeaveInfo

object LeaveListMapper : Function<MutableList<LeaveInfo>, MutableLiveData<List<Duplet<String?, String?>>>> {
    override fun apply(input: MutableList<LeaveInfo>?): MutableLiveData<List<Duplet<String?, String?>>> {
        val dupletList = mutableListOf<Duplet<String?, String?>>()
        val liveData = MutableLiveData<List<Duplet<String?, String?>>>()
        input?.forEach {
            dupletList.add(Duplet(it.leaveTypeId, it.leaveType))
        }
        liveData.b(dupletList)
        return liveData
    }
}
