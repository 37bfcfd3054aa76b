/*
 * Turns leave balance records into a new LiveData of Duplet pairs of leave type id and name; the
 * value is set directly, so apply must run on the main thread.
 */
package app.leave.viewmodel

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.domain.model.Duplet
import app.domain.model.LeaveInfo

object LeaveListMapper : Function<List<LeaveInfo>, LiveData<List<Duplet>>> {
    override fun apply(input: List<LeaveInfo>?): MutableLiveData<List<Duplet>> {
        val dupletList = mutableListOf<Duplet>()
        val liveData = MutableLiveData<List<Duplet>>()
        // A null input gives an empty list; a record missing either field throws.
        input?.forEach {
            dupletList.add(Duplet(it.leaveTypeId!!, it.leaveType!!))
        }
        liveData.value = dupletList
        return liveData
    }
}
