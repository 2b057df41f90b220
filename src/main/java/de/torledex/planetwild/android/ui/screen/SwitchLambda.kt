package de.torledex.planetwild.android.ui.screen

import androidx.compose.runtime.MutableState
import io.ktor.client.plugins.cookies.b_2
import io.ktor.client.plugins.cookies.matches
import io.ktor.http.Cookie
import io.ktor.http.Url
import state.ViewState

/**
 * kind selects one of two callbacks: 0 resets a view state and stores a value, and any other kind
 * matches cookies. Arguments that do not fit the kind throw ClassCastException.
 */
class SwitchLambda(
    val first: Any?,
    val kind: Int,
    val second: Any?,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // Resets the first state and stores the received value in the second.
            0 -> {
                (first as MutableState<ViewState>).value = ViewState.Idle
                (second as MutableState<Any?>).value = p1
                // Unit is returned so that the branch satisfies the (Any?) -> Any? signature.
                Unit
            }

            // Matches a stored cookie with the same name that applies to the given URL.
            else -> {
                val cookie = (p1 as b_2.a_2).a
                // Names are compared exactly, and matches runs only when the names are equal.
                cookie.name == (first as Cookie).name && cookie.matches(second as Url)
            }
        }
    }
}
