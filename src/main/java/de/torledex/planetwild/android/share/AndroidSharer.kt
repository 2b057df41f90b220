/*
 * Shares a mission through Android intents. Text shares go either to a single app package or to
 * any app. Instagram Story shares first download a background video and a sticker into the app
 * cache and expose them through a FileProvider. Every share ends in launchChooser, which wraps the
 * intent in a system chooser. When the user picks a target, the chooser fires a broadcast to
 * ChosenComponentReceiver carrying the mission number and the attribution flag. toInstagramStory
 * requires isInstagramAvailable() to be true and returns false without launching anything if
 * either download fails.
 */
package de.torledex.planetwild.android.share

import co.touchlab.kermit.Logger
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import co.touchlab.kermit.Severity
import de.torledex.planetwild.android.R
import de.torledex.planetwild.download.Downloader
import de.torledex.planetwild.model.share.ShareItem
import java.io.File
import app.mission2.UiMission

public class AndroidSharer(
    public val context: Context,
    private val downloader: Downloader,
) {
    /**
     * Writes to cacheDir/share/<fileName> using the supplied download function. On success it
     * returns a content Uri under the authority from resources. When download reports false it
     * logs a warning and returns null.
     */
    public suspend fun downloadForSharing(
        downloadUrl: String,
        fileName: String,
        download: suspend (String, File) -> Boolean
    ): Uri? {
        val cacheDirectoryFile = File(context.cacheDir, "/share/$fileName")
        // Creates the share subdirectory on first use so the download has a place to write.
        cacheDirectoryFile.parentFile?.mkdirs()
        val success = download(downloadUrl, cacheDirectoryFile)
        return if (success) {
            val authority = context.getString(R.string.file_provider_authority)
            // getUriForFile throws if the provider's path configuration does not cover this cache
            // location.
            FileProvider.getUriForFile(context, authority, cacheDirectoryFile)
        } else {
            val logger = Logger
            val severity = Severity.Warn
            // The severity check skips the log call entirely when warnings are below the
            // configured minimum.
            if (logger.config.minSeverity <= severity) {
                logger.log(severity, "", null, "Unable to download $downloadUrl for sharing.")
            }
            null
        }
    }

    /**
     * Uses the same action, category and type as the intent in toInstagramStory, so true means
     * some activity can handle that share.
     */
    public fun isInstagramAvailable(): Boolean {
        val shareIntent = Intent("com.instagram.share.ADD_TO_STORY")
        shareIntent.addCategory(Intent.CATEGORY_DEFAULT)
        shareIntent.type = "video/*"
        shareIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        return shareIntent.resolveActivityInfo(
            context.packageManager,
            0,
        ) != null
    }

    public fun launchChooser(mission: UiMission, intent: Intent) {
        // Listen to events when the user has actually tapped the chooser icon
        // (and not just opened it).
        val chosenComponentReceiverIntent = Intent(
            context, ChosenComponentReceiver::class.java
        )
        // ChosenComponentReceiver reads these extras under the same keys, "mission_id" and
        // "contributed".
        chosenComponentReceiverIntent.putExtra("mission_id", mission.number)
        chosenComponentReceiverIntent.putExtra("contributed", mission.hasAttributionPlan)
        // Create an Intent sender based on that intent that gets triggered after the user has
        // selected the chooser option.
        val broadcast = PendingIntent.getBroadcast(
            context,
            123123,
            chosenComponentReceiverIntent,
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        // A null title lets the chooser show its default heading.
        val title = null
        val chooser = Intent
            .createChooser(
                intent,
                title,
                broadcast.intentSender
            )
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }

    public fun shareToApp(app: ShareItem, mission: UiMission) {
        val shareText = mission.shareText
        // Throws for Copy, Copied, InstagramStories and More, so callers must handle those items
        // before calling this.
        val packageName = packageOf(app)
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        // Setting the package limits the chooser to that one app.
        intent.`package` = packageName
        // When shareText is null, the intent is sent with no EXTRA_TEXT.
        shareText?.let {
            intent.putExtra(Intent.EXTRA_TEXT, it)
        }
        launchChooser(mission, intent)
    }

    public suspend fun toInstagramStory(mission: UiMission): Boolean {
        require(isInstagramAvailable()) {
            "Instagram isn't available. Did you forget to call `isInstagramAvailable()`?"
        }
        val backgroundVideoUrl = mission.backgroundVideoUrl
        // Takes the text after the last "/", so ".../videos/bg.mp4" gives the cache file name
        // "bg.mp4".
        val backgroundVideoFileName = File(backgroundVideoUrl).name
        val backgroundVideoUri = downloadForSharing(
            backgroundVideoUrl,
            backgroundVideoFileName,
            downloader::downloadFile
        ) ?: return false
        val shareStickerUrl = mission.shareStickerUrl
        val shareStickerFileName = File(shareStickerUrl).name
        val shareStickerUri = downloadForSharing(
            shareStickerUrl,
            shareStickerFileName,
            downloader::downloadImage
        ) ?: return false
        val instagramPackageName = "com.instagram.android"
        val instagramAppId = "YOUR_FACEBOOK_APP_ID"
        // The sticker travels as an extra, which the intent's grant flag does not cover, so read
        // access is granted to Instagram explicitly.
        context.grantUriPermission(
            instagramPackageName,
            shareStickerUri,
            Intent.FLAG_GRANT_READ_URI_PERMISSION
        )
        val intent = Intent("com.instagram.share.ADD_TO_STORY").apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            type = "video/*"
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            setDataAndType(backgroundVideoUri, type)
            putExtra("source_application", instagramAppId)
            putExtra("interactive_asset_uri", shareStickerUri)
        }
        launchChooser(mission, intent)
        return true
    }

    public fun shareText(mission: UiMission) {
        val shareText = mission.shareText
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        // A null package leaves the target open, so the chooser lists every app that accepts text.
        intent.`package` = null
        shareText?.let {
            intent.putExtra(Intent.EXTRA_TEXT, it)
        }
        launchChooser(mission, intent)
    }

    public companion object {
        /**
         * The when is exhaustive over ShareItem, so adding an item forces a decision here: either
         * a package name or an error.
         */
        public fun packageOf(item: ShareItem): String {
            return when (item) {
                ShareItem.Copy, ShareItem.Copied, ShareItem.InstagramStories, ShareItem.More -> error(
                    "No package name for $item, it should be handled separately."
                )

                ShareItem.Facebook -> "com.facebook.katana"
                ShareItem.InstagramDirect -> "com.instagram.android"
                ShareItem.Messages -> "com.google.android.apps.messaging"
                ShareItem.Messenger -> "com.facebook.orca"
                ShareItem.Twitter -> "com.twitter.android"
                ShareItem.Whatsapp -> "com.whatsapp"
            }
        }
    }
}
