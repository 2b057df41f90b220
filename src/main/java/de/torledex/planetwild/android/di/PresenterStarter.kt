package de.torledex.planetwild.android.di

import de.torledex.planetwild.android.di.AnyPresenter as Presenter
import kotlinx.coroutines.launch
import navigation.NavigationEntry

// Creates the presenter for an entry and starts it in that entry's coroutine scope.
internal class PresenterStarter<out T : Presenter>(
  private val presenterFactory: (NavigationEntry) -> T
) : (NavigationEntry) -> T {
  override fun invoke(navigationEntry: NavigationEntry): T {
    val presenter = presenterFactory(navigationEntry)
    // start() runs in the entry's scope and is cancelled with it; the presenter may return before
    // start() finishes.
    navigationEntry.coroutineScope.launch { presenter.start() }
    return presenter
  }
}
