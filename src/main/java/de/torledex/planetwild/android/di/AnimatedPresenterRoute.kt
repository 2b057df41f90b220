package de.torledex.planetwild.android.di

import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import composegroups.GroupStarts
import composekeys.PresenterKeys
import de.torledex.planetwild.Presenter
import de.torledex.planetwild.android.PresenterActions
import de.torledex.planetwild.android.PresenterCommands
import de.torledex.planetwild.android.`RetainedKt$presenter$$inlined$retain$1`
import de.torledex.planetwild.android.ui.screen.NotificationsScreens
import de.torledex.planetwild.notifications.NotificationsPresenter
import dev.marcellogalhardo.retained.core.internal.LazyRetained

/**
 * Content of the notifications destination: retains the presenter for the
 * back stack entry and shows the notifications screen for its model.
 */
class AnimatedPresenterRoute(
    val presenterFactory: PresenterFactory,
) : (Any?, Any?, Any?, Any?) -> Any? {
    /**
     * Only p2 (the back stack entry) and p3 (the composer) are used. Compose requires groups to
     * end in reverse order of their start, so the end calls below must keep their positions.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val entry = p2 as NavBackStackEntry
        val composer = p3 as Composer
        composer.startReplaceGroup(-1471275519)
        val factory = this.presenterFactory
        val factoryChanged = composer.changed(factory)
        var creator = composer.rememberedValue()
        val empty = Composer.Empty
        // The creator is rebuilt only when a different factory arrives or nothing is remembered
        // yet. Otherwise it is reused across recompositions.
        if (factoryChanged || creator === empty) {
            creator = PresenterFactoryAdapter(factory, 3)
            composer.updateRememberedValue(creator)
        }
        val createPresenter = creator as (Any?) -> Any?
        val creatorChanged = GroupStarts.startGroupsAndCheck(composer, -1035381678, -1642568647, createPresenter)
        var entryAction = composer.rememberedValue()
        // The entry action wraps the creator, so it is rebuilt whenever the creator is.
        if (creatorChanged || entryAction === empty) {
            entryAction = PresenterEntryAction(createPresenter)
            composer.updateRememberedValue(entryAction)
        }
        val onEntry = entryAction as (Any?) -> Any?
        val key = PresenterKeys.startPresenterGroups(composer, -584680701, NotificationsPresenter::class.java, 1157296644)
        val keyChanged = composer.changed(key)
        var retained = composer.rememberedValue()
        // Reading the lazy value forces the presenter to be created now. It is retained under key
        // for this back stack entry, and onEntry runs on creation.
        if (keyChanged || retained === empty) {
            val owner = `RetainedKt$presenter$$inlined$retain$1`(entry)
            retained = (LazyRetained(
                key,
                NotificationsPresenter::class, owner, onEntry
            ).a as Lazy<*>)
                .value
            composer.updateRememberedValue(retained)
        }
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        val retainedPresenter = retained as Presenter
        composer.endReplaceGroup()
        val presenter = retainedPresenter as NotificationsPresenter
        val state = presenter.model.collectAsState()
        val enabled = (state.value as NotificationsPresenter.Model).enabled
        val status = (state.value as NotificationsPresenter.Model).status
        composer.startReplaceGroup(-1471268245)
        // changedInstance compares by identity, so both callbacks stay the same lambdas until a
        // different presenter instance appears.
        val presenterChanged = composer.changedInstance(presenter)
        var firstAction = composer.rememberedValue()
        if (presenterChanged || firstAction === empty) {
            firstAction = PresenterActions(presenter, 3)
            composer.updateRememberedValue(firstAction)
        }
        val onFirstAction = firstAction as () -> Any?
        composer.endReplaceGroup()
        composer.startReplaceGroup(-1471265329)
        val presenterChangedAgain = composer.changedInstance(presenter)
        var secondAction = composer.rememberedValue()
        if (presenterChangedAgain || secondAction === empty) {
            secondAction = PresenterCommands(presenter, 3)
            composer.updateRememberedValue(secondAction)
        }
        val onSecondAction = secondAction as () -> Any?
        composer.endReplaceGroup()
        NotificationsScreens.notificationsScreen(enabled, status, onFirstAction, onSecondAction, composer, 0)
        return Unit
    }
}
