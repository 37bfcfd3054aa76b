/*
 * Fails a request before it is sent when the device reports no connected network, by throwing
 * NoInternetException, and otherwise passes the request on unchanged.
 */
package alliance.crm.remote

import android.content.Context
import android.net.ConnectivityManager
import app.model.NoInternetException
import okhttp3.Interceptor
import okhttp3.Response

class ConnectivityInterceptor(
    val context: Context,
) :
    Interceptor {
    override fun intercept(
        chain: Interceptor.Chain,
    ): Response {
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).let {
            val activeNetworkInfo = it.activeNetworkInfo
            // A null activeNetworkInfo means there is no default network, which counts as offline.
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnected) {
                throw NoInternetException()
            }

            return chain.proceed(chain.request())
        }
    }
}
