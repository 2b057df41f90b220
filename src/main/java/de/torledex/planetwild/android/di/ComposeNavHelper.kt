/*
 * Registers Compose navigation destinations that share one set of horizontal slide transitions and
 * a spring animation. Both helpers pass the same four transition lambdas to composable and differ
 * only in whether route arguments are forwarded. The offset functions scale the full slide
 * distance, so a new screen enters from half way and the covered screen shifts only a tenth. Every
 * transition builds its spring from animationSpec.
 */
package de.torledex.planetwild.android.di

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

/**
 * These are base URIs for deep links. Callers append a slash and a path, so no entry should end in
 * a slash.
 */
val deepLinkUrls = listOf(
    "example://test.example/app",
    "example://www.test.example/app",
    "example://app.example/app",
    "example://www.app.example/app"
)

/**
 * Always registers an empty argument list. Routes that need typed arguments go through
 * addComposableWithArguments.
 */
fun NavGraphBuilder.addComposable(
    route: String,
    deepLinks: List<NavDeepLink> = emptyList<NavDeepLink>(),
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
) {
    // Forward navigation slides toward Start and back navigation toward End. popExit uses the
    // library's default target offset.
    composable(
        route = route,
        arguments = emptyList(),
        deepLinks = deepLinks,
        enterTransition = {
            slideIntoContainer(
                AnimatedContentTransitionScope.SlideDirection.Start,
                animationSpec(),
                ::enterTarget
            )
        },
        exitTransition = {
            slideOutOfContainer(
                towards = AnimatedContentTransitionScope.SlideDirection.Start,
                animationSpec = animationSpec(),
                targetOffset = ::exitTarget
            )
        },
        popEnterTransition = {
            slideIntoContainer(
                towards = AnimatedContentTransitionScope.SlideDirection.End,
                animationSpec = animationSpec(),
                initialOffset = ::exitTarget
            )
        },
        popExitTransition = {
            slideOutOfContainer(
                towards = AnimatedContentTransitionScope.SlideDirection.End,
                animationSpec = animationSpec()
            )
        },
        content = content
    )
}

/**
 * Uses the same transitions as addComposable, and forwards the arguments list as given.
 */
fun NavGraphBuilder.addComposableWithArguments(
    route: String,
    arguments: List<NamedNavArgument> = emptyList<NamedNavArgument>(),
    deepLinks: List<NavDeepLink> = emptyList<NavDeepLink>(),
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
) {
    composable(
        route = route,
        arguments = arguments,
        deepLinks = deepLinks,
        enterTransition = {
            slideIntoContainer(
                AnimatedContentTransitionScope.SlideDirection.Start,
                animationSpec(),
                ::enterTarget
            )
        },
        exitTransition = {
            slideOutOfContainer(
                towards = AnimatedContentTransitionScope.SlideDirection.Start,
                animationSpec = animationSpec(),
                targetOffset = ::exitTarget
            )
        },
        popEnterTransition = {
            slideIntoContainer(
                towards = AnimatedContentTransitionScope.SlideDirection.End,
                animationSpec = animationSpec(),
                initialOffset = ::exitTarget
            )
        },
        popExitTransition = {
            slideOutOfContainer(
                towards = AnimatedContentTransitionScope.SlideDirection.End,
                animationSpec = animationSpec()
            )
        },
        content = content
    )
}

private fun enterTarget(fullOffset: Int): Int {
    // For example, a full offset of 1000 gives 500, so the entering screen starts half a slide
    // away.
    return fullOffset / 2
}

private fun exitTarget(fullOffset: Int): Int {
    // Flips the sign and divides by ten, so 1000 gives -100. Integer division truncates toward
    // zero, so 9 gives 0.
    return -fullOffset / 10
}

/**
 * It is generic so the same spring can drive the offset slides, and a new spec is built on each
 * call.
 */
@Stable
internal fun <T> animationSpec(): FiniteAnimationSpec<T> {
    return spring(
        stiffness = Spring.StiffnessMediumLow,
        visibilityThreshold = null
    )
}
