package de.torledex.planetwild.nav

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens a link outside the app. With inApp an installed app that handles the link (store, video,
 * social) may take it; without, it goes to the browser.
 */
class UrlOpener(private val context: Context) {

    fun openUrl(url: String, inApp: Boolean) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (!inApp) {
            intent.selector = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_BROWSER)
        }
        context.startActivity(intent)
    }
}
