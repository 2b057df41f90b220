/*
 * Drives an update prompt screen. The model holds only whether the prompt may be skipped, and that
 * is fixed at construction. start collects user actions: the call-to-action opens a store link,
 * and skip navigates back.
 */
package de.torledex.planetwild.update

import de.torledex.planetwild.Presenter
import de.torledex.planetwild.model.platform.Platform
import de.torledex.planetwild.model.platform.androidPlatform
import de.torledex.planetwild.nav.NavigationDispatcher
import de.torledex.planetwild.nav.UrlOpener
import kotlinx.coroutines.coroutineScope

class PleaseUpdatePresenter(
    skippable: Boolean,
    private val navigator: UrlOpener,
    private val navDispatcher: NavigationDispatcher,
) : Presenter<
    PleaseUpdatePresenter.Model,
    PleaseUpdatePresenter.Action,
    >(Model(skippable = skippable)) {

    override suspend fun start() {
        coroutineScope {
            collectEvents {
                when (it) {
                    Action.OnCtaClicked -> {
                        // The link depends only on Platform.androidPlatform, and the when covers
                        // its two cases, Android and Ios.
                        val storeUrl = when (Platform.androidPlatform) {
                            Platform.Android -> "https://play.google.com/store/apps/details?id=com.example.app"
                            Platform.Ios -> "https://apps.apple.com/app/example-app/id0000000000"
                        }
                        navigator.openUrl(storeUrl, true)
                    }

                    Action.OnSkipClicked -> {
                        // Skipping only navigates back. Nothing here records that the prompt was
                        // dismissed, and the skippable flag is not consulted.
                        navDispatcher.navigateBack()
                    }
                }
            }
        }
    }

    sealed class Action {
        data object OnCtaClicked : Action()
        data object OnSkipClicked : Action()
    }

    /**
     * skippable is set once from the constructor, and nothing in this class changes it.
     */
    data class Model(val skippable: Boolean)
}
