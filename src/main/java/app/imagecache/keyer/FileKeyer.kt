package app.imagecache.keyer

import coil.request.Options

import java.io.File

/**
 * Example: path /a/b.png modified at 1000 gives "/a/b.png:1000"; without the flag, "/a/b.png".
 */
class FileKeyer(private val includeModified: Boolean) : Keyer<File> {
    /**
     * If [includeModified] is true append [File.lastModified].
     * If the file's path changes or its data is updated this function
     * will return a unique key.
     */
    override fun key(data: File, options: Options) =
        if (includeModified) "${data.path}:${data.lastModified()}" else data.path
}
