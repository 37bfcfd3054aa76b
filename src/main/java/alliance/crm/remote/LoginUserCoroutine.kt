/*
 * Wraps a login call so invoking it runs loginUserInternal with params.
 */
package alliance.crm.remote

class LoginUserCoroutine(private val loginService: LoginService, private val params: Map<String, Any>) {
    suspend operator fun invoke() = loginService.loginUserInternal(params)
}
