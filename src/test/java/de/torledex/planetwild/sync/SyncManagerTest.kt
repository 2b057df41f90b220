package de.torledex.planetwild.sync

import api.model.auth.AuthSessionStatusRequest
import api.model.auth.AuthSessionStatusResponse
import api.model.auth.SignInRequest
import api.model.auth.SignInResponse
import api.model.auth.SignUpRequest
import api.model.auth.ValidateCodeRequest
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import app.model.PlatformInfo
import app.settings.installation
import app.settings.preferences
import com.russhwolf.settings.datastore.DataStoreSettings
import de.torledex.planetwild.api.auth.AuthTokenRefresher
import de.torledex.planetwild.api.auth.HttpAuthApi
import de.torledex.planetwild.api.auth.RefreshTokenExpiredHandler
import de.torledex.planetwild.api.client.AuthHeaders
import de.torledex.planetwild.api.client.HttpWildApi
import de.torledex.planetwild.api.di.baseUrl
import de.torledex.planetwild.api.di.createApiClient
import de.torledex.planetwild.api.mock.ApiMockEngine
import de.torledex.planetwild.api.mock.MockConfig
import de.torledex.planetwild.api.mock.MockWildApi
import de.torledex.planetwild.api.model.ApiSuccess
import de.torledex.planetwild.model.platform.AppEnvironment
import de.torledex.planetwild.store.CommunityVoteStore
import de.torledex.planetwild.store.DefaultProfilePictureStore
import de.torledex.planetwild.store.PushNotificationsStore
import de.torledex.planetwild.store.SqlCommunityStatsStore
import de.torledex.planetwild.store.SqlMissionReactionStore
import de.torledex.planetwild.store.SqlMissionStore
import de.torledex.planetwild.store.SqlOnboardingChecklistStore
import de.torledex.planetwild.store.SqlSubscriptionStore
import de.torledex.planetwild.store.SqlUpdateCardStore
import de.torledex.planetwild.store.UserRepository
import de.torledex.planetwild.store.WildDatabase
import de.torledex.planetwild.store.preferences.StringPreferenceWithDefault
import io.ktor.client.engine.okhttp.OkHttp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import request.failure.KtorLogger
import stubs.backend.WildBackend

/** Job 4: a sync fills every store from the backend, the mandatory missions first. */
@RunWith(RobolectricTestRunner::class)
class SyncManagerTest {
    private val backend = WildBackend().start()
    private val context get() = RuntimeEnvironment.getApplication()
    private val json = Json { ignoreUnknownKeys = true }
    private val accessToken = StringPreferenceWithDefault(DataStoreSettings(context.preferences), "accessToken")
    private val refreshToken = StringPreferenceWithDefault(DataStoreSettings(context.preferences), "refreshToken")
    private val db = WildDatabase(AndroidSqliteDriver(WildDatabase.Schema, context, "wild.db"))
    private val io = Dispatchers.IO
    private val scope = CoroutineScope(SupervisorJob())

    @After
    fun stop() = runBlocking {
        scope.cancel()
        backend.stop()
        accessToken.set("")
        refreshToken.set("")
    }

    @Test
    fun syncFillsTheStoresFromTheServer() = runBlocking {
        System.setProperty("planetwild.apiBaseUrl", backend.baseUrl)
        val baseUrl = baseUrl(AppEnvironment.Release)
        val headers = AuthHeaders(StringPreferenceWithDefault(DataStoreSettings(context.installation), "installationId")) { PlatformInfo() }
        val client = createApiClient(
            OkHttp.create(), KtorLogger(), json, accessToken, refreshToken, false,
            ApiMockEngine(MockWildApi(MockConfig()), json),
            AuthTokenRefresher(accessToken, refreshToken, baseUrl, RefreshTokenExpiredHandler(), headers),
        )
        val api = HttpWildApi(client, baseUrl, json, headers)
        val auth = HttpAuthApi(client, baseUrl, json, headers)
        auth.signUp(SignUpRequest("ada@mail.example", "Ada", "Lovelace"))
        val session = ((auth.signIn(SignInRequest("ada@mail.example")) as ApiSuccess).value as SignInResponse.MagicLinkSent).authSession
        auth.validateCode(ValidateCodeRequest(backend.lastCode("ada@mail.example")!!))
        val issued = (auth.checkAuthSessionStatus(AuthSessionStatusRequest(session)) as ApiSuccess).value
        (issued as AuthSessionStatusResponse.TokenPairIssued).tokens.let {
            accessToken.set(it.accessToken)
            refreshToken.set(it.refreshToken)
        }

        val missions = SqlMissionStore(db.missionQueries, db.upcomingMissionQueries, io)
        val users = UserRepository(db.userQueries, io)
        val cards = SqlUpdateCardStore(db.updateCardQueries, io)
        val syncManager = SyncManager(
            CommunityStatsSyncer(api, SqlCommunityStatsStore(db.communityStatsQueries, io)),
            CommunityVoteSyncer(api, CommunityVoteStore(db.communityVoteQueries, io)),
            DefaultProfilePictureSyncer(api, DefaultProfilePictureStore(db.profilePictureQueries, io)),
            MissionSyncer(api, missions, SqlMissionReactionStore(db.missionReactionQueries, io)),
            NotificationPreferencesSyncer(api, PushNotificationsStore(db.pushNotificationQueries, io)),
            SubscriptionSyncer(api, SqlSubscriptionStore(db.subscriptionQueries, io)),
            UpdateFeedSyncer(api, cards, SqlOnboardingChecklistStore(db.onboardingChecklistQueries, io)),
            UserSyncer(api, users),
            scope,
        )

        assertTrue(syncManager.sync(includeUser = true))
        assertTrue(syncManager.state.value is SyncManager.SyncState.Idle)
        assertEquals(2, missions.observeMissions().first().size)
        assertEquals("ada@mail.example", users.observeAllUsers().first()?.email)
        assertTrue(cards.observeCards().first().isNotEmpty())
    }
}
