package de.torledex.planetwild.android.di

import android.content.Context
import app.model.PlatformInfo
import app.settings.Config
import com.rudderstack.android.sdk.core.RudderClient
import de.torledex.planetwild.AppStartRunner
import de.torledex.planetwild.analytics.AnalyticsClientFactory
import de.torledex.planetwild.api.di.ApiConfig
import de.torledex.planetwild.model.platform.AppEnvironment
import kotlinx.coroutines.Dispatchers
import okhttp3.Cache
import okhttp3.OkHttpClient
import java.io.File

/**
 * The platform side of the app's module: what it is built from (context, platform info,
 * database and API config), the dispatchers, and the clients made from the context alone.
 */
abstract class SharedAppModule(
    val context: Context,
    val platformInfo: PlatformInfo,
    val config: Config,
    @JvmField val apiConfig: ApiConfig,
) : AnalyticsClientFactory, AppEnvironmentProvider {
    val coroutineContexts = CoroutineContexts(main = Dispatchers.Main, io = Dispatchers.IO)

    abstract fun singletonRegistry(): ScopedInstances

    abstract fun createStartRunner(): AppStartRunner

    override fun getEnvironment(): AppEnvironment = AppEnvironment.Release

    // The analytics client, given no write key here.
    override fun createClient(context: Context, environment: AppEnvironment): RudderClient =
        RudderClient.getInstance(context, "")

    companion object {
        // One OkHttp client setup for the API client and the payment engine, caching on disk.
        @JvmStatic
        fun createOkHttpClient(context: Context): OkHttpClient =
            OkHttpClient.Builder().cache(Cache(File(context.cacheDir, "http_cache"), 10L * 1024 * 1024)).build()
    }
}
