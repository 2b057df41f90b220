/*
 * Delegates to start on the presenter, so callers need a coroutine.
 */
package de.torledex.planetwild.android.di

import de.torledex.planetwild.android.di.AnyPresenter as Presenter

suspend fun startLinkedInIntroPresenter(presenter: Presenter) {
    presenter.start()
}
