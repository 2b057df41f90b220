/*
 * Builds a ColumnScope composable lambda that draws a DismissableCta update card. The card is a
 * bordered, rounded column holding a full-width image, centred body text, a call-to-action button
 * and a dismiss text button. The function only reads the card's fields and connects the two
 * callbacks straight to the buttons, so their order of use is up to the caller. The caller has to
 * invoke the returned lambda inside a ColumnScope.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import de.torledex.planetwild.updates.UpdateCard
import app.theme.AppTheme
import app.theme.Dimens
import de.torledex.planetwild.android.ui.surface as filledSurface

/**
 * Content of an update card with a call to action that can be dismissed.
 */
fun UpdateCardContent3(
    card: UpdateCard.DismissableCta,
    primaryAction: () -> Unit,
    secondaryAction: () -> Unit,
): @Composable ColumnScope.() -> Unit = {
    Column(
        Modifier
            .fillMaxWidth()
            .filledSurface(
                RoundedCornerShape(Dimens.cardCornerSize),
                AppTheme.colors.background,
                BorderStroke(1.5.dp, AppTheme.colors.border),
            )
            .padding(
                bottom = 2.dp,
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // ContentScale.FillWidth scales the image to the column's width and lets its height follow
        // the aspect ratio. A null contentDescription leaves the image unlabelled for
        // accessibility services.
        AsyncImage(
            model = card.imageUrl,
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth,
        )
        // The two padding calls add up: 12 units from Dimens on top, then 18.5dp on each side.
        Text(
            modifier = Modifier
                .padding(
                    top = Dimens.space12,
                )
                .padding(horizontal = 18.5.dp),
            text = card.body,
            color = AppTheme.colors.bodyText,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body16Regular,
        )
        // primaryAction is bound to this button, which is labelled with card.actionText and uses
        // the BlueWhite style with a leading icon.
        SecondaryButton(
            onClick = primaryAction,
            modifier = Modifier.padding(top = Dimens.space12),
            size = SecondaryButtonSize.Default,
            style = ButtonStyle.BlueWhite,
            // drawable resource id
            leadingIconRes = 2131230963,
        ) { Text(text = card.actionText) }
        // secondaryAction is bound to this small light-grey button, which shows card.dismissText.
        TextButton(
            text = card.dismissText,
            onClick = secondaryAction,
            modifier = Modifier.padding(top = Dimens.space4),
            colors = TextButtonColor.LightGrey,
            fontSize = TextButtonFontSize.Small,
        )
    }
}
