package de.torledex.planetwild.android.di

import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import composition.ComposerGroups
import de.torledex.planetwild.android.MembershipMagicLinkTask
import de.torledex.planetwild.android.`RetainedKt$presenter$$inlined$retain$1`
import de.torledex.planetwild.android.ui.PairChangeListener
import de.torledex.planetwild.android.ui.screen.MagicLinkScreen
import de.torledex.planetwild.auth.MagicLinkPresenter
import de.torledex.planetwild.nav.NavDestination
import dev.marcellogalhardo.retained.core.internal.LazyRetained
import retention.RetainKeys
import state.StateProvider
import kotlin.reflect.KClass

/**
 * Content of the magic link destination: retains a [MagicLinkPresenter] for the back stack entry
 * and shows its model on the magic link screen.
 */
public class MagicLinkScreenContent(
  public val presenterClass: KClass<NavDestination.MagicLink>,
  public val onRetain: MultiActionLambda,
  public val stateProvider: StateProvider,
) : (Any?, Any?, Any?, Any?) -> Any? {
  @Suppress("UNCHECKED_CAST")
  public override fun invoke(p0: Any?, p1: Any?, p2: Any?, p3: Any?): Any? {
    // Only p1 and p2 are read; p0 and p3 are ignored.
    val entry = p1 as NavBackStackEntry
    val composer = p2 as Composer
    composer.N(1399312578)
    val entryChanged = composer.l(entry)
    val classChanged = entryChanged or composer.l(presenterClass)
    val factoryChanged = classChanged or composer.M(onRetain)
    var factoryValue = composer.f()
    // A new factory is built only when the entry, presenterClass or onRetain check reports a
    // change, or the stored value is Composer.Empty. Otherwise the earlier factory is reused
    // across recompositions.
    if (factoryChanged || factoryValue === Composer.Empty) {
      factoryValue = BackStackPresenterFactory(entry, presenterClass, onRetain)
      composer.F(factoryValue)
    }
    val factory = factoryValue as (Any?) -> Any?
    val retainFactoryChanged = ComposerGroups.startGroupsChanged(composer, -1035381678, -1642568647, factory)
    var retainFactoryValue = composer.f()
    if (retainFactoryChanged || retainFactoryValue === Composer.Empty) {
      retainFactoryValue = RetainedFactoryLambda(factory, 1)
      composer.F(retainFactoryValue)
    }
    val retainFactory = retainFactoryValue as (Any?) -> MagicLinkPresenter
    val retainKey = RetainKeys.retainKey(composer, -584680701, MagicLinkPresenter::class.java, 1157296644)
    val keyChanged = composer.M(retainKey)
    var presenterValue = composer.f()
    // The presenter lookup runs again only when retainKey changes or nothing is stored yet. Its
    // Lazy is read at once, so the presenter exists before the screen is drawn.
    if (keyChanged || presenterValue === Composer.Empty) {
      val ownerProducer = `RetainedKt$presenter$$inlined$retain$1`(entry)
      presenterValue = (LazyRetained(retainKey, MagicLinkPresenter::class, ownerProducer, retainFactory).a as Lazy<*>).value
      composer.F(presenterValue)
    }
    composer.J()
    composer.J()
    val presenter = presenterValue as MagicLinkPresenter
    composer.E()
    // email and status come from the state value current at this composition.
    val model = androidx.compose.runtime.P0_2.a(presenter.state, composer)
    val email = model.value.email
    val status = model.value.status
    val screenState = stateProvider.currentState()
    // Each callback below is rebuilt only when the presenter instance changes. While it stays the
    // same, MagicLinkScreen receives the same callback objects on every recomposition.
    composer.N(1399327016)
    val taskChanged = composer.l(presenter)
    var taskValue = composer.f()
    if (taskChanged || taskValue === Composer.Empty) {
      taskValue = MembershipMagicLinkTask(presenter, 2)
      composer.F(taskValue)
    }
    val onMagicLinkTask = taskValue as () -> Unit
    composer.E()
    composer.N(1399329920)
    val handlerChanged = composer.l(presenter)
    var handlerValue = composer.f()
    if (handlerChanged || handlerValue === Composer.Empty) {
      handlerValue = MagicLinkEmailHandler(presenter)
      composer.F(handlerValue)
    }
    val emailHandler = handlerValue as PairChangeListener
    composer.E()
    composer.N(1399334444)
    val toolbarChanged = composer.l(presenter)
    var toolbarValue = composer.f()
    if (toolbarChanged || toolbarValue === Composer.Empty) {
      toolbarValue = ToolbarActionProvider(presenter, 3)
      composer.F(toolbarValue)
    }
    val onToolbarAction = toolbarValue as () -> Unit
    composer.E()
    composer.N(1399337191)
    val profileChanged = composer.l(presenter)
    var profileValue = composer.f()
    if (profileChanged || profileValue === Composer.Empty) {
      profileValue = ProfileActionProvider(presenter, 3)
      composer.F(profileValue)
    }
    val onProfileAction = profileValue as () -> Unit
    composer.E()
    MagicLinkScreen(email, status, screenState, onMagicLinkTask, emailHandler, onToolbarAction, onProfileAction, composer, 0)
    return Unit
  }
}
