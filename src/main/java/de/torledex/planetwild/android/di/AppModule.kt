package de.torledex.planetwild.android.di

import activity.ActivityProviderFactory
import android.app.Application
import android.content.Context
import androidx.compose.animation.core.Y_2
import client.ClientInfo
import com.russhwolf.settings.coroutines.c_2
import app.settings.Config
import de.torledex.planetwild.AppInstallationIdInitializer
import de.torledex.planetwild.AppStartRunner
import de.torledex.planetwild.MainActivityProvider
import de.torledex.planetwild.analytics.AnalyticsInitializer
import de.torledex.planetwild.analytics.InstallationIdMigration
import de.torledex.planetwild.android.DatabaseFactory
import de.torledex.planetwild.android.player.PlayerService
import de.torledex.planetwild.api.client.AuthHeaders
import de.torledex.planetwild.api.client.HttpWildApi
import de.torledex.planetwild.api.di.ApiConfig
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
import injection.AppDependencies
import io.ktor.client.HttpClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json
import lambdas.IndexedLambda
import lambdas.IndexedProvider
import app.model.PlatformInfo
import prefutil.PreferenceOutlines
import providers.AnalyticsProvider
import providers.EmojiProvider
import providers.ScopeProvider
import providers.SyncProvider
import settings.AppSettings
import kotlin.coroutines.CoroutineContext

/**
 * AppModule: a root provider for all dependencies. Used for Dependency Injection.
 */
