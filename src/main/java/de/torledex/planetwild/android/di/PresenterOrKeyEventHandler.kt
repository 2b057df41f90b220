/*
 * Groups two single-argument callbacks selected by kind. With kind 0, target is a factory that
 * builds a presenter for a retained entry, and the presenter is passed with entry.b() to G2.b_2.t
 * and returned. With any other kind, p1 wraps a key event: the result is false when the key
 * matches neither compared value, and otherwise l(1) is called on target and true is returned.
 */
package de.torledex.planetwild.android.di

import dev.marcellogalhardo.retained.core.RetainedEntry
import android.view.KeyEvent
import de.torledex.planetwild.android.di.AnyPresenter as Presenter

// Shared lambda body; [kind] selects which one runs.
class PresenterOrKeyEventHandler(val target: Any?, val kind: Int) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val entry = p1 as RetainedEntry
            // target must be a function from entry to presenter, and its result is cast to
            // AnyPresenter.
            val presenter = (target as (Any?) -> Any?).invoke(entry) as Presenter
            G2.b_2.t(
                entry.b(),
                null,
                null,
                `NavigationComponent$providePleaseUpdateNavGraphEntry$1$2$invoke$$inlined$presenter$1$1`(presenter, null),
                3,
            )
            presenter
        }
        else -> {
            // The Android KeyEvent is taken from field a of the wrapper in p1.
            val event: KeyEvent = (p1 as E.c_2).a
            // Moves the focus when one of the two handled keys is pressed.
            if (!E.b_2.a(z4.a_2.d(event.keyCode), E.b_2.k) && !E.b_2.a(z4.a_2.d(event.keyCode), E.b_2.j)) {
                false
            } else {
                (target as androidx.compose.ui.focus.j_2).l(1)
                // true is returned only after target has received l(1).
                true
            }
        }
    }
}
