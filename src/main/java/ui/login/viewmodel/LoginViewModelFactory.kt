/*
 * Supplies LoginViewModel instances through one process-wide factory that holds the LoginService
 * to inject.
 */
package ui.login.viewmodel

import alliance.crm.remote.LoginService
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class LoginViewModelFactory private constructor(private val loginService: LoginService) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This accepts LoginViewModel or any supertype of it; any other class throws
        // IllegalArgumentException.
        if (modelClass.isAssignableFrom(LoginViewModel::class.java)) {
            return LoginViewModel(loginService) as T
        }
        throw IllegalArgumentException("Unknown view model class")
    }

    companion object {
        @Volatile
        private var INSTANCE: LoginViewModelFactory? = null
        private val LOCK = Any()

        fun getInstance(service: LoginService) : LoginViewModelFactory {
            // The first call's service is kept, and later calls return that same instance and
            // ignore their argument.
            return INSTANCE ?: synchronized(LOCK) {
                INSTANCE ?: LoginViewModelFactory(service)
            }.also { INSTANCE = it }
        }

    }
}
