package de.torledex.planetwild.android.di

import de.torledex.planetwild.android.di.AnyPresenter as Presenter
import entries.NavigationEntry
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class AccountPresenterLauncher(
  val presenterFactory: (NavigationEntry) -> Any?,
  val kind: Int
) : (NavigationEntry) -> Presenter {
  /**
   * Both branches build the presenter, launch its block in the entry's scope, and
   * return it. kind 0 uses the account graph block; any other kind uses the delete-account block.
   */
  override operator fun invoke(entry: NavigationEntry): Presenter = when (kind) {
    0 -> {
      val presenter = presenterFactory(entry) as Presenter
      entry.scope().launch(
        EmptyCoroutineContext, CoroutineStart.DEFAULT,
        `NavigationComponent$provideAccountNavGraphEntry$1$1$invoke$$inlined$presenter$1$1`(presenter, null),
      )
      presenter
    }
    else -> {
      val presenter = presenterFactory(entry) as Presenter
      entry.scope().launch(
        EmptyCoroutineContext, CoroutineStart.DEFAULT,
        `NavigationComponent$provideDeleteAccountNavGraphEntry$1$1$invoke$$inlined$presenter$1$1`(presenter, null),
      )
      presenter
    }
  }
}
