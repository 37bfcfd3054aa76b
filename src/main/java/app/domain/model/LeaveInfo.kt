/*
 * Gson target for one leave type's balance. The counts stay strings as received, and any field
 * missing from the JSON stays null.
 */
package app.domain.model

import com.google.gson.annotations.SerializedName

data class LeaveInfo(
    @SerializedName("id")
    var id: String? = null,

    @SerializedName("availableLeaves")
    var available: String? = null,

    @SerializedName("leavesTaken")
    var taken: String? = null,

    @SerializedName("leaveType")
    var leaveTypeId: String? = null,

    @SerializedName("leaveType\$_identifier")
    var leaveType: String? = null
)
