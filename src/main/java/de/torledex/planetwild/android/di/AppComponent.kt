/*
 * Wires the app's objects by hand: each method builds a service, store, API client or presenter
 * from the others, and navGraphEntries registers each screen's route on the navigation graph. Most
 * methods build a new object on every call. The ones wrapped in platformComponent.scoped.get build
 * once and return the cached instance afterwards, so callers share, for example, the navigator,
 * the sync manager, the waiting hall queue and the payment service. Every Sql store reads its
 * queries from the module's database and runs on the IO context from storeContext. Preferences are
 * string-keyed objects over the module's FlowSettings, so separate objects built over the same key
 * read the same stored value. Route entries get lambdas or factory objects rather than presenters.
 */
package de.torledex.planetwild.android.di

import android.app.Application
import androidx.navigation.NavGraphBuilder
import contact.ContactDetailsProvider
import androidx.navigation.NavType
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import app.lambdas.RouteLambda
import app.settings.Config
import com.russhwolf.settings.coroutines.FlowSettings
import de.torledex.planetwild.android.nav.routeOf
import de.torledex.planetwild.api.di.ApiConfig
import de.torledex.planetwild.api.di.baseUrl
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.waitinghall.WaitingHallPresenter
import kotlinx.serialization.json.Json
import app.model.PlatformInfo
import coil.Coil
import de.torledex.planetwild.MainPresenter
import de.torledex.planetwild.NavDestinationResolver
import de.torledex.planetwild.analytics.AnalyticsInitializer
import de.torledex.planetwild.analytics.RudderAnalytics
import de.torledex.planetwild.api.auth.HttpAuthApi
import de.torledex.planetwild.api.auth.RefreshTokenExpiredHandler
import de.torledex.planetwild.api.client.AuthHeaders
import de.torledex.planetwild.api.client.HttpWildApi
import de.torledex.planetwild.auth.MagicLinkEvents
import de.torledex.planetwild.auth.AuthPresenter
import de.torledex.planetwild.auth.AuthenticationContext
import de.torledex.planetwild.auth.MagicLinkPresenter
import email.EmailSender
import de.torledex.planetwild.auth.AuthService
import de.torledex.planetwild.auth.AuthStatusService
import de.torledex.planetwild.download.AndroidImagePreloader
import de.torledex.planetwild.emoji.EmojiLibrary
import de.torledex.planetwild.missions.MissionService
import de.torledex.planetwild.model.platform.AppEnvironment
import de.torledex.planetwild.nav.DeepLink
import de.torledex.planetwild.nav.DeepLinkHandler
import de.torledex.planetwild.nav.NavigationDispatcher
import de.torledex.planetwild.nav.UrlOpener
import de.torledex.planetwild.notifications.PushNotificationsCounter
import de.torledex.planetwild.payment.PaymentService
import de.torledex.planetwild.payment.ChangeMembershipPresenter
import de.torledex.planetwild.payment.PaymentUpdatePresenter
import de.torledex.planetwild.permission.NotificationPermissionChecker
import de.torledex.planetwild.review.AndroidAppReviewLauncher
import de.torledex.planetwild.review.AppReviewService
import de.torledex.planetwild.store.CommunityVoteStore
import de.torledex.planetwild.android.NavDispatch
import de.torledex.planetwild.missions.MissionsGridPresenter
import de.torledex.planetwild.stats.StatsPresenter
import de.torledex.planetwild.user.ReferralCodePresenter
import de.torledex.planetwild.android.share.AndroidSharer
import de.torledex.planetwild.download.Downloader
import de.torledex.planetwild.onboardsurvey.SurveyPersonaPresenter
import de.torledex.planetwild.attribution.NameAttributionPresenter
import de.torledex.planetwild.linkedin.LinkedInDetailsPresenter
import de.torledex.planetwild.store.DatabaseClearer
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
import de.torledex.planetwild.store.preferences.BooleanPreference
import de.torledex.planetwild.store.preferences.IntPreference
import de.torledex.planetwild.store.preferences.StringPreference
import de.torledex.planetwild.store.preferences.StringPreferenceWithDefault
import de.torledex.planetwild.sync.SyncManager
import de.torledex.planetwild.sync.UserSyncer
import de.torledex.planetwild.update.UpdateService
import de.torledex.planetwild.updates.OnboardingChecklistService
import de.torledex.planetwild.updates.UpdateFeedService
import de.torledex.planetwild.user.SessionService
import de.torledex.planetwild.user.UserService
import de.torledex.planetwild.util.MainActivityForegroundFlow
import de.torledex.planetwild.vote.CommunityVoteService
import de.torledex.planetwild.waitinghall.WaitingHallQueue
import io.ktor.client.HttpClient
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext
import de.torledex.planetwild.missions.MissionsMapPresenter
import de.torledex.planetwild.web.WebViewPresenter
import de.torledex.planetwild.auth.SignUpPresenter
import de.torledex.planetwild.account.AccountCompletionPresenter
import de.torledex.planetwild.attribution.SurveyOriginMorePresenter
import de.torledex.planetwild.model.onboardsurvey.SurveyOriginSource
import de.torledex.planetwild.settings.ChangeNamePresenter
import de.torledex.planetwild.settings.AboutPresenter
import de.torledex.planetwild.settings.MembershipPresenter
import de.torledex.planetwild.vote.CommunityVoteIntroPresenter
import de.torledex.planetwild.updates.UpdatesPresenter

