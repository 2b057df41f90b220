/*
 * Binds a dismissable update card to onUpdate, giving a no-argument callback that passes the
 * card's id, analyticsCardType and linkUrl.
 */
package de.torledex.planetwild.android.ui.screen

import de.torledex.planetwild.updates.UpdateCard

class UpdateInfoCallback(
    val onUpdate: (id: String, analyticsId: String?, deeplink: String?) -> Unit,
    val update: UpdateCard.DismissableCta,
) : () -> Unit {
    override fun invoke(): Unit = this@UpdateInfoCallback.onUpdate(
        update.id,
        update.analyticsCardType,
        update.linkUrl
    )
}
