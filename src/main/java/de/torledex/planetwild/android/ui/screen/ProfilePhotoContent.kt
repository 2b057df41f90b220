/*
 * Draws a drawable resource as an icon centered in its box. The tint is left unspecified, so the
 * drawable keeps its own colors. align is reached through with(box) because it is a BoxScope
 * extension.
 */
package de.torledex.planetwild.android.ui.screen

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

object ProfilePhotoContent : @Composable (BoxScope) -> Unit {
    @Composable
    override fun invoke(box: BoxScope) {
        Icon(painterResource(2131231014), null, modifier = with(box) { Modifier.align(Alignment.Center) }, tint = Color.Unspecified)
    }
}
