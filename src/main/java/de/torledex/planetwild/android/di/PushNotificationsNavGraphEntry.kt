package de.torledex.planetwild.android.di

import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import de.torledex.planetwild.Presenter
import de.torledex.planetwild.android.`RetainedKt$presenter$$inlined$retain$1`
import de.torledex.planetwild.android.ui.screen.NotificationPreferencesContent
import de.torledex.planetwild.settings.PushNotificationsPresenter
import dev.marcellogalhardo.retained.core.internal.LazyRetained
import groups.GroupStarts
import keys.RetainKeys

/**
 * Navigation graph content for the push notification preferences screen. It keeps one
 * PushNotificationsPresenter for the back stack entry and passes that presenter's model and three
 * callbacks to NotificationPreferencesContent.
 */
class PushNotificationsNavGraphEntry(
    val deps: AppComponent3,
) : (androidx.compose.animation.AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
    override fun invoke(
        scope: androidx.compose.animation.AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        composer.N(1950258336)
        val depsChanged = composer.M(deps)
        var factory = composer.f()
        val empty = Composer.Empty
        // The factory is rebuilt only when deps differs from the previous composition or nothing
        // has been stored yet. Later recompositions with the same deps reuse one instance.
        if (depsChanged || factory === empty) {
            factory = PresenterFactory(deps, 4)
            composer.F(factory)
        }
        val createPresenter = factory as Function1<*, *>
        val factoryChanged = GroupStarts.startAndCheckChanged(composer, -1035381678, -1642568647, createPresenter)
        var launcher = composer.f()
        // The launcher is paired with the factory, so a new factory always yields a new launcher.
        if (factoryChanged || launcher === empty) {
            launcher = ScopedPresenterLauncher(createPresenter, 2)
            composer.F(launcher)
        }
        val launchPresenter = launcher as Function1<*, *>
        // The presenter is retained for this back stack entry, keyed by its class
        val key = RetainKeys.startAndGetKey(composer, -584680701, PushNotificationsPresenter::class.java, 1157296644)
        val keyChanged = composer.M(key)
        var retained = composer.f()
        // The presenter is built once per key. While the key is unchanged, later recompositions
        // reuse the stored instance and never run launchPresenter again.
        if (keyChanged || retained === empty) {
            val owner = `RetainedKt$presenter$$inlined$retain$1`(navBackStackEntry)
            retained = (LazyRetained(key, PushNotificationsPresenter::class, owner, launchPresenter).a as Lazy<*>).value
            composer.F(retained)
        }
        composer.J()
        composer.J()
        val retainedPresenter = retained as Presenter
        composer.E()
        val presenter = retainedPresenter as PushNotificationsPresenter
        // state, statuses and status are all read from the same model value, so the screen gets
        // one consistent snapshot.
        val model = androidx.compose.runtime.P0_2.a(presenter.state, composer)
        val state = (model.value as PushNotificationsPresenter.Model).state
        val fitEdgeToEdge = (model.value as PushNotificationsPresenter.Model).statuses
        val pushPermissionEnabled = (model.value as PushNotificationsPresenter.Model).status
        composer.N(1950267278)
        val criteriaChanged = composer.l(presenter)
        var criteriaUpdate = composer.f()
        // Each callback is rebuilt only when the presenter instance changes. Otherwise the stored
        // lambda is reused and the screen sees a stable argument.
        if (criteriaChanged || criteriaUpdate === empty) {
            criteriaUpdate = PresenterCommand(presenter, 4)
            composer.F(criteriaUpdate)
        }
        val onCriteriaUpdate = criteriaUpdate as Function0<*>
        composer.E()
        composer.N(1950271417)
        val navigateChanged = composer.l(presenter)
        var navigateUp = composer.f()
        if (navigateChanged || navigateUp === empty) {
            navigateUp = ScreenLambda(presenter, 3)
            composer.F(navigateUp)
        }
        val onNavigateUp = navigateUp as Function1<*, *>
        composer.E()
        composer.N(1950274637)
        val permissionChanged = composer.l(presenter)
        var permissionChange = composer.f()
        if (permissionChanged || permissionChange === empty) {
            permissionChange = DispatchThunk(presenter, 5)
            composer.F(permissionChange)
        }
        val onPushPermissionChange = permissionChange as Function0<*>
        composer.E()
        NotificationPreferencesContent(
            state,
            fitEdgeToEdge,
            pushPermissionEnabled,
            onCriteriaUpdate,
            onNavigateUp,
            onPushPermissionChange,
            composer,
            0,
        )
    }

}
