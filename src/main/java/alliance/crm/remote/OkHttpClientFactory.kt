/*
 * Supplies a lambda that builds the base OkHttpClient with the auth interceptor and 30-second
 * connect and read timeouts.
 */
package alliance.crm.remote

import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

fun OkHttpClientFactory(): () -> OkHttpClient = {
    OkHttpClient.Builder().apply {
        addInterceptor(ApiClient.authInterceptor)
        connectTimeout(30, TimeUnit.SECONDS)
        readTimeout(30, TimeUnit.SECONDS)
    }.build()
}
