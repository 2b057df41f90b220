/*
 * Holds ten unrelated small bodies in one class, chosen by variant, and each reads the single
 * captured value as a different type. The bodies register a standalone route, forward entered text
 * to a membership presenter, create a profile presenter, offset a graphics layer, call a plain
 * callback, update sign-up and profile picture models, bind longs to a statement, describe a
 * descriptor element, and react to the end of an HTTP engine job. Most variants return Unit; the
 * model, presenter and description variants return their value.
 */
package de.torledex.planetwild.android.di

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.navigation.NavGraphBuilder
import database.BoundStatement
import de.torledex.planetwild.android.nav.routeOf
import de.torledex.planetwild.auth.SignUpPresenter
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.payment.ChangeMembershipPresenter
import de.torledex.planetwild.user.ChooseProfilePicturePresenter
import de.torledex.planetwild.user.ProfilePresenter
import descriptors.GeneratedDescriptor
import io.ktor.client.plugins.HttpRequestLifecycleKt
import picture.UploadState

/**
 * Shared body for several small lambdas; [variant] selects which one runs.
 */
class NavRouteHandler(
    val captured: Any?,
    val variant: Int,
) : (Any?) -> Any? {
    override fun invoke(receiver: Any?): Any? {
        return when (variant) {
            0 -> {
                val builder = receiver as NavGraphBuilder
                val route = routeOf(Route.Standalone::class)
                val content = SimpleRouteContent(captured as SimpleRoutePresenterFactory)
                NavGraphExtensions.animatedComposable(builder, route, null, null, ComposableLambdaImpl(-1521045391, content, true), 126)
                Unit
            }
            1 -> {
                // The received String is wrapped in a TextEntered event, which is sent to the
                // presenter.
                val event = ChangeMembershipPresenter.Event.TextEntered(receiver as String)
                (captured as ChangeMembershipPresenter).sendEvent(event)
                Unit
            }
            2 ->
                (captured as PresenterFactory).invoke() as ProfilePresenter
            3 -> {
                // Moves the layer up by a fraction of the scroll offset
                val layer = receiver as GraphicsLayerScope
                // The layer value is the negated reading times 0.84, so a reading of 100 gives
                // -84.
                layer.g(-(captured as ScrollState).a.o() * 0.84f)
                Unit
            }
            4 -> {
                (captured as () -> Any?).invoke()
                Unit
            }
            5 -> {
                val model = receiver as SignUpPresenter.Model
                // The entered text is cut to at most 100 characters before it is copied into the
                // model, so a 150-character entry keeps only its first 100.
                SignUpPresenter.Model.copyWith(
                    model,
                    (captured as SignUpPresenter.Event.TextEntered).text.take(100), null, null,
                    13
                )
            }
            6 -> {
                // Each list item must be a Number and is bound as a long at its own list position,
                // so the list [5, 7] binds 5 at index 0 and 7 at index 1.
                val statement = receiver as BoundStatement
                (captured as ArrayList<*>).forEachIndexed { index, item ->
                    statement.bindLong(index, (item as Number).toLong())
                }
                Unit
            }
            7 -> {
                val model = receiver as ChooseProfilePicturePresenter.Model
                // The captured string goes into the copied model and the upload state is reset to
                // Ready.
                ChooseProfilePicturePresenter.Model.copyWith(model, null, captured as String, null, UploadState.Ready, 5)
            }
            8 -> {
                val index = receiver as Int
                val descriptor = captured as GeneratedDescriptor
                // Builds the text "name: elementName" for the element at the given index; an index
                // outside the descriptor's names throws.
                descriptor.names[index] + ": " + descriptor.elements[index].name()
            }
            else -> {
                // The receiver is the engine job's completion cause: null means the job completed,
                // and non-null means it failed. Each case writes its own trace line before acting
                // on the captured job.
                val error = receiver as Throwable?
                val logger = HttpRequestLifecycleKt.a
                val job: kotlinx.coroutines.o0_2 = captured as kotlinx.coroutines.D0_2
                if (error != null) {
                    logger.trace("Cancelling request because engine Job failed with error: $error")
                    kotlinx.coroutines.p0_2.b("Engine failed", error, job)
                } else {
                    logger.trace("Cancelling request because engine Job completed")
                    job.l()
                }
                Unit
            }
        }
    }
}
