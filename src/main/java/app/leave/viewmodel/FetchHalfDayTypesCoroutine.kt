/*
 * Loads id and name pairs of SHR_Halfdayleavetype into _halfDayTypes, posting loading first and
 * then either the data or a fixed error message that drops the failure's own text.
 */
package app.leave.viewmodel

import app.domain.model.Resource
import com.altelor.alliance.data.response.Failure
import com.altelor.alliance.data.response.Success
import com.altelor.alliance.query.builder.QueryParams

suspend fun ApplyLeaveViewModel.fetchHalfDayTypes() {
    _halfDayTypes.postValue(Resource.loading())
    val p = QueryParams()
    p.putParam("_selectedProperties", "id,name")
    val result = repository.fetchDuplets("SHR_Halfdayleavetype", p.params)
    when (result) {
        is Success -> {
            _halfDayTypes.postValue(Resource.success(result.data))
        }
        is Failure -> {
            _halfDayTypes.postValue(Resource.error("Could not fetch half day types"))
        }
    }
}
