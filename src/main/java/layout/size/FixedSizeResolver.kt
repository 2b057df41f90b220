/*
 * Returns the size it was built with at once, without suspending, and treats two resolvers with
 * equal sizes as equal.
 */
package layout.size

internal class FixedSizeResolver(
    private val size: Size,
) : SizeResolver {

    override suspend fun awaitSize(): Size {
        return size
    }

    override fun equals(other: Any?) = this === other || (other is FixedSizeResolver && size == other.size)

    override fun hashCode() = size.hashCode()

}
