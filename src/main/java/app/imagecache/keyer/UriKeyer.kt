package app.imagecache.keyer

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri

import coil.request.Options

class UriKeyer : Keyer<Uri> {
    /**
     * Resource URIs also carry the night-mode bits of the current UI mode.
     */
    override fun key(uri: Uri, options: Options): String {
        if (uri.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            val uiMode = options.context.resources.configuration.uiMode
            // Masking keeps only the night bits, so switching theme yields, e.g., "uri-32" versus
            // "uri-16" as separate keys.
            return "$uri-${uiMode and Configuration.UI_MODE_NIGHT_MASK}"
        } else {
            return uri.toString()
        }
    }
}
