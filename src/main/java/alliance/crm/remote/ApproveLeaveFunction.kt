package alliance.crm.remote

import androidx.annotation.WorkerThread

/**
 * Shares updateLeaveStatus, passing true as the status flag.
 */
@WorkerThread
/**
 * Approve leave
 * @param leaveRequest Leave request to approve
 * */
suspend fun CrmRemoteDataSource.approveLeaveFunction(
    leaveRequest: com.google.gson.JsonObject
) = updateLeaveStatus(leaveRequest, true)
