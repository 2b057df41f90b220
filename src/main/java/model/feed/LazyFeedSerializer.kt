/*
 * Returns a value chosen by an integer kind each time it is invoked, as a no-argument function
 * returning Any, and caches nothing between calls. Kind 0 gives the FeedItem sealed-class
 * serializer, while kinds 2 to 6 and any unlisted kind give Unit.
 */
package model.feed

import backend.BackendError
import de.torledex.planetwild.api.auth.RefreshTokenExpiredHandler
import functional.Instance
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SealedClassSerializer

class LazyFeedSerializer(val kind: Int) : () -> Any {
    @OptIn(InternalSerializationApi::class)
    override fun invoke(): Any = when (kind) {
        // Both arrays are matched by index, so subclass and serializer order must agree.
        0 -> SealedClassSerializer(
            "de.torledex.planetwild.api.model.feed.FeedItem",
            FeedItem::class,
            arrayOf(FeedItem.Article::class, FeedItem.FeedItemUnknown::class, FeedItem.Video::class),
            arrayOf(
                FeedItem.Article.serializer(),
                FeedItem.FeedItemUnknown.serializer(),
                FeedItem.Video.serializer()
            )
        )
        1 -> RefreshTokenExpiredHandler()
        2, 3, 4, 5, 6 -> Unit
        7 -> BackendError.TemporaryBackendFailure.serializer()
        8 -> io.ktor.util.f()
        9 -> Instance()
        else -> Unit
    }
}
