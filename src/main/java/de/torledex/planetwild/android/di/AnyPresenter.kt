package de.torledex.planetwild.android.di

import de.torledex.planetwild.Presenter

/**
 * A presenter of any model and event type: the files of this package that were recovered with a
 * raw `Presenter` import it under that name.
 */
typealias AnyPresenter = Presenter<*, *>
