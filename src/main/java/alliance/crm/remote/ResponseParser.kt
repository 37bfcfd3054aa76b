/*
 * Turns a Retrofit response with a raw body into a Result holding a list of T. Gson parses
 * successful HTTP responses into an OBResponse envelope, and the envelope's status field decides
 * success. For failed HTTP responses the error body is parsed only to pull out a message. Every
 * path ends in a Result, and parse exceptions are logged and turned into Failure rather than
 * thrown.
 */
package alliance.crm.remote

import com.altelor.alliance.data.response.Error
import com.altelor.alliance.data.response.Failure
import com.altelor.alliance.data.response.OBResponse
import com.altelor.alliance.data.response.Result
import com.altelor.alliance.data.response.Success
import com.altelor.alliance.data.response.error
import com.google.gson.Gson
import common.util.errorMessage
import common.util.type
import okhttp3.ResponseBody
import timber.log.Timber

object ResponseParser {

    private val gson = Gson()

    fun <T> parseResponse(
        response: retrofit2.Response<ResponseBody>,
        clazz: Class<T>,
    ): Result<List<T>> {
        // This is the HTTP status code, not the envelope status, so a 200 whose envelope status is
        // non-zero still yields a Failure with code 200.
        val statusCode = response.raw().code

        if (response.isSuccessful) {
            val body = response.body()
            if (body != null) {
                return try {
                    // string() reads and consumes the body, so the same response cannot be parsed
                    // twice.
                    val parsedResponse: OBResponse<T> = gson.fromJson(
                        body.string(),
                        type(clazz)
                    )

                    when (parsedResponse.response.status) {
                        // Only status 0 counts as success, and any other value goes to the else
                        // branch.
                        0 -> {
                            val data = parsedResponse.response.data
                            Success(data)
                        }
                        else -> {
                            Timber.d("obResponse error: ${parsedResponse.error()}")
                            Failure(
                                Error(
                                    code = statusCode,
                                    message = parsedResponse.error() ?: "unknown error occurred"
                                )
                            )
                        }
                    }
                } catch (e: Exception) {
                    Timber.e(e)
                    Failure(Error(code = statusCode, message = e.message ?: "exception occurred"))
                }
            }
            // Reached when HTTP succeeded but the body was null.
            return Failure(Error(code = statusCode, message = "Empty Response from server"))
        }

        // This is null when there is no error body, and the check below treats an empty string the
        // same way.
        val errorBody = response.errorBody()?.string()
        Timber.d("error Body: $errorBody")
        if (!errorBody.isNullOrEmpty()) {
            return try {
                val parsedResponse: OBResponse<T> = gson.fromJson(
                    errorBody,
                    type(clazz)
                )
                Failure(
                    Error(
                        message = parsedResponse.error() ?: errorMessage(
                            statusCode,
                            "Error Occurred"
                        ),
                        code = statusCode
                    )
                )
            } catch (e: Exception) {
                Timber.e(e)
                Failure(Error(code = statusCode, message = errorMessage(statusCode, "Data format error")))
            }
        }
        // Fallback used when the error body is null or empty.
        return Failure(Error(code = statusCode, message = errorMessage(statusCode, "Error Occurred")))
    }
}
