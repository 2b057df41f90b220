package de.torledex.planetwild.android.di

import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import common.ComposeKeys
import de.torledex.planetwild.Presenter
import de.torledex.planetwild.android.`RetainedKt$presenter$$inlined$retain$1`
import de.torledex.planetwild.android.ui.screen.DeleteAccountContent
import de.torledex.planetwild.settings.DeleteAccountPresenter
import dev.marcellogalhardo.retained.core.internal.LazyRetained
import support.Outlines

/**
 * Content of the delete-account destination: retains a [DeleteAccountPresenter] for the
 * back stack entry and renders [DeleteAccountContent] with its state and callbacks.
 */
class DeleteAccountNavEntry(
    val dependencies: DeleteAccountProvider,
) : Function4<androidx.compose.animation.AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {

    /**
     * Each callback below is rebuilt only when the presenter instance changes or nothing is cached
     * yet, so DeleteAccountContent keeps getting the same lambda objects across recompositions.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        scope: androidx.compose.animation.AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        composer.N(-2032603993)
        val dependenciesChanged = composer.M(dependencies)
        var cachedFactory = composer.f()
        val empty = Composer.Empty
        // The presenter factory is recreated only when dependencies differ from the previous
        // composition, or on the first pass when nothing is cached.
        if (dependenciesChanged || cachedFactory === empty) {
            cachedFactory = com.google.maps.android.compose.n_2(dependencies, 4)
            composer.F(cachedFactory)
        }
        val presenterFactory = cachedFactory as Function1<Any?, Any?>
        val factoryChanged = Outlines.startGroupsAndCheckChanged(composer, -1035381678, -1642568647, presenterFactory)
        var cachedRetainFactory = composer.f()
        // A new retain factory is built only when presenterFactory itself changed, so a stable
        // dependencies value keeps one retain factory.
        if (factoryChanged || cachedRetainFactory === empty) {
            cachedRetainFactory = RetainedFactoryLambda(presenterFactory, 1)
            composer.F(cachedRetainFactory)
        }
        val retainFactory = cachedRetainFactory as Function1<Any?, DeleteAccountPresenter>
        // Retained objects are keyed by the presenter class
        val key = ComposeKeys.startGroupsAndGetKey(composer, -584680701, DeleteAccountPresenter::class.java, 1157296644)
        val keyChanged = composer.M(key)
        var retained = composer.f()
        // A new LazyRetained is created only when the key changes; reading .value forces the lazy,
        // so retainFactory runs at most once per key here.
        if (keyChanged || retained === empty) {
            val ownerProducer = `RetainedKt$presenter$$inlined$retain$1`(navBackStackEntry)
            retained = (LazyRetained(key, DeleteAccountPresenter::class, ownerProducer, retainFactory).a as Lazy<*>)
                .value
            composer.F(retained)
        }
        composer.J()
        composer.J()
        // The retained object is typed as Presenter first and narrowed to DeleteAccountPresenter
        // below; a different type stored under the same key would throw ClassCastException.
        val retainedPresenter = retained as Presenter
        composer.E()
        val presenter: Presenter = retainedPresenter as DeleteAccountPresenter
        // Only the status field of the model is passed on; no other model field reaches the
        // content.
        val status = (presenter.model.collectAsState().value as DeleteAccountPresenter.Model)
            .status

        composer.N(-2032599024)
        val backChanged = composer.l(presenter)
        var cachedOnBack = composer.f()
        if (backChanged || cachedOnBack === empty) {
            cachedOnBack = PresenterCallback(presenter, 2)
            composer.F(cachedOnBack)
        }
        val onBack = cachedOnBack as () -> Unit
        composer.E()

        composer.N(-2032596139)
        val confirmChanged = composer.l(presenter)
        var cachedOnConfirm = composer.f()
        if (confirmChanged || cachedOnConfirm === empty) {
            cachedOnConfirm = PresenterActionCallback(presenter, 2)
            composer.F(cachedOnConfirm)
        }
        val onConfirm = cachedOnConfirm as () -> Unit
        composer.E()

        composer.N(-2032593198)
        val retryChanged = composer.l(presenter)
        var cachedOnRetry = composer.f()
        if (retryChanged || cachedOnRetry === empty) {
            cachedOnRetry = coil.d_2(presenter, 2)
            composer.F(cachedOnRetry)
        }
        val onRetry = cachedOnRetry as () -> Unit
        composer.E()

        composer.N(-2032589987)
        val dismissChanged = composer.l(presenter)
        var cachedOnDismiss = composer.f()
        if (dismissChanged || cachedOnDismiss === empty) {
            cachedOnDismiss = coil.e_2(presenter, 3)
            composer.F(cachedOnDismiss)
        }
        val onDismiss = cachedOnDismiss as () -> Unit
        composer.E()

        composer.N(-2032586567)
        val saveChanged = composer.l(presenter)
        var cachedOnSave = composer.f()
        if (saveChanged || cachedOnSave === empty) {
            cachedOnSave = PresenterEventCallback(presenter, 2)
            composer.F(cachedOnSave)
        }
        val onSave = cachedOnSave as () -> Unit
        composer.E()

        composer.N(-2032583403)
        val deleteChanged = composer.l(presenter)
        var cachedOnDelete = composer.f()
        if (deleteChanged || cachedOnDelete === empty) {
            cachedOnDelete = PresenterIntentCallback(presenter, 2)
            composer.F(cachedOnDelete)
        }
        val onDelete = cachedOnDelete as () -> Unit
        composer.E()

        // All six callbacks are () -> Unit, so swapping two of them still compiles; the order must
        // stay back, confirm, retry, dismiss, save, delete to match DeleteAccountContent.
        DeleteAccountContent(status, onBack, onConfirm, onRetry, onDismiss, onSave, onDelete, composer, 0)
    }
}
