/*
 * Supplies a lambda that builds an HttpLoggingInterceptor logging full request and response
 * bodies.
 */
package alliance.crm.remote

import okhttp3.logging.HttpLoggingInterceptor

fun LoggingInterceptorFactory(): () -> HttpLoggingInterceptor = {
    HttpLoggingInterceptor().apply {
        level = HttpLoggingInterceptor.Level.BODY
    }
}
