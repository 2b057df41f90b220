/*
 * Models feed items as a sealed hierarchy that kotlinx.serialization encodes polymorphically, with
 * each subclass's serial name as the class discriminator value. An article is therefore tagged
 * "article", a video "video", and the fieldless case by its full qualified name. Article and Video
 * each pair an id and a display Instant with a nested content class holding the label, image,
 * headline and target link.
 */
package model.feed

import de.torledex.planetwild.model.feed.ItemLabel
import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import feedserializers.ItemLabelSerializer

@Serializable
@SerialName("de.torledex.planetwild.api.model.feed.FeedItem")
sealed class FeedItem {
    /**
     * LazyFeedSerializer kind 0 lists the subclasses by hand, so a subclass added here is missing
     * from that list until it is added there too.
     */
    @Serializable
    @SerialName("article")
    data class Article(
        val id: String,
        val displayDate: Instant,
        val content: ArticleContent
    ) : FeedItem() {
        @Serializable
        @SerialName("de.torledex.planetwild.api.model.feed.FeedItem.Article.Content")
        data class ArticleContent(
            @Serializable(with = ItemLabelSerializer::class)
            val label: ItemLabel,
            val imageUrl: String,
            val headline: String,
            val articleUrl: String
        ) {
            /**
             * Prints "Content(...)" rather than the data class name, e.g. Content(label=L,
             * imageUrl=i, headline=h, articleUrl=a).
             */
            override fun toString(): String {
                return StringBuilder()
                    .append("Content(label=").append(label)
                    .append(", imageUrl=").append(imageUrl)
                    .append(", headline=").append(headline)
                    .append(", articleUrl=").append(articleUrl)
                    .append(')')
                    .toString()
            }
        }
    }

    @Serializable
    @SerialName("video")
    data class Video(
        val id: String,
        val displayDate: Instant,
        val content: VideoContent
    ) : FeedItem() {
        @Serializable
        @SerialName("de.torledex.planetwild.api.model.feed.FeedItem.Video.Content")
        data class VideoContent(
            @Serializable(with = ItemLabelSerializer::class)
            val label: ItemLabel,
            val imageUrl: String,
            val headline: String,
            val description: String,
            val videoUrl: String
        ) {
            /**
             * Same shape as the article content's text, with description placed before videoUrl.
             */
            override fun toString(): String {
                return StringBuilder()
                    .append("Content(label=").append(label)
                    .append(", imageUrl=").append(imageUrl)
                    .append(", headline=").append(headline)
                    .append(", description=").append(description)
                    .append(", videoUrl=").append(videoUrl)
                    .append(')')
                    .toString()
            }
        }
    }

    /**
     * Has no fields, so it encodes as its discriminator alone.
     */
    @Serializable
    @SerialName("de.torledex.planetwild.api.model.feed.FeedItem.Unknown")
    object FeedItemUnknown : FeedItem()
}
