package de.torledex.planetwild.android

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import de.torledex.planetwild.Presenter
import dev.marcellogalhardo.retained.core.RetainedEntry
import dev.marcellogalhardo.retained.core.internal.LazyRetained
import de.torledex.planetwild.android.di.PresenterInitializer

/**
 * The presenter of a back stack entry: created by [factory] once per entry, kept across
 * configuration changes, and started in the retained scope, so it runs until the entry is popped.
 */
@Composable
inline fun <reified T : Presenter<*, *>> presenter(
    entry: NavBackStackEntry,
    noinline factory: (RetainedEntry) -> T,
): T {
    val key = T::class.java.name
    return remember(key) {
        LazyRetained(key, T::class, { entry }, PresenterInitializer(factory)).value
    }
}
