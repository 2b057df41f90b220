package androidx.navigation

import androidx.lifecycle.c0_2

/**
 * Single-method lookup from a string key to a c0_2.
 */
interface w_2 {
	fun a(key: String): c0_2
}