// Dependency graph of the app; scoped instances are cached by the platform component under their type name.
class AppComponent(
    platformComponent: PlatformComponent,
) : BaseAppComponent(platformComponent) {

    /**
     * Runs after BaseAppComponent's constructor has finished, so nothing run from that constructor
     * can reach this component through the module.
     */
    init {
        // AppModule's own lookups of the sync manager and the emoji library reach this component.
        module.appComponent = this
    }

    /**
     * Builds a new store on every call, like each Sql store here; only the database behind the
     * queries and the coroutine context are common to all the objects built this way.
     */
    fun onboardingChecklistStore(): SqlOnboardingChecklistStore {
        val db = wildDatabase()
        val queries = db.onboardingChecklistQueries
        val context = storeContext()
        return SqlOnboardingChecklistStore(queries, context)
    }

    /**
     * Cached, so the API client and subscription store from the first call stay with the one
     * PaymentService that both the session service and the payment-update presenter receive.
     */
    fun paymentService(): PaymentService {
        val component = platformComponent
        return component.scoped.get("de.torledex.planetwild.payment.PaymentService") { PaymentService(wildApi(), subscriptionStore()) }
    }

    /**
     * Not cached: each call wraps the platform context and the main-activity tracker in a new
     * checker, so the resolver, the checklist service, the update feed and the main presenter each
     * hold their own.
     */
    fun notificationPermissionChecker(): NotificationPermissionChecker {
        val component = platformComponent
        val tracker = component.mainActivityTracker
        val context = component.context
        return NotificationPermissionChecker(context, tracker)
    }

    /**
     * Every preference object built in this component reads and writes these settings except the
     * installation id, which lives in installationSettings; two preference objects with the same
     * key see the same value.
     */
    fun preferencesSettings(): FlowSettings = module.getPreferencesSettings()

    fun pushNotificationsStore(): PushNotificationsStore {
        val db = wildDatabase()
        val queries = db.pushNotificationQueries
        val context = storeContext()
        return PushNotificationsStore(queries, context)
    }

    /**
     * Cached, so every holder gets the same handler instance; in this component that holder is the
     * main presenter.
     */
    fun refreshTokenExpiredHandler(): RefreshTokenExpiredHandler {
        val component = platformComponent
        return component.scoped.get("de.torledex.planetwild.api.auth.RefreshTokenExpiredHandler") {
            RefreshTokenExpiredHandler()
        }
    }

    /**
     * Builds a new SessionService on each call. Its DatabaseClearer gets new instances of all ten
     * stores this component builds, so a store added to the component reaches the clearer only if
     * it is also listed here.
     */
    fun sessionService(): SessionService {
        val api = authApi()
        val tracker = analyticsTracker()
        val client = httpClient()
        val context = platformComponent.context
        val databaseClearer = DatabaseClearer(
            communityStatsStore(),
            communityVoteStore(),
            profilePictureStore(),
            missionReactionStore(),
            missionStore(),
            onboardingChecklistStore(),
            pushNotificationsStore(),
            subscriptionStore(),
            updateCardStore(),
            userRepository(),
        )
        val settings = preferencesSettings()
        // This is the cached PaymentService, not a new one.
        val payment = paymentService()
        return SessionService(api, tracker, client, context, databaseClearer, settings, payment)
    }

    /**
     * Each caller (payment service, resolver, review service, main presenter and others) gets its
     * own store object over the same subscription queries.
     */
    fun subscriptionStore(): SqlSubscriptionStore {
        val db = wildDatabase()
        val queries = db.subscriptionQueries
        val context = storeContext()
        return SqlSubscriptionStore(queries, context)
    }

    /**
     * Cached. The provider's result is cast to SyncManager, so a different return type fails with
     * ClassCastException on the first call. The user and auth services, the main presenter and
     * both billing presenters share this instance.
     */
    fun syncManager(): SyncManager {
        val component = platformComponent
        return component.scoped.get("de.torledex.planetwild.sync.SyncManager") { SyncManagerProvider(this, 1).invoke() as SyncManager }
    }

    /**
     * Built anew each call; the main presenter alone asks for three of these, for the preloader,
     * the update feed and itself.
     */
    fun updateCardStore(): SqlUpdateCardStore {
        val db = wildDatabase()
        val queries = db.updateCardQueries
        val context = storeContext()
        return SqlUpdateCardStore(queries, context)
    }

    /**
     * A new opener per call over the platform context; the web view and about presenters each
     * build their own.
     */
    fun urlOpener(): UrlOpener = UrlOpener(platformComponent.context)

    /**
     * wildApi() is called twice, so the service and its UserSyncer hold separate HttpWildApi
     * objects; only the sync manager is the cached one.
     */
    fun userService(): UserService =
        UserService(wildApi(), UserSyncer(wildApi(), userRepository()), syncManager())

    /**
     * A new repository object on each call over the user queries; nearly every service and
     * presenter here takes one.
     */
    fun userRepository(): UserRepository {
        val db = wildDatabase()
        val queries = db.userQueries
        val context = storeContext()
        return UserRepository(queries, context)
    }

    /**
     * Cached, so the main presenter and the account completion presenter act on the same queue.
     */
    fun waitingHallHelper(): WaitingHallQueue {
        val component = platformComponent
        return component.scoped.get("de.torledex.planetwild.waitinghall.WaitingHallQueue") { WaitingHallQueue() }
    }

    /**
     * Always built for AppEnvironment.Release's base URL, whatever build is running. Each call
     * also builds a fresh AuthHeaders and takes the module's HttpClient and Json.
     */
    fun wildApi(): HttpWildApi =
        HttpWildApi(httpClient(), baseUrl(AppEnvironment.Release), json(), authHeaders())

    fun wildDatabase(): WildDatabase = module.getDatabase()

    /**
     * AppModule is passed where a PlatformComponent is expected, so its scoped cache, context and
     * coroutine contexts back every cached instance in this graph.
     */
    companion object {
        /** The app's one component, built from the Application by WildApplication. */
        fun create(application: Application): AppComponent =
            AppComponent(
                AppModule(application, PlatformInfo(), Config(), ApiConfig()),
            )
    }

    /**
     * A new flow per call, reading the same mainActivityTracker property that the permission
     * checker and the review launcher use.
     */
    fun mainActivityForegroundFlow(): MainActivityForegroundFlow =
        MainActivityForegroundFlow(platformComponent.mainActivityTracker)

    /**
     * A getter, so each read builds a new MainPresenter with new stores and services. Cached
     * pieces such as the analytics initializer, deep link handler, refresh token handler,
     * navigator, sync manager and waiting hall queue are the same objects earlier reads got.
     */
    override val mainPresenter: MainPresenter
        get() {
            val component = platformComponent
            // Built once by RouteLambda's kind 1 over the module and cast, so a wrong return type
            // fails with ClassCastException on the first read of mainPresenter.
            val analyticsInitializer: AnalyticsInitializer =
                component.scoped.get("de.torledex.planetwild.analytics.AnalyticsInitializer") {
                    RouteLambda(module, 1).invoke() as AnalyticsInitializer
                }
            // Cached: the repository, mission store, navigator and scope captured on the first
            // call stay in the handler for as long as the cache holds it.
            val deepLinkHandler = deepLinkHandler()
            val analyticsTracker = analyticsTracker()
            val userRepository = userRepository()
            val missionStore = missionStore()
            val missionService = missionService()
            val refreshTokenExpiredHandler = refreshTokenExpiredHandler()
            // The property read, not a new object: the cached NavigationDispatcher that every
            // presenter in this component navigates with.
            val navigator = navigator
            val sessionService = sessionService()
            val context = component.context
            // Same construction as in authService: a new preloader over Coil's image loader for
            // the context and new store objects. The two services never share a preloader.
            val imagePreloader = AndroidImagePreloader(
                context,
                Coil.imageLoader(context),
                updateCardStore(),
                missionStore(),
                profilePictureStore(),
                userRepository(),
            )
            val foregroundFlow = mainActivityForegroundFlow()
            val navDestinationResolver = navDestinationResolver()
            // The update status persists under the key updateStatus, so a new UpdateService built
            // on a later read sees what an earlier one stored.
            val updateService = UpdateService(
                wildApi(),
                json(),
                StringPreference(preferencesSettings(), "updateStatus"),
            )
            val reviewService = appReviewService()
            val syncManager = syncManager()
            val tracker = component.mainActivityTracker
            // appReviewService() is called a second time, so the presenter and the launcher hold
            // two AppReviewService objects. They agree only through the mainScreenOpens and
            // launchedAppReview preference keys that both read.
            val launcherReviewService = appReviewService()
            val appReviewLauncher = AndroidAppReviewLauncher(component.context, tracker, launcherReviewService)
            // The count persists under pushNotificationCount, and the counter is given the
            // module's app scope rather than a scope tied to this presenter.
            val pushNotificationsCounter = PushNotificationsCounter(
                IntPreference(preferencesSettings(), "pushNotificationCount"),
                appCoroutineScope(),
            )
            val subscriptionStore = subscriptionStore()
            val waitingHallHelper = waitingHallHelper()
            val permissionChecker = notificationPermissionChecker()
            // Gets its own checklist service and permission checker, separate from the
            // permissionChecker that MainPresenter receives alongside it.
            val updateFeedService = UpdateFeedService(
                updateCardStore(),
                onboardingChecklistService(),
                missionStore(),
                wildApi(),
                notificationPermissionChecker(),
                userRepository(),
                appCoroutineScope(),
            )
            // Yet another new store object, separate from those given to the preloader and to the
            // update feed.
            val updateCardStore = updateCardStore()
            // Arguments are positional, so their order has to follow MainPresenter's constructor.
            return MainPresenter(
                analyticsInitializer,
                deepLinkHandler,
                analyticsTracker,
                userRepository,
                missionStore,
                missionService,
                refreshTokenExpiredHandler,
                navigator,
                sessionService,
                imagePreloader,
                foregroundFlow,
                navDestinationResolver,
                updateService,
                reviewService,
                syncManager,
                appReviewLauncher,
                pushNotificationsCounter,
                subscriptionStore,
                waitingHallHelper,
                permissionChecker,
                updateFeedService,
                updateCardStore,
            )
        }

    /**
     * A getter over the cache, so every read returns the same NavigationDispatcher: the
     * navigator() call below, the property reads inside route lambdas and the deep link handler's
     * copy.
     */
    override val navigator: NavigationDispatcher
        get() {
            val component = platformComponent
            return component.scoped.get("de.torledex.planetwild.nav.NavigationDispatcher") { NavigationDispatcher() }
        }

    /** Java callers read the navigator as a call. */
    fun navigator(): NavigationDispatcher = navigator

    /**
     * Built by PresenterFactory2's kind 1 and cast; kind 0 feeds the settings route and kind 2 the
     * gift route.
     */
    fun waitingHallPresenter(): WaitingHallPresenter = PresenterFactory2(this, 1).invoke() as WaitingHallPresenter

    /**
     * A new presenter per call; the persona survey route reaches it through a lambda.
     */
    fun surveyPersonaPresenter(): SurveyPersonaPresenter = SurveyPersonaPresenter(analyticsTracker(), navigator())

    /**
     * Built by AccountAndMissionsPresenterFactory's kind 1 and cast, so a wrong return type fails
     * here with ClassCastException rather than later at the caller.
     */
    fun missionsMapPresenter(): MissionsMapPresenter = AccountAndMissionsPresenterFactory(this, 1).invoke() as MissionsMapPresenter

    /**
     * NameAttributionProvider's kind 0 builds this presenter; the same provider's kind 1 builds
     * the missions grid presenter.
     */
    fun nameAttributionPresenter(): NameAttributionPresenter = NameAttributionProvider(this, 0).invoke() as NameAttributionPresenter

    /**
     * fromMac is the LinkedInDetails route's required boolean argument, passed through unchanged.
     */
    internal fun linkedInDetailsPresenter(fromMac: Boolean): LinkedInDetailsPresenter = LinkedInDetailsPresenter(
        fromMac, analyticsTracker(), navDestinationResolver(), onboardingChecklistService(), userRepository(), navigator(),
    )

    /** The presenter of an authentication entry, as the authentication route's factory builds it. */
    fun authPresenter(context: AuthenticationContext): AuthPresenter =
        AuthPresenter(context, authService(), navDestinationResolver(), navigator())

    /** The magic-link presenter for [email]; it hands the help e-mail to an EmailSender. */
    fun magicLinkPresenter(email: String): MagicLinkPresenter =
        MagicLinkPresenter(email, authService(), authCallbackDispatcher(), EmailSender(platformComponent.context), navDestinationResolver(), navigator())

    /** Sign-up for [email], or the account completion's name entry when [email] is null. */
    fun signUpPresenter(email: String?): SignUpPresenter =
        SignUpPresenter(email, authService(), userService(), navDestinationResolver(), navigator())

    /**
     * Shares the cached waiting hall queue with the main presenter, and builds a fresh
     * AppReviewService.
     */
    fun accountCompletionPresenter(): AccountCompletionPresenter =
        AccountCompletionPresenter(appReviewService(), waitingHallHelper(), navigator())

    /** The origin survey's follow-up for [source]; its answer completes the survey. */
    fun surveyOriginMorePresenter(source: SurveyOriginSource): SurveyOriginMorePresenter = SurveyOriginMorePresenter(
        source, navDestinationResolver(), completedOnboardingSurveyPreference(), navigator(), analyticsTracker(),
    )

    /**
     * Each call builds a new UserService, with its own API clients, and a new repository.
     */
    fun changeNamePresenter(): ChangeNamePresenter = ChangeNamePresenter(userService(), userRepository(), navigator())

    /** The in-app web page's presenter for [url]; links tapped on the page open outside it. */
    fun webViewPresenter(url: String): WebViewPresenter = WebViewPresenter(url, urlOpener(), navigator())

    /**
     * Uses module.context for the sharer and downloader, where most methods use
     * platformComponent.context. The downloader fetches through the module's HttpClient and Coil's
     * loader for that context.
     */
    fun referralCodePresenter(): ReferralCodePresenter = ReferralCodePresenter(
        userRepository(),
        AndroidSharer(module.context, Downloader(module.context, Coil.imageLoader(module.context), httpClient())),
        analyticsTracker(),
        navigator,
    )
    /**
     * Reads the community vote store, not the subscription store.
     */
    fun membershipPresenter(): MembershipPresenter = MembershipPresenter(communityVoteStore(), navigator())

    /**
     * Builds its own EmailSender over the platform context, as the magic-link presenter does.
     */
    fun aboutPresenter(): AboutPresenter = AboutPresenter(
        EmailSender(platformComponent.context), subscriptionStore(), urlOpener(), navigator(), analyticsTracker(),
    )

    /**
     * communityVoteService() builds a new service with its own stores and the skippedCommunityVote
     * preference.
     */
    fun communityVoteIntroPresenter(): CommunityVoteIntroPresenter =
        CommunityVoteIntroPresenter(communityVoteService(), analyticsTracker(), navigator())
    /** The billing-portal presenter; its sync after the screen is left runs in the app's scope. */
    fun changeMembershipPresenter(): ChangeMembershipPresenter =
        ChangeMembershipPresenter(wildApi(), syncManager(), appCoroutineScope(), navigator())

    /** The payment-update presenter, as PaymentEngineFactory's kind 0 builds it. */
    fun paymentUpdatePresenter(): PaymentUpdatePresenter =
        PaymentUpdatePresenter(wildApi(), paymentService(), syncManager(), navigator())
    /** The updates tab's presenter, as UpdatesSubscriptionProvider's kind 0 builds it. */
    fun updatesPresenter(): UpdatesPresenter = UpdatesSubscriptionProvider(this, 0).invoke() as UpdatesPresenter

    // One entry per route whose screen is in the build; each entry registers its route on the
    // graph builder. Presenters are passed as lambdas, so building this set constructs none of
    // them. Each lambda is a distinct object, so no entry is dropped as a duplicate.
    override val navGraphEntries: Set<(NavGraphBuilder) -> Unit>
        get() = setOf(
            { builder ->
                // The waiting hall is registered without deep links.
                builder.addComposable(NavDestination.WaitingHall::class.routeOf()) { entry ->
                    with(WaitingHallComposable({ waitingHallPresenter() }, playerHolder)) { invoke(entry) }
                }
            },
            { builder ->
                // The waiting hall's sign-in and sign-up; the context is the route's one argument.
                val content = AuthenticationRoute(NavDestination.Authentication::class, this)
                // A required string argument, with no default and not nullable, so each navigation
                // to this route has to carry a context value.
                builder.addComposableWithArguments(
                    NavDestination.Authentication::class.routeOf(),
                    arguments = listOf(navArgument("context") { type = NavType.StringType }),
                ) { entry -> content(this, entry) }
            },
            { builder ->
                // A missing e-mail (the account completion's names) stands in the route as "null".
                val content = SignUpRouteContent(NavDestination.SignUp::class) { email -> signUpPresenter(email) }
                builder.addComposableWithArguments(
                    NavDestination.SignUp::class.routeOf(),
                    arguments = listOf(navArgument("email") { type = NavType.StringType; nullable = true }),
                ) { entry -> content(this, entry) }
            },
            { builder ->
                val content = AccountCompletionRouteContent(this)
                // The content gets the component itself rather than a presenter lambda.
                builder.addComposable(NavDestination.AccountCompletion::class.routeOf()) { entry -> content(this, entry) }
            },
            { builder ->
                // The onboarding's notification permission step (PresenterFactory's notifications kind).
                val content = AnimatedPresenterRoute(PresenterFactory(this, 1))
                builder.addComposable(NavDestination.Notifications::class.routeOf()) { entry -> content(this, entry) }
            },
            { builder ->
                // The origin survey's follow-up; the source answered is the route's one argument.
                val content = SurveyOriginMoreContent(NavDestination.SurveyOriginMore::class) { source -> surveyOriginMorePresenter(source) }
                // The argument arrives as a string, while surveyOriginMorePresenter takes a
                // SurveyOriginSource, so the content converts the string before calling the
                // lambda.
                builder.addComposableWithArguments(
                    NavDestination.SurveyOriginMore::class.routeOf(),
                    arguments = listOf(navArgument("source") { type = NavType.StringType }),
                ) { entry -> content(this, entry) }
            },
            { builder ->
                val content = ChangeNameNavEntry(this)
                builder.addComposable(NavDestination.ChangeName::class.routeOf()) { entry -> content(this, entry) }
            },
            { builder ->
                // Terms, privacy and FAQ pages; the page's URL is the route's one argument.
                val content = WebViewNavEntry(NavDestination.WebView::class) { url -> webViewPresenter(url) }
                // content is invoked with the back stack entry alone; unlike most entries, it is
                // not handed the component.
                builder.addComposableWithArguments(
                    NavDestination.WebView::class.routeOf(),
                    arguments = listOf(navArgument("url") { type = NavType.StringType }),
                ) { entry -> with(content) { invoke(entry) } }
            },
            // The community vote registers through NavDispatch's kind 1, with its presenter factory.
            NavDispatch(CommunityVotePresenterFactory(this, 0), 1) as (NavGraphBuilder) -> Unit,
            { builder ->
                // The updates tab, the signed-in member's landing, also opens from each deep link base's updates path.
                val content = UpdatesTabNavEntry(this)
                // One pattern per base in deepLinkUrls, each base + "/" + DeepLink.Updates.path;
                // with two bases the route gets two patterns.
                builder.addComposable(
                    NavDestination.Updates::class.routeOf(),
                    deepLinks = deepLinkUrls.map { url -> navDeepLink { uriPattern = url + "/" + DeepLink.Updates.path } },
                ) { entry -> content(this, entry) }
            },
            { builder ->
                val content = LinkedInIntroNavEntry(ApiClientProvider(this, 1))
                // The intro content gets ApiClientProvider's kind 1 as its factory, not a lambda
                // on this component.
                builder.addComposable(NavDestination.LinkedInIntro::class.routeOf()) { entry -> content(this, entry) }
            },
            { builder ->
                // The mission report: the map, the grid, the updates and a deep link per base open it.
                val content = MissionReportRoute(NavDestination.MissionReport::class, MissionReportPresenterProvider(this, 0), playerHolder)
                // A URI base + "/" + DeepLink.Mission.path + "/7/" + DeepLink.Report.path matches
                // the second pattern: missionNumber arrives as the string "7", and scrollToUpdate,
                // absent from the query, falls back to false. Each base adds two patterns, so two
                // bases give four.
                builder.addComposableWithArguments(
                    NavDestination.MissionReport::class.routeOf(),
                    arguments = listOf(
                        navArgument("missionNumber") { type = NavType.StringType },
                        navArgument("scrollToUpdate") { type = NavType.BoolType; defaultValue = false },
                    ),
                    deepLinks = deepLinkUrls.flatMap { url ->
                        listOf(
                            navDeepLink { MissionReportDeepLink(url, NavDestination.MissionReport::class).invoke(this) },
                            // The same report under the singular mission path.
                            navDeepLink { uriPattern = "$url/${DeepLink.Mission.path}/{missionNumber}/${DeepLink.Report.path}?scrollToUpdate={scrollToUpdate}" },
                        )
                    },
                ) { entry -> with(content) { invoke(entry) } }
            },
            { builder ->
                val content = MissionsGridComposable { NameAttributionProvider(this, 1).invoke() as MissionsGridPresenter }
                // The lambda casts its result to MissionsGridPresenter when the screen asks for a
                // presenter, so a wrong type shows up then, not at registration.
                builder.addComposable(NavDestination.MissionsGrid::class.routeOf()) { entry -> content(this, entry) }
            },
            { builder ->
                // The stats tab also opens from each deep link base's stats path.
                val content = StatsRouteContent { StatsAndMockEngineFactory(this, 0).invoke() as StatsPresenter }
                // The cast to StatsPresenter happens inside the lambda, so a wrong return type
                // surfaces when the stats screen asks for its presenter, not at registration.
                builder.addComposable(
                    NavDestination.Stats::class.routeOf(),
                    deepLinks = deepLinkUrls.map { url -> navDeepLink { uriPattern = url + "/" + DeepLink.Stats.path } },
                ) { entry -> content(this, entry) }
            },
            { builder ->
                // The profile tab also opens from each deep link base's profile path.
                val content = ProfileTabContent(PresenterFactory(this, 0))
                // The profile content gets PresenterFactory's kind 0, while kind 1 serves the
                // notifications step; for a base b the deep link is b + "/" +
                // DeepLink.Profile.path.
                builder.addComposable(
                    NavDestination.Profile::class.routeOf(),
                    deepLinks = deepLinkUrls.map { url -> navDeepLink { uriPattern = url + "/" + DeepLink.Profile.path } },
                ) { entry -> with(content) { invoke(entry) } }
            },
            { builder ->
                // The profile picture (ProfilePictureSubscriptionProvider's kind 0), from the profile's avatar and each deep link base's profile-picture path.
                val content = ChooseProfilePictureComposable(ProfilePictureSubscriptionProvider(this, 0))
                // ProfilePictureSubscriptionProvider's kind 1 is the paysheet's factory; kind 0
                // here backs the picture chooser.
                builder.addComposable(
                    NavDestination.ChooseProfilePicture::class.routeOf(),
                    deepLinks = deepLinkUrls.map { url -> navDeepLink { uriPattern = url + "/" + DeepLink.ProfilePicture.path } },
                ) { entry -> with(content) { invoke(entry) } }
            },
            { builder ->
                // The referral code also opens from each deep link base's referral-code path.
                val content = ReferralCodeNavGraphEntry { referralCodePresenter() }
                // referralCodePresenter() is called only when the content invokes the lambda, so
                // registering the route builds no sharer or downloader.
                builder.addComposable(
                    NavDestination.ReferralCode::class.routeOf(),
                    deepLinks = deepLinkUrls.map { url -> navDeepLink { uriPattern = url + "/" + DeepLink.ReferralCode.path } },
                ) { entry -> with(content) { invoke(entry) } }
            },
            { builder ->
                val content = NameAttributionComposable(this)
                builder.addComposable(NavDestination.NameAttribution::class.routeOf()) { entry -> content(this, entry) }
            },
            { builder ->
                // Settings also opens from each deep link base's settings path.
                val content = SettingsNavGraphEntry(PresenterFactory2(this, 0))
                // Settings uses PresenterFactory2's kind 0; kind 1 builds the waiting hall
                // presenter and kind 2 feeds the gift route.
                builder.addComposable(
                    NavDestination.Settings::class.routeOf(),
                    deepLinks = deepLinkUrls.map { url -> navDeepLink { uriPattern = url + "/" + DeepLink.Settings.path } },
                ) { entry -> content(this, entry) }
            },
            { builder ->
                val content = AccountScreenContent(ServiceFactory(this, 0))
                // The account screen gets ServiceFactory's kind 0 as its factory.
                builder.addComposable(NavDestination.Account::class.routeOf()) { entry -> content(this, entry) }
            },
            { builder ->
                val content = DeleteAccountNavEntry(DeleteAccountProvider(this, 0))
                // The delete-account screen gets DeleteAccountProvider's kind 0 as its factory.
                builder.addComposable(NavDestination.DeleteAccount::class.routeOf()) { entry -> content(this, entry) }
            },
            // The settings' membership menu registers through DetailsLambda's kind 1.
            DetailsLambda(this, 1) as (NavGraphBuilder) -> Unit,
            { builder ->
                val content = CommunityVoteIntroNavEntry(this)
                builder.addComposable(NavDestination.CommunityVoteIntro::class.routeOf()) { entry -> with(content) { invoke(entry) } }
            },
            { builder ->
                val content = AboutRouteContent(this, ContactDetailsProvider(platformComponent.context))
                // A new ContactDetailsProvider is built each time this entry runs; the magic-link
                // entry builds a separate one.
                builder.addComposable(NavDestination.About::class.routeOf()) { entry -> content(this, entry) }
            },
            { builder ->
                val content = SurveyPersonaRoute { surveyPersonaPresenter() }
                builder.addComposable(NavDestination.SurveyPersona::class.routeOf()) { entry -> content(this, entry) }
            },
            { builder ->
                // The paywall intro, also opened from each deep link base's subscription-choice path.
                val content = SubscriptionChoiceContent(UpdatesSubscriptionProvider(this, 1))
                // UpdatesSubscriptionProvider's kind 1 backs the paywall intro, while its kind 0
                // builds the updates tab's presenter.
                builder.addComposable(
                    NavDestination.SubscriptionChoice::class.routeOf(),
                    deepLinks = deepLinkUrls.map { url -> navDeepLink { uriPattern = url + "/" + DeepLink.SubscriptionChoice.path } },
                ) { entry -> content(this, entry) }
            },
            { builder ->
                // Gifting a membership (PresenterFactory2's gift kind), from Profile and Stats and each deep link base's gift path.
                val content = GiftNavEntry(PresenterFactory2(this, 2))
                // PresenterFactory2's kind 2; its kind 0 and kind 1 feed settings and the waiting
                // hall.
                builder.addComposable(
                    NavDestination.Gift::class.routeOf(),
                    deepLinks = deepLinkUrls.map { url -> navDeepLink { uriPattern = url + "/" + DeepLink.Gift.path } },
                ) { entry -> content(this, entry) }
            },
            // The paysheet registers through PaysheetNavLambda's kind 0, with its presenter factory.
            PaysheetNavLambda(ProfilePictureSubscriptionProvider(this, 1), 0) as (NavGraphBuilder) -> Unit,
            { builder ->
                // The billing portal, opened from the membership menu.
                builder.addComposable(NavDestination.ChangeMembership::class.routeOf()) { entry ->
                    with(ChangeMembershipRoute(this@AppComponent)) { invoke(entry) }
                }
            },
            { builder ->
                // The billing page that fixes a failed payment, opened from the payment banners.
                builder.addComposable(NavDestination.PaymentUpdate::class.routeOf()) { entry ->
                    with(PaymentUpdateNavEntry { paymentUpdatePresenter() }) { invoke(entry) }
                }
            },
            { builder ->
                val content = SurveyOriginContent(PresenterScopeFactory(this, 0))
                // The origin survey gets PresenterScopeFactory's kind 0 as its factory.
                builder.addComposable(NavDestination.SurveyOrigin::class.routeOf()) { entry -> content(this, entry) }
            },
            { builder ->
                // The intro's call to action and the Updates checklist open it, fromMac telling which.
                val content = LinkedInDetailsNavEntry(NavDestination.LinkedInDetails::class) { linkedInDetailsPresenter(it) }
                // fromMac is a required boolean with no default, and its parsed value goes
                // straight into linkedInDetailsPresenter.
                builder.addComposableWithArguments(
                    NavDestination.LinkedInDetails::class.routeOf(),
                    arguments = listOf(navArgument("fromMac") { type = NavType.BoolType }),
                ) { entry -> content(this, entry) }
            },
            { builder ->
                // The e-mail the link went to is the route's one argument; NavGraphFactoryHeaders' kind 0 registers it.
                NavGraphFactoryHeaders({ email: String -> magicLinkPresenter(email) }, 0, ContactDetailsProvider(platformComponent.context))(builder)
            },
            { builder ->
                // The forced or soft update prompt; its skippable flag is part of the route.
                val content = PleaseUpdateNavEntry(NavDestination.PleaseUpdate::class, this)
                // skippable has no default, so each navigation to the prompt has to supply it.
                builder.addComposableWithArguments(
                    NavDestination.PleaseUpdate::class.routeOf(),
                    arguments = listOf(navArgument("skippable") { type = NavType.BoolType }),
                ) { entry -> content(this, entry) }
            },
            { builder ->
                // The missions map tab is registered without deep links.
                val content = MissionsMapComposable(this)
                builder.addComposable(NavDestination.MissionsMap::class.routeOf()) { entry -> content(this, entry) }
            },
            { builder ->
                // The push preferences also open from each deep link base's settings/notifications path.
                val content = PushNotificationsNavGraphEntry(this)
                // Registered with deep links but no arguments. The pattern nests the notifications
                // segment under the settings path, base + "/" + DeepLink.Settings.path + "/" +
                // DeepLink.NotificationsSettings.path, so it is one segment longer than the
                // settings route's link.
                builder.addComposableWithArguments(
                    NavDestination.PushNotifications::class.routeOf(),
                    deepLinks = deepLinkUrls.map { url ->
                        navDeepLink { uriPattern = url + "/" + DeepLink.Settings.path + "/" + DeepLink.NotificationsSettings.path }
                    },
                ) { entry -> content(this, entry) }
            },
        )

    /**
     * A new RudderAnalytics wrapper per call around the one cached RudderClient, which the
     * platform component provides on the first call. The cache key is the client's class name, not
     * this method's return type.
     */
    fun analyticsTracker(): RudderAnalytics {
        val component = platformComponent
        return RudderAnalytics(
            component.scoped.get("com.rudderstack.android.sdk.core.RudderClient") { component.provideRudderClient() },
        )
    }

    /**
     * The module's scope, handed to the push counter, update feed, community vote, checklist, deep
     * link and billing objects instead of a scope tied to a single presenter.
     */
    fun appCoroutineScope(): CoroutineScope = module.getAppCoroutineScope()

    /**
     * Each call gives a new service. mainScreenOpens and launchedAppReview, which reads false
     * until written, are the state that persists across those instances.
     */
    fun appReviewService(): AppReviewService {
        val mainScreenOpens = IntPreference(preferencesSettings(), "mainScreenOpens")
        val launchedAppReview = BooleanPreference(preferencesSettings(), "launchedAppReview", false)
        val subscriptionStore = subscriptionStore()
        val userRepository = userRepository()
        val analyticsTracker = analyticsTracker()
        return AppReviewService(mainScreenOpens, launchedAppReview, subscriptionStore, userRepository, analyticsTracker)
    }

    /**
     * Same release base URL, Json and header construction as wildApi. authService builds two of
     * these, one direct and one inside AuthStatusService.
     */
    fun authApi(): HttpAuthApi =
        HttpAuthApi(httpClient(), baseUrl(AppEnvironment.Release), json(), authHeaders())

    /**
     * Cached under this key, so the deep link handler's factory and each magic-link presenter
     * receive the same MagicLinkEvents as long as the key stays unchanged.
     */
    fun authCallbackDispatcher(): MagicLinkEvents {
        val component = platformComponent
        return component.scoped.get("de.torledex.planetwild.auth.AuthCallbackDispatcher") { MagicLinkEvents() }
    }

    /**
     * A new AuthService per call, but the session and tokens persist under authSession,
     * accessToken and refreshToken, so every instance reads the same stored values.
     */
    fun authService(): AuthService {
        val api = authApi()
        val statusService = AuthStatusService(authApi())
        val syncManager = syncManager()
        val userSyncer = UserSyncer(wildApi(), userRepository())
        val authSession = StringPreference(preferencesSettings(), "authSession")
        val accessToken = StringPreferenceWithDefault(preferencesSettings(), "accessToken")
        val refreshToken = StringPreferenceWithDefault(preferencesSettings(), "refreshToken")
        val navDestinationResolver = navDestinationResolver()
        val reviewService = appReviewService()
        val context = platformComponent.context
        val imagePreloader = AndroidImagePreloader(
            context,
            Coil.imageLoader(context),
            updateCardStore(),
            missionStore(),
            profilePictureStore(),
            userRepository(),
        )
        return AuthService(
            api,
            statusService,
            syncManager,
            userSyncer,
            authSession,
            accessToken,
            refreshToken,
            navDestinationResolver,
            reviewService,
            imagePreloader,
        )
    }

    /**
     * installationId is read from the installation settings, a store separate from the preferences
     * that hold the tokens. platformInfo goes in as a lambda, so it is read from the module on use
     * rather than at construction.
     */
    fun authHeaders(): AuthHeaders =
        AuthHeaders(StringPreferenceWithDefault(installationSettings(), "installationId")) { module.platformInfo }

    fun communityStatsStore(): SqlCommunityStatsStore {
        val db = wildDatabase()
        val queries = db.communityStatsQueries
        val context = storeContext()
        return SqlCommunityStatsStore(queries, context)
    }

    /**
     * skippedCommunityVote reads false until written; the service also takes the onboarding
     * checklist store and the app scope.
     */
    fun communityVoteService(): CommunityVoteService {
        val api = wildApi()
        val voteStore = communityVoteStore()
        val checklistStore = onboardingChecklistStore()
        val skippedCommunityVote = BooleanPreference(preferencesSettings(), "skippedCommunityVote", false)
        val scope = appCoroutineScope()
        return CommunityVoteService(api, voteStore, checklistStore, skippedCommunityVote, scope)
    }

    fun communityVoteStore(): CommunityVoteStore {
        val db = wildDatabase()
        val queries = db.communityVoteQueries
        val context = storeContext()
        return CommunityVoteStore(queries, context)
    }

    /**
     * The resolver and the origin survey follow-up each get a new object over the same key,
     * completedOnboardingSurvey, so a value written by one is the value the other reads.
     */
    fun completedOnboardingSurveyPreference(): BooleanPreference =
        BooleanPreference(preferencesSettings(), "completedOnboardingSurvey", false)

    /**
     * Every Sql store built here runs on this io context from the platform component.
     */
    fun storeContext(): CoroutineContext {
        val contexts = platformComponent.coroutineContexts
        return contexts.io
    }

    /**
     * Cached: the factory runs on the first call only. It takes the navigator property and the
     * cached magic-link events, so it shares both with the rest of the graph.
     */
    fun deepLinkHandler(): DeepLinkHandler {
        val component = platformComponent
        return component.scoped.get("de.torledex.planetwild.nav.DeepLinkHandler") {
            DeepLinkHandler(authCallbackDispatcher(), userRepository(), missionStore(), navigator, appCoroutineScope())
        }
    }

    fun profilePictureStore(): DefaultProfilePictureStore {
        val db = wildDatabase()
        val queries = db.profilePictureQueries
        val context = storeContext()
        return DefaultProfilePictureStore(queries, context)
    }

    /**
     * Cached with the module's Json; AppModule's own lookup reaches this same instance through the
     * appComponent set in init.
     */
    fun emojiLibrary(): EmojiLibrary {
        val component = platformComponent
        return component.scoped.get("de.torledex.planetwild.emoji.EmojiLibrary") { EmojiLibrary(json()) }
    }

    fun httpClient(): HttpClient = module.getHttpClient()

    fun installationSettings(): FlowSettings = module.getInstallationSettings()

    fun json(): Json = module.getJson()

    /**
     * A new resolver per call, built from fresh stores, a fresh permission checker and two boolean
     * preferences that read false until written.
     */
    fun navDestinationResolver(): NavDestinationResolver {
        val userRepository = userRepository()
        val checklistStore = onboardingChecklistStore()
        val permissionChecker = notificationPermissionChecker()
        val subscriptionStore = subscriptionStore()
        val completedOnboardingSurvey = completedOnboardingSurveyPreference()
        val notificationPermissionRequested =
            BooleanPreference(preferencesSettings(), "notificationPermissionRequested", false)
        return NavDestinationResolver(
            userRepository,
            checklistStore,
            permissionChecker,
            subscriptionStore,
            completedOnboardingSurvey,
            notificationPermissionRequested,
        )
    }

    fun missionReactionStore(): SqlMissionReactionStore {
        val db = wildDatabase()
        val queries = db.missionReactionQueries
        val context = storeContext()
        return SqlMissionReactionStore(queries, context)
    }

    /**
     * latestMissionSeenIdPref is a StringPreference, unlike the token keys, which use
     * StringPreferenceWithDefault.
     */
    fun missionService(): MissionService {
        val missionStore = missionStore()
        val latestMissionSeenId = StringPreference(preferencesSettings(), "latestMissionSeenIdPref")
        return MissionService(missionStore, latestMissionSeenId)
    }

    /**
     * wildDatabase() is called twice, and the mission and upcoming-mission queries come from
     * whatever database the module returns on each call.
     */
    fun missionStore(): SqlMissionStore {
        val db = wildDatabase()
        val missionQueries = db.missionQueries
        val upcomingDb = wildDatabase()
        val upcomingMissionQueries = upcomingDb.upcomingMissionQueries
        val context = storeContext()
        return SqlMissionStore(missionQueries, upcomingMissionQueries, context)
    }

    /**
     * A new service per call with its own checklist store, permission checker and push store; the
     * update feed and the LinkedIn details presenter each build one.
     */
    fun onboardingChecklistService(): OnboardingChecklistService =
        OnboardingChecklistService(
            wildApi(),
            onboardingChecklistStore(),
            notificationPermissionChecker(),
            pushNotificationsStore(),
            subscriptionStore(),
            appCoroutineScope(),
        )
}
