/*
 * Link listener that ignores which LinkAnnotation was tapped and always runs onClick.
 */
package de.torledex.planetwild.android.ui.screen

import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener

class TextClickListener(
    val onClick: () -> Unit,
) : LinkInteractionListener {
    override fun onClick(link: LinkAnnotation) {
        this.onClick.invoke()
    }
}
