/*
 * Calls start on the given AnyPresenter; the suspend modifier restricts callers to coroutines.
 */
package de.torledex.planetwild.android.di

import de.torledex.planetwild.android.di.AnyPresenter as Presenter
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.startChooseProfilePicturePresenter(presenter: Presenter) {
    presenter.start()
}
