package app.imagecache.keyer

import coil.request.Options

/**
 * Generate a unique key for [data].
 */
interface Keyer<T : Any> {
    /**
     * Implementations may return null; FileKeyer and UriKeyer here never do.
     */
    fun key(data: T, options: Options): String?
}
