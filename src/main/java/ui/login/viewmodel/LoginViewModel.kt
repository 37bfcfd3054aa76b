/*
 * Runs the login request and exposes its outcome as observable state. loginUser posts Idle, then
 * switches to the IO dispatcher. There it builds a query filtered by username, makes the typed
 * credentials the app user and calls the login service. It then posts Success or Failure. On
 * success the app user becomes the returned user with the typed password, and on API 23 or later
 * saveUserSession writes that user encrypted into SecurePrefs.
 */
package ui.login.viewmodel

import android.os.Build
import androidx.annotation.RequiresApi
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.domain.model.LoggedInUser
import alliance.crm.remote.LoginService
import app.model.Outcome
import com.altelor.alliance.query.PayloadEncryptor
import com.altelor.alliance.query.QueryFactory
import com.altelor.alliance.query.SecurePrefs
import com.altelor.alliance.query.builder.QueryParams
import com.altelor.alliance.AllianceApp
import com.altelor.alliance.data.response.Failure
import com.altelor.alliance.data.response.Success
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginViewModel(private val loginService: LoginService) : ViewModel() {
    /**
     * Only this view model writes the state; observers get the read-only LiveData below.
     */
    private val _loginState = MutableLiveData<Outcome>()
    val loginState: LiveData<Outcome> get() = _loginState

    fun loginUser(username: String, password: String) {
        viewModelScope.launch {
            // postValue is used because the later posts run on an IO thread, where setValue is not
            // allowed.
            _loginState.postValue(Outcome.Idle)
            withContext(Dispatchers.IO) {
                val queryParams = QueryParams()
                QueryFactory.applyPaging(queryParams, 0, 1)
                // Single quotes are doubled so the name stays a literal inside the where clause
                queryParams.putParam("_where", "username='${username.replace("'", "''")}'")
                queryParams.putParam("_selectedProperties", "id,name,username")
                // AuthInterceptor reads the app's user: the login request carries the typed credentials
                AllianceApp.INSTANCE.user = LoggedInUser("", "", username, password)

                val result = loginService.loginUser(queryParams.params)

                if (result is Success) {
                    val data = result.data
                    // The stored user keeps the typed password whatever the response carried,
                    // because saveUserSession encrypts the password from this object.
                    val userWithPassword = data.copy(password = password)
                    AllianceApp.INSTANCE.user = userWithPassword

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        saveUserSession(userWithPassword)
                    }
                    // The returned user id travels as the Success message.
                    _loginState.postValue(Outcome.Success(message = data.userId))
                } else if (result is Failure) {
                    _loginState.postValue(Outcome.Failure(result.error.message))
                }
            }
        }
    }

    // Stores the encrypted credentials and the session flags in the preferences
    @RequiresApi(23)
    fun saveUserSession(user: LoggedInUser) {
        run {
            val payload = PayloadEncryptor.encrypt(
                payload = user.username.toByteArray(),
                alias = "ezfinanzalias"
            )
            // Each !! throws if the encryptor's map lacks that key. The writes run in order, so a
            // throw leaves the earlier keys written and is_logged_in unset.
            val salt = payload["salt"]!!
            SecurePrefs.setString("username_salt", salt.toString())
            val encrypted = payload["encrypted"]!!
            SecurePrefs.setString("username", encrypted.toString())
        }
        run {
            val payload = PayloadEncryptor.encrypt(
                payload = user.password.toByteArray(),
                alias = "ezfinanzalias"
            )
            val salt = payload["salt"]!!
            SecurePrefs.setString("password_salt", salt.toString())
            val encrypted = payload["encrypted"]!!
            SecurePrefs.setString("password", encrypted.toString())
        }
        SecurePrefs.setString("name", user.name)
        SecurePrefs.setString("user_id", user.userId)
        SecurePrefs.setString("alias", "ezfinanzalias")
        SecurePrefs.setBoolean("is_logged_in", true)
    }
}
