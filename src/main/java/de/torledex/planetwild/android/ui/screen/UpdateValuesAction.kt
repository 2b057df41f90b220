/*
 * When invoked, passes the generic message card's analyticsCardType, then its linkUrl, to
 * onValuesSelected, which takes the second value as nullable.
 */
package de.torledex.planetwild.android.ui.screen

import de.torledex.planetwild.updates.UpdateCard

class UpdateValuesAction(
    val onValuesSelected: (String, String?) -> Unit,
    val updateInfo: UpdateCard.GenericMessage
) : () -> Unit {
    override fun invoke() {
        val cardType = updateInfo.analyticsCardType
        onValuesSelected.invoke(cardType, updateInfo.linkUrl)
    }
}
