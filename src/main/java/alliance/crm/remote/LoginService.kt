/*
 * Logs a user in by querying users with the given filter and accepting the result only when
 * exactly one user matches, while loginUser sends the work through safeApiCall with a fallback
 * message.
 */
package alliance.crm.remote

import app.domain.model.LoggedInUser
import app.data.remote.api.ApiService
import com.altelor.alliance.data.response.Error
import com.altelor.alliance.data.response.Failure
import com.altelor.alliance.data.response.Result
import com.altelor.alliance.data.response.Success
import common.util.safeApiCall

class LoginService(private val api: ApiService) {

    suspend fun loginUser(params: Map<String, Any?>): Result<LoggedInUser> =
        safeApiCall({ loginUserInternal(params) }, "Could not log in")

    suspend fun loginUserInternal(
        params: Map<String, Any?>
    ): Result<LoggedInUser> {
        val r = api.fetchUsers(params)
        // Zero or several matching users both give Failure, and a parser Failure is rebuilt so its
        // error fits Result<LoggedInUser>.
        return when (val parsed = ResponseParser.parseResponse(r, LoggedInUser::class.java)) {
            is Success -> {
                val users = parsed.data
                // Exactly one matching user is expected for a valid login
                if (users.size == 1) Success(users[0])
                else Failure(Error(message = "Could not login"))
            }
            is Failure -> Failure(parsed.error)
        }
    }
}
