package de.torledex.planetwild.android.ui.screen

import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener

/** Invokes the supplied callback when a Compose link annotation is tapped. */
class LinkClickListener(
    val onClick: () -> Unit,
) : LinkInteractionListener {
    /**
     * The tapped LinkAnnotation is ignored, so every link runs the same onClick.
     */
    override fun onClick(link: LinkAnnotation) {
        this.onClick.invoke()
    }
}
