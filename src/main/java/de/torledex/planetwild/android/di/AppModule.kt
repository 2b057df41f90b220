/*
 * Provides the app's dependencies, fetching long-lived ones from a ScopedInstances registry by
 * string key together with a factory that builds them. getSettingsStore and createWildApi are not
 * registered and build a new object on every call from registered parts such as the database, JSON
 * and HTTP client. createStartRunner wires diagnostics, messaging, updates, installation id,
 * analytics, one-off tasks and the emoji library into an AppStartRunner. The factories for the
 * sync manager and emoji library read appComponent, so that lateinit property must be assigned
 * before they run, or the read throws UninitializedPropertyAccessException.
 */
package de.torledex.planetwild.android.di

import android.app.Application
import android.content.Context
import com.russhwolf.settings.coroutines.FlowSettings
import de.torledex.planetwild.store.preferences.di.provideInstallationSettings
import de.torledex.planetwild.store.preferences.di.providePreferencesSettings
import com.rudderstack.android.sdk.core.RudderClient
import app.settings.Config
import de.torledex.planetwild.AppInstallationIdInitializer
import de.torledex.planetwild.AppStartRunner
import de.torledex.planetwild.MainActivityTracker
import de.torledex.planetwild.analytics.AnalyticsInitializer
import de.torledex.planetwild.analytics.InstallationIdMigration
import app.video.CachedDataSourceFactory
import app.video.VideoPlayerManager
import de.torledex.planetwild.api.client.AuthHeaders
import de.torledex.planetwild.api.client.HttpWildApi
import de.torledex.planetwild.api.di.ApiConfig
import de.torledex.planetwild.api.di.baseUrl
import de.torledex.planetwild.cio.AndroidCioPushNotificationCallback
import de.torledex.planetwild.cio.AndroidCioService
import de.torledex.planetwild.cio.CioService
import de.torledex.planetwild.diagnostics.SentryDiagnosticsService
import de.torledex.planetwild.emoji.EmojiLibrary
import de.torledex.planetwild.model.platform.AppEnvironment
import de.torledex.planetwild.notifications.PushNotificationsCounter
import de.torledex.planetwild.oneoff.OneOffExecutor
import de.torledex.planetwild.oneoff.tasks.PostOnboardingChecklist
import de.torledex.planetwild.store.SqlOnboardingChecklistStore
import de.torledex.planetwild.store.UserRepository
import de.torledex.planetwild.store.WildDatabase
import de.torledex.planetwild.store.preferences.BooleanPreference
import de.torledex.planetwild.store.preferences.IntPreference
import de.torledex.planetwild.store.preferences.StringPreference
import de.torledex.planetwild.sync.SyncManager
import de.torledex.planetwild.update.UpdateService
import io.ktor.client.HttpClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json
import app.model.PlatformInfo
import de.torledex.planetwild.store.preferences.StringPreferenceWithDefault
import app.lambdas.RouteLambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import de.torledex.planetwild.android.DispatchAction
import kotlin.coroutines.CoroutineContext

/**
 * AppModule: a root provider for all dependencies. Used for Dependency Injection.
 */
