/*
 * Draws one mission card as a bordered, rounded row: a badge or a dashed placeholder, then an HTML
 * caption naming the subscription plan. Both the ripple tint and the caption are chosen by
 * matching mission.attributionPlan. The hasAttributionPlan flag separately picks between badge and
 * placeholder and between primary and muted text. A null onClick gives a card with no click
 * handling at all.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import de.charlex.compose.material3.HtmlText
import de.torledex.planetwild.android.R
import de.torledex.planetwild.model.subscription.SubscriptionPlan
import app.mission2.UiMission
import app.theme.AppTheme as ThemeDefaults
import app.theme.Dimens.space24
import app.theme.Dimens.space8

/**
 * The default padding only insets the end edge, by space24, so the badge sits flush against the
 * start border unless callers pass other values.
 */
@Composable
fun MissionItem(
    mission: UiMission,
    onClick: (() -> Unit)?,
    modifier: Modifier,
    padding: PaddingValues = PaddingValues(start = 0.dp, top = 0.dp, end = space24, bottom = 0.dp)
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .surface(
                shape = RoundedCornerShape(space8),
                border = BorderStroke(1.5.dp, ThemeDefaults.colors.border)
            )
            .then(
                if (onClick == null) {
                    // With no handler, nothing is chained on, so the row has no ripple, no button
                    // role and does not take clicks.
                    Modifier
                } else {
                    // The ripple is tinted by the mission's subscription plan
                    val rippleColor = when (mission.attributionPlan) {
                        // Unknown is grouped with Starter here and in the caption below, so an
                        // unrecognized plan looks like the entry plan.
                        SubscriptionPlan.Unknown, SubscriptionPlan.Starter -> ThemeDefaults.colors.default
                        SubscriptionPlan.Hero -> ThemeDefaults.colors.success
                        // A null plan shares the accent tint with Legend, although its caption
                        // below uses the separate unsubscribed string.
                        SubscriptionPlan.Legend, null -> ThemeDefaults.colors.accent
                    }
                    Modifier.clickable(
                        interactionSource = null,
                        indication = ripple(color = rippleColor),
                        role = Role.Button,
                        onClick = onClick
                    )
                }
            )
            .padding(padding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (mission.hasAttributionPlan) {
            // The 80x68 background drawable is stacked behind the 64dp remote badge, and the Box
            // centers both so the badge sits inside the background image.
            Box(contentAlignment = Alignment.Center) {
                Image(
                    painter = painterResource(R.drawable.compliance_badge_bg),
                    contentDescription = null,
                    modifier = Modifier.size(width = 80.dp, height = 68.dp)
                )
                AsyncImage(
                    model = mission.attributionBadgeUrl,
                    contentDescription = null,
                    modifier = Modifier.size(64.dp)
                )
            }
        } else {
            PlaceholderCanvas()
        }
        val text = when (mission.attributionPlan) {
            SubscriptionPlan.Unknown, SubscriptionPlan.Starter -> stringResource(R.string.mission_plan_starter)
            SubscriptionPlan.Hero -> stringResource(R.string.mission_plan_hero)
            SubscriptionPlan.Legend -> stringResource(R.string.mission_plan_legend)
            // No else branch is needed because every plan value and null is listed, so a new plan
            // value will not compile until it gets its own caption here.
            null -> stringResource(R.string.mission_plan_unsubscribed)
        }
        val textColor = if (mission.hasAttributionPlan) {
            ThemeDefaults.colors.textPrimary
        } else {
            ThemeDefaults.colors.textMuted
        }
        HtmlText(
            text = text,
            color = textColor,
            style = ThemeDefaults.typography.caption,
        )
    }
}

@Composable
fun PlaceholderCanvas() {
    Box(modifier = Modifier.size(64.dp)) {
        val color = ThemeDefaults.colors.textMuted
        // Keying remember on the color means the drawer is rebuilt only when the muted color
        // changes, not on every recomposition.
        Canvas(modifier = Modifier.fillMaxSize(), onDraw = remember(color) { DashedLineDrawer(color = color) })
    }
}
