/*
 * Subclass of a_2 over Unit with every override empty, so the calls do nothing; d is the one
 * shared instance.
 */
package app.cash.molecule

import androidx.compose.runtime.a_2

class d_2(root: Unit) : a_2<Unit>(root) {
    override fun j() {
    }

    override fun a(index: Int, instance: Unit) {
    }

    override fun f(index: Int, instance: Unit) {
    }

    override fun c(from: Int, to: Int, count: Int) {
    }

    override fun d(index: Int, count: Int) {
    }

    companion object {
        @JvmField
        val d = d_2(root = Unit)
    }
}
