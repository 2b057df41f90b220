/*
 * When invoked, passes the update card's analytics card type and then its link URL to onConfirm,
 * in that order.
 */
package de.torledex.planetwild.android.ui.screen

import de.torledex.planetwild.updates.UpdateCard

class UpdateDownloadAction(
    val onConfirm: (String, String) -> Unit,
    val updateInfo: UpdateCard.DismissableCta
) : () -> Unit {
    override fun invoke() {
        onConfirm(updateInfo.analyticsCardType, updateInfo.linkUrl)
    }
}
