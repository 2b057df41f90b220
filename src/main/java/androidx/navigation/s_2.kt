package androidx.navigation

/**
 * Has no members; loading it only runs the companion initializer.
 */
class s_2 {
	companion object {
		// A thread-local is created on class initialization and not kept
		init {
			ThreadLocal<Any?>()
		}
	}
}
