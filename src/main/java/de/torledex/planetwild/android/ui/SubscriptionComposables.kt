/*
 * Provides three composables for subscription and payment screens: a gradient strip, a banner that
 * appears and disappears with the payment state, and a bordered card with a title and subtitle.
 * They share no state, and each applies its caller's modifier to its outermost layout. The banner
 * hands its content off to SubscriptionContent, while the card uses the `surface` modifier under
 * the alias borderedSurface.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import de.torledex.planetwild.model.subscription.SubscriptionPlan
import de.torledex.planetwild.payment.PaymentScreenState
import app.theme.AppTheme
import app.theme.Dimens
import de.torledex.planetwild.android.ui.surface as borderedSurface

/**
 * Draws a full-width strip 42dp high whose vertical gradient goes from transparent at the top to
 * the theme background at the bottom.
 */
@Composable
fun GradientBox(modifier: Modifier = Modifier) {
    Box(
        modifier
            .fillMaxWidth()
            .height(42.dp)
            .background(
                Brush.verticalGradient(
                    0.0f to Color.Transparent,
                    1.0f to AppTheme.colors.background,
                ),
            )
            .padding(bottom = Dimens.space4),
    )
}

@Composable
fun SubscriptionStatusBanner(
    plan: SubscriptionPlan?,
    status: PaymentScreenState,
    onContinueClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Visible only while the status is WhatToExpectLoading or WhatToExpectSuccess; any other state
    // fades it out. zIndex(1f) draws the banner above siblings that keep the default zIndex of 0
    // in the same parent.
    AnimatedVisibility(
        visible = status == PaymentScreenState.WhatToExpectLoading || status == PaymentScreenState.WhatToExpectSuccess,
        modifier = modifier.zIndex(1f),
        enter = fadeIn(initialAlpha = 0f),
        exit = fadeOut(),
    ) {
        // SubscriptionContent returns a composable lambda, which is called at once with the
        // AnimatedVisibilityScope as its receiver.
        SubscriptionContent(status, onContinueClick, plan)(this)
    }
}

@Composable
fun TitledMessage(
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
) {
    // The padding comes after the 2dp rounded outline in the modifier chain, so the spacing lies
    // inside the border.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .borderedSurface(
                RoundedCornerShape(Dimens.titledMessageCorner),
                border = BorderStroke(2.dp, AppTheme.colors.outline),
            )
            .padding(horizontal = Dimens.horizontalPadding, vertical = Dimens.space24),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = title,
            style = AppTheme.typography.headline3,
        )
        // minLines = 3 keeps at least three lines of height even for a one-line subtitle.
        Text(
            modifier = Modifier.padding(top = Dimens.space8),
            text = subtitle,
            color = AppTheme.colors.subtitleText,
            textAlign = TextAlign.Center,
            minLines = 3,
            style = AppTheme.typography.body16Regular,
        )
    }
}
