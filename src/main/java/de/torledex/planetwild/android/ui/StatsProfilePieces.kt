package de.torledex.planetwild.android.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import de.torledex.planetwild.android.R
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import app.formatting.PriceFormatter
import app.mission2.UiMission
import app.theme.Typography
import de.torledex.planetwild.model.subscription.BillingPeriod
import money.Price
import androidx.compose.ui.graphics.Color
import app.theme.AppTheme
import app.theme.ColorPalette
import app.theme.Dimens

/** Space above a piece only, as the stats and profile screens place their labels. */
fun topPadding(top: Dp): Modifier = Modifier.padding(top = top)

/** The third accent of the stats cards. */
val ColorPalette.tertiary: Color get() = accent

/** Side padding of a stat value drawn as static text. */
val Dimens.valueHorizontalPadding: Dp get() = Dimens.space4

/** The top bar's settings button; a dot on it shows that something there needs the member's attention. */
@Composable
fun SettingsButton(onClick: () -> Unit, showIndicator: Boolean) {
    IconButton(onClick = onClick) {
        Box {
            Icon(
                painterResource(R.drawable.ic_settings),
                contentDescription = stringResource(R.string.settings_title),
                tint = AppTheme.colors.textPrimary,
            )
            if (showIndicator) {
                Box(
                    Modifier
                        .align(Alignment.TopEnd)
                        .size(8.dp)
                        .background(AppTheme.colors.primary, CircleShape),
                )
            }
        }
    }
}

/** A sheet's body: its description, a call to action and a way to close it. */
@Composable
fun ColumnScope.CtaSheetContent(description: String, onDismiss: () -> Unit, onCtaClick: () -> Unit) {
    Text(
        description,
        Modifier
            .fillMaxWidth()
            .padding(Dimens.contentPadding),
        color = AppTheme.colors.textPrimary,
        textAlign = TextAlign.Center,
        style = AppTheme.typography.bodyMedium,
    )
    Button(
        onClick = onCtaClick,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Dimens.contentPadding),
    ) {
        Text(stringResource(R.string.sheet_cta_become_member))
    }
    TextButton(
        onClick = onDismiss,
        modifier = Modifier
            .align(Alignment.CenterHorizontally)
            .padding(bottom = Dimens.contentPadding),
    ) {
        Text(stringResource(R.string.sheet_not_now))
    }
}

/** Space above a piece only, as the profile places its notes. */
fun topSpacing(top: Dp): Modifier = Modifier.padding(top = top)

/** The profile's mission counter: its smallest height and its ring's size. */
val MissionCounterMinHeight: Dp = 220.dp
val MissionCounterCircleSize: Dp = 220.dp

/** A plan's label in bold. */
val Typography.labelBold: TextStyle get() = label.copy(fontWeight = FontWeight.Bold)

/** The large figure of a counter. */
val Typography.display: TextStyle get() = displayLarge

/** The mission's own colour, as its badge shows it. */
fun UiMission.badgeColor(): Color = runCatching { Color(android.graphics.Color.parseColor(colorHex)) }.getOrDefault(Color.Unspecified)

/** The membership's price per billing period and the missions it has supported. */
@Composable
fun BillingPeriodCard(subscription: Price?, billingPeriod: BillingPeriod?, trialDays: Int) {
    Column(
        Modifier
            .fillMaxWidth()
            .surface(androidx.compose.foundation.shape.RoundedCornerShape(Dimens.cardCornerSize), AppTheme.colors.card)
            .padding(Dimens.space16),
    ) {
        if (subscription != null) {
            val price = PriceFormatter.format(subscription)
            Text(
                when (billingPeriod) {
                    BillingPeriod.Yearly -> stringResource(R.string.billing_period_yearly, price)
                    else -> stringResource(R.string.billing_period_monthly, price)
                },
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.title,
            )
        }
        Text(
            stringResource(R.string.missions_supported, trialDays),
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.body,
        )
    }
}