class AppModule(
    context: Context,
    platformInfo: PlatformInfo,
    config: Config,
    apiConfig: ApiConfig,
) : SharedAppModule(context, platformInfo, config, apiConfig), PlatformComponent {
    /**
     * singletonRegistry and scoped both return this same registry object.
     */
    @JvmField
    val singletons = ScopedInstances()

    /** The app component built on this module; it builds the sync manager and the emoji library. */
    lateinit var appComponent: AppComponent

    override fun singletonRegistry(): ScopedInstances = singletons

    override val scoped: ScopedInstances get() = singletons

    /**
     * Builds a new analytics client on every call from the context and the environment given by
     * getEnvironment.
     */
    override fun provideRudderClient(): RudderClient = createClient(context, getEnvironment())

    override fun createStartRunner(): AppStartRunner {
        val appScope = getAppCoroutineScope()
        val settings = getPreferencesSettings()
        // Crash reporting setting under the crashReportsEnabled key, with true as its default.
        val preferences = BooleanPreference(settings, "crashReportsEnabled", true)
        val installationSettings = getInstallationSettings()
        val installationIdPreference = StringPreferenceWithDefault(installationSettings, "installationId")
        val settingsStore = getSettingsStore()
        // The environment is fixed to Release here; it feeds both diagnostics and the messaging
        // credentials, and createWildApi also uses Release.
        val environment = AppEnvironment.Release

        val diagnosticsService =
            SentryDiagnosticsService(
                preferences,
                installationIdPreference,
                settingsStore,
                environment,
                context,
            )

        // getSettingsStore builds a new repository per call, so this is a second UserRepository
        // over the same user queries, separate from settingsStore.
        val userRepository = getSettingsStore()
        val cioCredentials = CioService.CioCredentials(environment)
        val application = context.applicationContext as Application
        // The factory here reads appComponent, so the component must be assigned before this
        // runner is created.
        val syncManager = singletons.get("de.torledex.planetwild.sync.SyncManager") { appComponent.syncManager() }
        // The counter keeps its count under pushNotificationCount and, with the sync manager, is
        // handed to the push notification callback below.
        val notificationsCounter = PushNotificationsCounter(IntPreference(getPreferencesSettings(), "pushNotificationCount"), getAppCoroutineScope())

        val cioService =
            AndroidCioService(
                userRepository,
                cioCredentials,
                application,
                environment,
                
                AndroidCioPushNotificationCallback(
                    syncManager,
                    notificationsCounter,
                ),
            )
        // Update status is stored under the updateStatus key; createWildApi builds a fresh API
        // client for this service.
        val updateService = UpdateService(createWildApi(), getJson(), StringPreference(getPreferencesSettings(), "updateStatus"))

        // The initializer and its migration each get their own StringPreferenceWithDefault, both
        // over the same installationId key in installation settings.
        val initializerSettings = getInstallationSettings()
        val installationId = StringPreferenceWithDefault(initializerSettings, "installationId")
        val migrationSettings = getInstallationSettings()
        val migrationIdPreference = StringPreferenceWithDefault(migrationSettings, "installationId")
        val installationIdInitializer =
            AppInstallationIdInitializer(
                installationId,
                
                InstallationIdMigration(
                    migrationIdPreference,
                    getPreferencesSettings(),
                ),
            )
        // RouteLambda with kind 1 is the factory for this key; the result is cast, so another type
        // registered under this key would throw here.
        val analyticsInitializer = singletons.get("de.torledex.planetwild.analytics.AnalyticsInitializer", RouteLambda(this, 1)) as AnalyticsInitializer
        val checklistCompanion = PostOnboardingChecklist.Companion
        val checklistApi = createWildApi()
        val database = getDatabase()
        // The checklist store reads the onboarding checklist queries of the shared database and is
        // given the main coroutine context.
        val checklistStore = SqlOnboardingChecklistStore(database.onboardingChecklistQueries, getCoroutineContext())
        // A second UpdateService over the same updateStatus key, passed only to the checklist
        // task.
        val checklistUpdateService = UpdateService(createWildApi(), getJson(), StringPreference(getPreferencesSettings(), "updateStatus"))
        // The set holds exactly one one-off task.
        val oneOffTasks =
            setOf(
                PostOnboardingChecklist(
                    checklistApi,
                    checklistStore,
                    checklistUpdateService,
                    getSettingsStore(),
                ),
            )
        // The executor gets the task set and the lastSuccessfulOneOff integer preference from
        // installation settings.
        val oneOffExecutor = OneOffExecutor(oneOffTasks, IntPreference(getInstallationSettings(), "lastSuccessfulOneOff"))
        val emojiLibrary = singletons.get("de.torledex.planetwild.emoji.EmojiLibrary") { appComponent.emojiLibrary() }
        // Arguments are positional and must follow AppStartRunner's constructor order.
        return AppStartRunner(
            appScope,
            diagnosticsService,
            cioService,
            updateService,
            installationIdInitializer,
            analyticsInitializer,
            oneOffExecutor,
            emojiLibrary,
        )
    }

    override val mainActivityTracker: MainActivityTracker
        get() = singletons.get("de.torledex.planetwild.MainActivityProvider") { MainActivityTracker() }

    override val playerService: VideoPlayerManager
        get() = singletons.get("de.torledex.planetwild.android.player.PlayerService") {
            // The player is built with the context and a cached data source factory over the same
            // context.
            VideoPlayerManager(context, CachedDataSourceFactory(context))
        }

    fun getAppCoroutineScope(): CoroutineScope =
        singletons.get("de.torledex.planetwild.di.AppCoroutineScope") { CoroutineScope(SupervisorJob() + Dispatchers.Default) }

    /**
     * Returns the main entry of coroutineContexts; UserRepository and the checklist store are both
     * given this context.
     */
    fun getCoroutineContext(): CoroutineContext {
        val contexts = coroutineContexts
        return contexts.main
    }

    fun getInstallationSettings(): FlowSettings =
        singletons.get("de.torledex.planetwild.store.preferences.di.InstallationSettings") { provideInstallationSettings(context) }

    /**
     * ignoreUnknownKeys lets decoding skip JSON fields that have no matching property instead of
     * failing.
     */
    fun getJson(): Json = singletons.get("kotlinx.serialization.json.Json") { Json { ignoreUnknownKeys = true } }

    fun getPreferencesSettings(): FlowSettings =
        singletons.get("de.torledex.planetwild.store.preferences.di.PreferencesSettings") { providePreferencesSettings(context) }

    /**
     * ApiClientProvider with kind 0 is the factory for the client; the result is cast to
     * HttpClient.
     */
    fun getHttpClient(): HttpClient = singletons.get("io.ktor.client.HttpClient", ApiClientProvider(this, 0)) as HttpClient

    /**
     * Builds a new repository on every call over the database's user queries and the main context.
     */
    fun getSettingsStore(): UserRepository =
        UserRepository(getDatabase().userQueries, getCoroutineContext())

    /**
     * Builds a new API client on every call, using the shared HTTP client and JSON, the Release
     * base URL, and AuthHeaders made from the installation id preference and a lambda returning
     * platformInfo.
     */
    fun createWildApi(): HttpWildApi {
        val httpClient = getHttpClient()
        val baseUrl = baseUrl(AppEnvironment.Release)
        val json = getJson()
        val installationSettings = getInstallationSettings()
        val installationId = StringPreferenceWithDefault(installationSettings, "installationId")
        return HttpWildApi(httpClient = httpClient, baseUrl = baseUrl, json = json, requestSender = AuthHeaders(installationId) { platformInfo })
    }

    /**
     * DispatchAction with kind 1 is the factory for the database; the result is cast to
     * WildDatabase.
     */
    fun getDatabase(): WildDatabase =
        singletons.get("de.torledex.planetwild.store.WildDatabase", DispatchAction(this, 1)) as WildDatabase
}
