/*
 * Adds an HTTP Basic Authorization header, built from the username and password on
 * AllianceApp.INSTANCE, to each outgoing request.
 */
package alliance.crm.remote

import com.altelor.alliance.AllianceApp
import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()
        // The credentials are read on every request, so changed values apply to the next call.
        val credentials = Credentials.basic(AllianceApp.INSTANCE.username, AllianceApp.INSTANCE.password)

        requestBuilder.header("Authorization", credentials)

        return chain.proceed(requestBuilder.build())
    }
}
