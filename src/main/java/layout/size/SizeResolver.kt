package layout.size

/**
 * Resolves a [Size].
 */
interface SizeResolver {
    /**
     * Returns the resolved [Size].
     *
     * If the size is not yet known, this function suspends until it is.
     */
    suspend fun awaitSize(): Size
}
