/*
 * Lazily builds one Retrofit instance on the first create call and returns service proxies cached
 * by class name. The shared OkHttpClient comes from a lazy factory that carries the auth
 * interceptor, and initRetrofit copies it and adds a connectivity check bound to the given
 * context.
 */
package alliance.crm.remote

import android.content.Context
import com.altelor.alliance.AllianceApp
import com.google.gson.Gson
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.WeakHashMap

@Suppress("unused")
object ApiClient {

    private val instanceCache = WeakHashMap<String, Any?>()

    private val loggingInterceptor by lazy(LoggingInterceptorFactory())

    val authInterceptor: Interceptor get() = authInterceptorLazy.value
    private val authInterceptorLazy: Lazy<AuthInterceptor> = lazy(AuthInterceptorFactory())

    private val okHttpClientLazy: Lazy<OkHttpClient> = lazy(OkHttpClientFactory())

    private var retrofit: Retrofit? = null
    @JvmStatic
    fun <T> create(
        clazz: Class<T>,
        context: Context
    ): T = if (retrofit == null) {
        // The context is used only here, and once retrofit is set, the recursive call takes the
        // else branch.
        initRetrofit(context)
        create(clazz, context)
    } else {
        instanceCache[clazz.name] as T? ?: retrofit!!.create(clazz).also {
            instanceCache[clazz.name] = it
        }
    }

    private fun initRetrofit(context: Context) {
        // newBuilder copies the shared client's settings, so the added interceptor stays off the
        // base client.
        val builder = okHttpClientLazy.value.newBuilder()

        val connectivityInterceptor = ConnectivityInterceptor(context)
        if (!builder.interceptors().contains(connectivityInterceptor)) {
            builder.addInterceptor(connectivityInterceptor)
        }

        retrofit = Retrofit.Builder()
            .baseUrl(AllianceApp.INSTANCE.serverUrl)
            .client(builder.build())
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .build()
    }

}
