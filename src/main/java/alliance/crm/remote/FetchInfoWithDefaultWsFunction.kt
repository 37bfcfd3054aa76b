package alliance.crm.remote

import androidx.annotation.WorkerThread
import app.domain.model.Duplet

/**
 * Returns the parsed Result unchanged, with Duplet as the expected model.
 */
@WorkerThread
/**
 * Fetch entity with default web service
 * @param wsName Entity to fetch
 * @param requestBody Map containing request body
 * */
suspend fun CrmRemoteDataSource.fetchInfoWithDefaultWsFunction(
    wsName: String,
    requestBody: Map<String, Any>
) = ResponseParser.parseResponse(api.fetchEntity(wsName, requestBody), Duplet::class.java)
