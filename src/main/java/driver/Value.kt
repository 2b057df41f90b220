/*
 * Holds a result either eagerly (SyncValue) or as a suspend getter (AsyncValue). await() works on
 * both, but reading value works only on SyncValue.
 */
package driver

interface Value<T> {
    suspend fun await(): Any?

    class AsyncValue<T>(
        @JvmField val getter: suspend () -> T
    ) : Value<T> {
        // Runs getter again on every await, so nothing is cached between calls.
        override suspend fun await(): Any? = getter()

        // Compares the lambda objects themselves, so two separately created but identical lambdas
        // make the values unequal.
        override fun equals(other: Any?): Boolean =
            other is AsyncValue<*> && getter == other.getter

        // Always throws, so code holding a generic Value must call await() when it may be an
        // AsyncValue.
        override val value: T
            get() = throw IllegalStateException(
                "The driver used with SQLDelight is asynchronous, so SQLDelight should be configured for\n" +
                        "asynchronous usage:\n\nsqldelight {\n  databases {\n    MyDatabase {\n      generateAsync = true\n    }\n  }\n}"
            )

        override fun hashCode(): Int = getter.hashCode()

        override fun toString(): String = "AsyncValue(getter=$getter)"
    }

    class SyncValue<T>(override val value: T) : Value<T> {
        override suspend fun await(): Any? = value

        override fun equals(other: Any?): Boolean =
            other is SyncValue<*> && value == other.value

        /**
         * A null value hashes to 0, which fits equals treating two null values as equal.
         */
        override fun hashCode(): Int = value?.hashCode() ?: 0

        override fun toString(): String = "Value(value=$value)"
    }

    companion object {
        val emptyContext = Unit
    }

    val value: T

}
