package de.torledex.planetwild.android.di

import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import composeutil.ComposerOutlines
import de.torledex.planetwild.Presenter
import de.torledex.planetwild.android.ChangeUserNameCallback
import de.torledex.planetwild.android.ConnectIntercomCallback
import de.torledex.planetwild.android.EditPictureCallback
import de.torledex.planetwild.android.LogoutCallback
import de.torledex.planetwild.android.RetainPresenterInlined
import de.torledex.planetwild.android.SettingsCallback
import de.torledex.planetwild.android.ui.screen.ProfileScreenKt
import de.torledex.planetwild.user.ProfilePresenter
import dev.marcellogalhardo.retained.core.internal.LazyRetained
import lambdas.IndexedLambda
import navutil.ArgumentOutlines
import navutil.PresenterKeyOutlines

/** Content of the profile tab: retains the [ProfilePresenter] and renders the profile screen. */
class ProfileTabContent(
    @JvmField val stateHolder: PresenterFactory,
) : (Any?, Any?, Any?, Any?) -> Any? {
    /**
     * p3 must be a Number. Together with the scope and the back-stack entry it goes through
     * checkTabArguments before any composition work.
     */
    override fun invoke(p0: Any?, p1: Any?, p2: Any?, p3: Any?): Any? {
        val scope = p0 as androidx.compose.animation.AnimatedContentScope
        val navBackStackEntry = p1 as NavBackStackEntry
        val composer = p2 as Composer
        ArgumentOutlines.checkTabArguments(p3 as Number, scope, "\$this\$animatedTabComposable", navBackStackEntry, "navBackStackEntry")
        composer.N(-1129125152)
        val factory = stateHolder
        val factoryChanged = composer.M(factory)
        var creator = composer.f()
        val empty = Composer.Empty
        // A new PresenterCreator is built only when factoryChanged is true or creator is still
        // Composer.Empty. Any other value is used as it is.
        if (factoryChanged || creator === empty) {
            creator = PresenterCreator(factory, 2)
            composer.F(creator)
        }
        val createPresenter = creator as (Any?) -> Any?
        val creatorChanged = ComposerOutlines.startGroupsChanged(composer, -1035381678, -1642568647, createPresenter)
        var retainedFactory = composer.f()
        if (creatorChanged || retainedFactory === empty) {
            retainedFactory = RetainedFactory(createPresenter, 0)
            composer.F(retainedFactory)
        }
        val createRetained = retainedFactory as (Any?) -> Any?
        val key = PresenterKeyOutlines.startKeyGroups(composer, -584680701, ProfilePresenter::class.java, 1157296644)
        val keyChanged = composer.M(key)
        var retained = composer.f()
        // The presenter is looked up by key and ProfilePresenter class and tied to this
        // navBackStackEntry. The Lazy is read at once, so the presenter exists before the screen
        // is rendered.
        if (keyChanged || retained === empty) {
            val owner = RetainPresenterInlined(navBackStackEntry)
            retained = (LazyRetained(key, ProfilePresenter::class, owner, createRetained).a as Lazy<*>).value
            composer.F(retained)
        }
        composer.J()
        composer.J()
        val retainedPresenter = retained as Presenter
        composer.E()
        val presenter: Presenter = retainedPresenter as ProfilePresenter
        val state = presenter.state.collectAsState()
        // Each Model field reaches ProfileScreen as its own argument. A new field shows on screen
        // only after it is read here and added to that call.
        val pictureUrl = (state.value as ProfilePresenter.Model).pictureUrl
        val userName = (state.value as ProfilePresenter.Model).userName
        val joinedDate = (state.value as ProfilePresenter.Model).joinedDate
        val plan = (state.value as ProfilePresenter.Model).plan
        val price = (state.value as ProfilePresenter.Model).price
        val billingPeriod = (state.value as ProfilePresenter.Model).billingPeriod
        val missionsContributed = (state.value as ProfilePresenter.Model).missionsContributed
        val nextMissionCounter = (state.value as ProfilePresenter.Model).nextMissionCounter
        val badgeItems = (state.value as ProfilePresenter.Model).badgeItems
        val hasRunningSubscription = (state.value as ProfilePresenter.Model).hasRunningSubscription
        val permissionStatus = (state.value as ProfilePresenter.Model).permissionStatus
        val status = (state.value as ProfilePresenter.Model).status
        val isRefreshing = (state.value as ProfilePresenter.Model).isRefreshing
        val hasPaymentIssue = (state.value as ProfilePresenter.Model).hasPaymentIssue
        val lastBadgeClicked = (state.value as ProfilePresenter.Model).lastBadgeClicked
        val model = state.value as ProfilePresenter.Model
        // Only an exact true counts as a running subscription, and at least one contributed
        // mission is also required. For example, true with 0 missions gives false, and true with 2
        // gives true.
        val canUserSubmitMission = model.hasRunningSubscription == true && model.missionsContributed > 0

        // Every callback block below follows the same rule: a new lambda over presenter is built
        // only when the presenter check is true or the stored value is Composer.Empty. Otherwise
        // the earlier instance is passed on unchanged.
        composer.N(-1129098391)
        val editPictureChanged = composer.l(presenter)
        var editPictureCallback = composer.f()
        if (editPictureChanged || editPictureCallback === empty) {
            editPictureCallback = EditPictureCallback(presenter, 3)
            composer.F(editPictureCallback)
        }
        val editPictureClicked = editPictureCallback as () -> Any?
        composer.E()

        composer.N(-1129095281)
        val connectToIntercomChanged = composer.l(presenter)
        var connectToIntercomCallback = composer.f()
        if (connectToIntercomChanged || connectToIntercomCallback === empty) {
            connectToIntercomCallback = ConnectIntercomCallback(presenter, 4)
            composer.F(connectToIntercomCallback)
        }
        val connectToIntercomClicked = connectToIntercomCallback as () -> Any?
        composer.E()

        composer.N(-1129092183)
        val settingsChanged = composer.l(presenter)
        var settingsCallback = composer.f()
        if (settingsChanged || settingsCallback === empty) {
            settingsCallback = SettingsCallback(presenter, 4)
            composer.F(settingsCallback)
        }
        val settingsClicked = settingsCallback as () -> Any?
        composer.E()

        composer.N(-1129089403)
        val changeUserNameChanged = composer.l(presenter)
        var changeUserNameCallback = composer.f()
        if (changeUserNameChanged || changeUserNameCallback === empty) {
            changeUserNameCallback = ChangeUserNameCallback(presenter, 4)
            composer.F(changeUserNameCallback)
        }
        val changeUserNameClicked = changeUserNameCallback as () -> Any?
        composer.E()

        composer.N(-1129086384)
        val logoutChanged = composer.l(presenter)
        var logoutCallback = composer.f()
        if (logoutChanged || logoutCallback === empty) {
            logoutCallback = LogoutCallback(presenter, 2)
            composer.F(logoutCallback)
        }
        val logoutClicked = logoutCallback as () -> Any?
        composer.E()

        composer.N(-1129083280)
        val contributionChanged = composer.l(presenter)
        var contributionCallback = composer.f()
        if (contributionChanged || contributionCallback === empty) {
            contributionCallback = ContributionCallback(presenter, 3)
            composer.F(contributionCallback)
        }
        // Unlike its neighbours, this callback takes one argument.
        val contributionClicked = contributionCallback as (Any?) -> Any?
        composer.E()

        composer.N(-1129077870)
        val badgeChanged = composer.l(presenter)
        var badgeCallback = composer.f()
        if (badgeChanged || badgeCallback === empty) {
            badgeCallback = BadgeCallback(presenter, 5)
            composer.F(badgeCallback)
        }
        val badgeClicked = badgeCallback as () -> Any?
        composer.E()

        composer.N(-1129074410)
        val pullToRefreshChanged = composer.l(presenter)
        var pullToRefreshCallback = composer.f()
        if (pullToRefreshChanged || pullToRefreshCallback === empty) {
            pullToRefreshCallback = coil.d_2(presenter, 5)
            composer.F(pullToRefreshCallback)
        }
        val pullToRefresh = pullToRefreshCallback as () -> Any?
        composer.E()

        composer.N(-1129069012)
        val openMissionReportChanged = composer.l(presenter)
        var openMissionReportCallback = composer.f()
        if (openMissionReportChanged || openMissionReportCallback === empty) {
            openMissionReportCallback = IndexedLambda(presenter, 8)
            composer.F(openMissionReportCallback)
        }
        val openMissionReport = openMissionReportCallback as () -> Any?
        composer.E()

        composer.N(-1129066207)
        val manageSubscriptionChanged = composer.l(presenter)
        var manageSubscriptionCallback = composer.f()
        if (manageSubscriptionChanged || manageSubscriptionCallback === empty) {
            manageSubscriptionCallback = coil.decode.m_2(presenter, 6)
            composer.F(manageSubscriptionCallback)
        }
        val manageSubscriptionClicked = manageSubscriptionCallback as () -> Any?
        composer.E()

        // The arguments are positional, so their order must match ProfileScreen's parameters
        // exactly: first the model fields and the derived flag, then the callbacks, then the
        // composer.
        ProfileScreenKt.ProfileScreen(pictureUrl, userName, joinedDate, plan, price, billingPeriod, missionsContributed, nextMissionCounter, badgeItems, hasRunningSubscription, permissionStatus, status, isRefreshing, hasPaymentIssue, lastBadgeClicked, canUserSubmitMission, editPictureClicked, connectToIntercomClicked, settingsClicked, changeUserNameClicked, logoutClicked, contributionClicked, badgeClicked, pullToRefresh, openMissionReport, manageSubscriptionClicked, composer, 0, 0, 0)
        return Unit
    }
}
