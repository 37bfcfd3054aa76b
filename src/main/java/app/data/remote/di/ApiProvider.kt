package app.data.remote.di

import android.content.Context
import alliance.crm.remote.ApiClient
import alliance.crm.remote.CrmRemoteDataSource
import app.data.remote.api.ApiService

interface ApiProvider {

    companion object {
        @Volatile
        private var cached: ApiProvider? = null
        private val lock = Any()

        fun provide(context: Context): ApiProvider {
            if (cached == null) {
                synchronized(lock) {
                    val api: ApiService = ApiClient.create(
                        ApiService::class.java,
                        context
                    )
                    cached = CrmRemoteDataSource(api)
                }
            }
            return cached!!
        }
    }
}
