/*
 * Maps a plan that may be null to a theme color and a display label. Both functions are composable
 * because they read the theme or string resources.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import de.torledex.planetwild.model.subscription.SubscriptionPlan
import app.theme.AppTheme as AppTheme2

@Composable
internal fun SubscriptionPlan?.toColor() = when (this) {
    SubscriptionPlan.Starter -> AppTheme2.colors.default
    SubscriptionPlan.Hero -> AppTheme2.colors.success
    SubscriptionPlan.Legend -> AppTheme2.colors.accent
    // Unknown and a missing plan share the onBackground color.
    SubscriptionPlan.Unknown, null -> AppTheme2.colors.onBackground
}

@Composable
internal fun SubscriptionPlan?.toLabel() = when (this) {
    SubscriptionPlan.Starter -> stringResource(2131820944)
    SubscriptionPlan.Hero -> stringResource(2131820942)
    SubscriptionPlan.Legend -> stringResource(2131820943)
    // Unknown gets an empty label, while null gets its own string resource.
    SubscriptionPlan.Unknown -> ""
    null -> stringResource(2131820941)
}
