/*
 * Draws a clickable mission card in Compose, with a remote image cropped to fill the card behind a
 * padded column holding a mission number pill, the title and a footer that depends on the style.
 * MissionCardStyle picks Feed or Map, and the two differ in shadow, bottom padding, a
 * right-aligned share line and the footer content. The whole card is forced into the light
 * AppTheme. Only the Feed footer is themed again to follow the system dark mode before
 * MissionCardTextBlock draws it.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import colors.missionColor
import colors.missionContentColor
import de.torledex.planetwild.android.R
import de.torledex.planetwild.model.mission.MissionCategory
import formatting.TextFormatter
import app.mission2.UiMission
import app.theme.AppTheme
import app.theme.AppTheme as ThemeDefaults
import app.theme.Dimens as ThemeSizes
import androidx.compose.foundation.isSystemInDarkTheme
import de.torledex.planetwild.android.ui.PillText as Pill

@Composable
fun MissionCard(
    onClick: () -> Unit,
    mission: UiMission,
    style: MissionCardStyle,
    modifier: Modifier = Modifier
) {
    // The light theme is forced here, so every ThemeDefaults lookup below gets light values
    // whatever the system setting is.
    AppTheme (darkTheme = false) {
    val description = stringResource(R.string.accessibility_mission_card)

    // Only Map cards get the 6 dp shadow. It uses the same rounded shape as the clip below, so the
    // shadow outline matches the card corners.
    val cardModifier = when (style) {
        MissionCardStyle.Feed -> modifier
        MissionCardStyle.Map ->
            modifier.shadow(
                elevation = 6.dp,
                shape = RoundedCornerShape(ThemeSizes.cardCornerSize)
            )
    }

    // The caller's modifier comes first, then clip, semantics and clickable. The whole rounded
    // area is one clickable node announced with the single description string.
    Box(
        modifier = cardModifier
            .clip(RoundedCornerShape(ThemeSizes.cardCornerSize))
            .semantics {
                contentDescription = description
            }
            .clickable(onClick = onClick)
        ) {

        val imageRes = when (mission.category) {
            MissionCategory.Animal -> R.drawable.mission_card_animalicon
            MissionCategory.Forest -> R.drawable.mission_card_foresticon
            MissionCategory.Ocean -> R.drawable.mission_card_oceanicon
            // Unknown has no icon of its own and reuses the animal one.
            MissionCategory.Unknown -> R.drawable.mission_card_animalicon
        }
        // This one painter serves as the placeholder while loading and as the error image if the
        // load fails.
        val placeholder = painterResource(id = imageRes)

        // matchParentSize sizes the image to the Box without adding to its size, so the card
        // height comes from the Column. Crop fills that area and cuts off whatever overflows.
        AsyncImage(
            model = mission.cardImageUrl,
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            placeholder = placeholder,
            error = placeholder,
            contentScale = ContentScale.Crop
        )

        // Map cards use the smaller spaceLarge bottom padding, and Feed cards use spaceXLarge.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = ThemeSizes.spaceXLarge,
                    top = ThemeSizes.spaceLarge,
                    end = 18.dp,
                    bottom = if (style == MissionCardStyle.Map) ThemeSizes.spaceLarge else ThemeSizes.spaceXLarge
                )
        )
        {
            // The formatted share line appears only on Map cards, aligned to the right above the
            // pill.
            if (style == MissionCardStyle.Map) {
                Text(
                    text = TextFormatter.format(mission.shareText),
                    modifier = Modifier.align(Alignment.End),
                    color = ThemeDefaults.colors.onSurface,
                    style = ThemeDefaults.typography.utility12Regular
                )
            }

            // Both columns are drawn on top of each other here. The Box takes the height of the
            // taller one, and BottomCenter pins the visible column to its bottom edge.
            Box(
                modifier = Modifier.padding(top = ThemeSizes.spaceMedium),
                contentAlignment = Alignment.BottomCenter
            ) {
                Column {
                    // The label is "M" followed by the number, so mission 7 shows "M7". The pill
                    // colors come from the mission.
                    Pill(
                        text = "M" + mission.number,
                        style = PillStyle.Mission2,
                        color = missionColor(mission),
                        secondaryColor = missionContentColor(mission)
                    )

                    // Title Overflow
                    Text(
                        text = mission.title,
                        modifier = Modifier.padding(top = ThemeSizes.spaceSmall),
                        color = ThemeDefaults.colors.onSurface,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = ThemeDefaults.typography.headline3
                    )
                }

                // Invisible copy that reserves the height of a pill and two title lines
                Column(
                    modifier = Modifier.alpha(0f)
                ) {
                    Pill(
                        text = "M" + mission.number,
                        style = PillStyle.Mission2
                    )

                    // With minLines and maxLines both set to 2, this copy is always exactly two
                    // lines tall. A one-line title in the visible column then sits on the lower
                    // edge of the same block height.
                    Text(
                        text = mission.title,
                        modifier = Modifier.padding(top = ThemeSizes.spaceSmall),
                        maxLines = 2,
                        minLines = 2,
                        style = ThemeDefaults.typography.headline3
                    )
                }
            }

            when (style) {
                MissionCardStyle.Feed ->  {
                    // Only the footer is themed again, so it follows the system dark mode while
                    // the rest of the card stays light.
                    val isNightMode = isSystemInDarkTheme()
                    AppTheme (darkTheme = isNightMode){
                        // this@Box supplies the card Box's BoxScope, which MissionCardTextBlock
                        // needs as its receiver.
                        this@Box.MissionCardTextBlock()
                    }
                }

                MissionCardStyle.Map -> {
                    // The Map footer is a single line of text in the forced light theme.
                    Text(
                        text = stringResource(R.string.mission_card_flag_in_support),
                        modifier = Modifier.padding(top = ThemeSizes.spaceSmall),
                        style = ThemeDefaults.typography.utility12Regular,
                        color = ThemeDefaults.colors.onSurface
                    )

                }
            }
        }
    }
    }
}
