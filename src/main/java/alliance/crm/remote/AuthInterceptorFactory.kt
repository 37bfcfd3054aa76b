/*
 * Supplies a lambda that builds a fresh AuthInterceptor, so lazy creates it on first use.
 */
package alliance.crm.remote

fun AuthInterceptorFactory(): () -> AuthInterceptor = {
    AuthInterceptor()
}
