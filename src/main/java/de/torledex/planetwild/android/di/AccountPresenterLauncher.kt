package de.torledex.planetwild.android.di

import de.torledex.planetwild.Presenter
import entries.NavigationEntry
import launching.Launcher

class AccountPresenterLauncher(
  val presenterFactory: (NavigationEntry) -> Any?,
  val kind: Int
) : (NavigationEntry) -> Presenter {
  /**
   * Both branches build the presenter, pass it to Launcher.launch with the entry's scope, and
   * return it. kind 0 uses the account graph block; any other kind uses the delete-account block.
   */
  override operator fun invoke(entry: NavigationEntry): Presenter = when (kind) {
    0 -> {
      val presenter = presenterFactory(entry) as Presenter
      Launcher.launch(
        entry.scope(),
        null,
        null,
        `NavigationComponent$provideAccountNavGraphEntry$1$1$invoke$$inlined$presenter$1$1`(presenter, null),
        3
      )
      presenter
    }
    else -> {
      val presenter = presenterFactory(entry) as Presenter
      Launcher.launch(
        entry.scope(),
        null,
        null,
        `NavigationComponent$provideDeleteAccountNavGraphEntry$1$1$invoke$$inlined$presenter$1$1`(presenter, null),
        3
      )
      presenter
    }
  }
}
