/*
 * Case 0 turns a navigation entry into a presenter through the function held in source. It starts
 * the presenter's present() in a coroutine and returns the presenter without waiting. Any other
 * caseIndex cancels source as a RealCall.
 */
package de.torledex.planetwild.android.di

import de.torledex.planetwild.Presenter
import kotlinx.coroutines.launch
import navigation.NavigationEntry
import okhttp3.internal.connection.RealCall

class PresenterInvokeLambda(
    val source: Any,
    val caseIndex: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> {
            val entry = p1 as NavigationEntry
            val presenter = (source as (NavigationEntry) -> Presenter<*, *>).invoke(entry)
            // Runs the presenter in the scope of its navigation entry
            entry.scope.launch {
                presenter.present()
            }
            presenter
        }
        else -> (source as RealCall).cancel()
    }
}