class AppModule(
    context: Context,
    appSettings: AppSettings,
    platformInfo: PlatformInfo,
    config: Config,
    apiConfig: ApiConfig,
) : SharedAppModule(context, appSettings, platformInfo, config, apiConfig), AppDependencies {
    /**
     * Every lookup below passes a name string together with a provider. Each result is then cast
     * to the expected type.
     */
    @JvmField
    val singletons = Y_2()

    override fun singletonRegistry(): Y_2 = singletons

    override fun createStartRunner(): AppStartRunner {
        val appScope = getAppCoroutineScope()
        val settings = getPreferencesSettings()
        // A missing crashReportsEnabled entry reads as true, so crash reporting stays on until it
        // is turned off.
        val preferences = BooleanPreference(settings, "crashReportsEnabled", default = true)
        val installationSettings = getInstallationSettings()
        val installationIdPreference = PreferenceOutlines.stringWithDefault(installationSettings, "settings", installationSettings, "installationId")
        val settingsStore = getSettingsStore()
        // This environment is fixed to Release here, and createWildApi also uses Release for its
        // base URL. Keep the two in step.
        val environment = AppEnvironment.Release

        val diagnosticsService =
            SentryDiagnosticsService(
                crashReportsEnabledPreference = preferences,
                installationIdPreference = installationIdPreference,
                settingsStore = settingsStore,
                appEnvironment = environment,
                context = context,
            )

        // getSettingsStore builds a new UserRepository on every call, so diagnostics, messaging
        // and the checklist task each get their own instance.
        val userRepository = getSettingsStore()
        val cioCredentials = CioService.CioCredentials(environment)
        val application = context.applicationContext as Application
        // If the value under this name is not a SyncManager, the cast throws ClassCastException.
        // The same applies to every lookup in this class.
        val syncManager = singletons.b("de.torledex.planetwild.sync.SyncManager", SyncProvider(this, 1)) as SyncManager
        val notificationsCounter = PushNotificationsCounter(IntPreference(getPreferencesSettings(), "pushNotificationCount"), getAppCoroutineScope())

        val cioService =
            AndroidCioService(
                userRepository = userRepository,
                cioCredentials = cioCredentials,
                application = application,
                appEnvironment = environment,
                pushNotificationCallback =
                AndroidCioPushNotificationCallback(
                    syncManager = syncManager,
                    notificationsCounter = notificationsCounter,
                ),
            )
        // The UpdateService given to PostOnboardingChecklist uses the same "updateStatus" key in
        // preferences settings. Rename the key in both places together.
        val updateService = UpdateService(createWildApi(), getJson(), StringPreference(getPreferencesSettings(), "updateStatus"))

        val initializerSettings = getInstallationSettings()
        // Every installation id preference in this class uses the key "installationId" in
        // installation settings. Changing it in only one place would split them.
        val installationId = PreferenceOutlines.stringWithDefault(initializerSettings, "settings", initializerSettings, "installationId")
        val migrationSettings = getInstallationSettings()
        val migrationIdPreference = PreferenceOutlines.stringWithDefault(migrationSettings, "settings", migrationSettings, "installationId")
        val installationIdInitializer =
            AppInstallationIdInitializer(
                installationId = installationId,
                installationIdMigration =
                InstallationIdMigration(
                    installationIdPreference = migrationIdPreference,
                    preferencesSettings = getPreferencesSettings(),
                ),
            )
        val analyticsInitializer = singletons.b("de.torledex.planetwild.analytics.AnalyticsInitializer", AnalyticsProvider(this, 1)) as AnalyticsInitializer
        val checklistCompanion = PostOnboardingChecklist.Companion
        val checklistApi = createWildApi()
        val database = getDatabase()
        val checklistStore = SqlOnboardingChecklistStore(database.onboardingTaskQueries(), getCoroutineContext())
        val checklistUpdateService = UpdateService(createWildApi(), getJson(), StringPreference(getPreferencesSettings(), "updateStatus"))
        val oneOffTasks =
            setOf(
                PostOnboardingChecklist(
                    api = checklistApi,
                    checklistStore = checklistStore,
                    updateService = checklistUpdateService,
                    userRepository = getSettingsStore(),
                ),
            )
        // The last successful one-off is kept in installation settings, not in preferences
        // settings, under the key "lastSuccessfulOneOff".
        val oneOffExecutor = OneOffExecutor(oneOffTasks, IntPreference(getInstallationSettings(), "lastSuccessfulOneOff"))
        val emojiLibrary = singletons.b("de.torledex.planetwild.emoji.EmojiLibrary", EmojiProvider(this, 2)) as EmojiLibrary
        return AppStartRunner(
            appScope = appScope,
            diagnosticsService = diagnosticsService,
            cioService = cioService,
            updateService = updateService,
            installationIdInitializer = installationIdInitializer,
            analyticsInitializer = analyticsInitializer,
            oneOffExecutor = oneOffExecutor,
            emojiLibrary = emojiLibrary,
        )
    }

    /**
     * dispatchers and getCoroutineContext both read from coroutines.contexts.
     */
    override val dispatchers get() = coroutines.contexts

    override val mainActivityProvider: MainActivityProvider
        get() = singletons.b("de.torledex.planetwild.MainActivityProvider", ActivityProviderFactory(1)) as MainActivityProvider

    override val playerService: PlayerService
        get() = singletons.b("de.torledex.planetwild.android.player.PlayerService", PlayerServiceProvider(this, 0)) as PlayerService

    fun getAppCoroutineScope(): CoroutineScope =
        singletons.b("de.torledex.planetwild.di.AppCoroutineScope", ScopeProvider(this, 1)) as CoroutineScope

    /**
     * This returns the main context. UserRepository and SqlOnboardingChecklistStore receive it.
     */
    fun getCoroutineContext(): CoroutineContext {
        val contexts = coroutines.contexts
        return contexts.main
    }

    fun getInstallationSettings(): c_2 =
        singletons.b("de.torledex.planetwild.store.preferences.di.InstallationSettings", InstallationSettingsProvider(this, 0)) as c_2

    fun getJson(): Json = singletons.b("kotlinx.serialization.json.Json", IndexedLambda(this, 3)) as Json

    fun getPreferencesSettings(): c_2 =
        singletons.b("de.torledex.planetwild.store.preferences.di.PreferencesSettings", IndexedProvider(this, 2)) as c_2

    fun getSettingsStore(): UserRepository =
        UserRepository(getDatabase().database(), getCoroutineContext())

    fun createWildApi(): HttpWildApi {
        val httpClient = singletons.b("io.ktor.client.HttpClient", ProviderLambda(this, 0)) as HttpClient
        // The base URL always follows AppEnvironment.Release, whatever environment the constructor
        // arguments describe.
        val baseUrl = SharedAppModule.baseUrlFor(AppEnvironment.Release)
        val json = getJson()
        val installationSettings = getInstallationSettings()
        val installationId = PreferenceOutlines.stringWithDefault(installationSettings, "settings", installationSettings, "installationId")
        // Each call builds a new HttpWildApi, and createStartRunner alone calls this method three
        // times. The installation id is read through its own preference on every call.
        return HttpWildApi(httpClient = httpClient, baseUrl = baseUrl, json = json, authHeaders = AuthHeaders(installationId, ClientInfo(0)))
    }

    fun getDatabase(): WildDatabase =
        singletons.b("de.torledex.planetwild.store.WildDatabase", DatabaseFactory(this, 1)) as WildDatabase
}
