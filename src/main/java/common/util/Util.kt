package common.util

import com.altelor.alliance.data.response.Error
import com.altelor.alliance.data.response.Failure
import com.altelor.alliance.data.response.OBResponse
import com.altelor.alliance.data.response.Result
import com.altelor.alliance.data.response.friendlyMessage
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CancellationException
import timber.log.Timber
import java.lang.reflect.Type

/**
 * Runs a remote call, turning any exception but cancellation into a [Failure] with [errorMessage]
 */
suspend fun <T : Any> safeCall(call: suspend () -> Result<T>, errorMessage: String): Result<T> =
    try {
        call()
    } catch (e: CancellationException) {
        // Cancellation is rethrown so a cancelled coroutine stops instead of reporting a failure.
        throw e
    } catch (e: Exception) {
        // The cause is only logged; the caller sees just errorMessage.
        Timber.e(e)
        Failure(Error(message = errorMessage))
    }

suspend fun <T : Any> safeApiCall(call: suspend () -> Result<T>, errorMessage: String): Result<T> =
    safeCall(call, errorMessage)

/**
 * Null for malformed JSON and also for valid JSON that is not an object, such as an array or a
 * bare string.
 */
fun parseJsonObject(json: String): JsonObject? =
    try {
        JsonParser.parseString(json).asJsonObject
    } catch (e: Exception) {
        null
    }

/**
 * Message for an HTTP status code, or [default] for the others
 */
fun errorMessage(statusCode: Int, default: String): String = Error(statusCode, default).friendlyMessage()

/**
 * The type of an [OBResponse] holding [clazz] rows, for Gson
 */
fun <T> type(clazz: Class<T>): Type = TypeToken.getParameterized(OBResponse::class.java, clazz).type
