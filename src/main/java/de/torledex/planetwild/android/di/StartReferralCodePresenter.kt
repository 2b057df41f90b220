/*
 * Calls start on the given presenter and adds no other steps.
 */
package de.torledex.planetwild.android.di

import de.torledex.planetwild.android.di.AnyPresenter as Presenter

suspend fun startReferralCodePresenter(presenter: Presenter) {
    presenter.start()
}
