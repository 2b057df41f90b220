/*
 * Click handler that reports a blog post update's analytics card type and link URL to onUpdate.
 */
package de.torledex.planetwild.android.ui.screen

import de.torledex.planetwild.updates.UpdateCard

class UpdateClickAction(
    val onUpdate: (String, String) -> Unit,
    val update: UpdateCard.BlogPost,
) : () -> Unit {
    override fun invoke() {
        onUpdate(update.analyticsCardType, update.linkUrl)
    }
}
