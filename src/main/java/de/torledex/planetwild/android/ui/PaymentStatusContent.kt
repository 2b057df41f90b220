/*
 * Shows a small status slot centered across the full width, switching on the payment screen state.
 * A spinner shows while what-to-expect data loads, and a retry text button calling onRetry shows
 * for WhatToExpectSuccess. Every other state leaves the slot empty.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import de.torledex.planetwild.android.R
import de.torledex.planetwild.payment.PaymentScreenState
import app.theme.Dimens.space12

@Composable
fun PaymentStatusContent(
    currentStatus: PaymentScreenState,
    onRetry: () -> Unit
) {
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        when (currentStatus) {
            PaymentScreenState.WhatToExpectLoading ->
                Spinner(Modifier.padding(all = space12/2), size = SpinnerSize.Small)
            PaymentScreenState.WhatToExpectSuccess -> {
                SecondaryTextButton(
                    onClick = onRetry,
                    text = stringResource(id = R.string.retry),
                    leadingIconRes = R.drawable.refresh
                )
            }
            // These states are listed only to keep the when exhaustive, and for them the Box stays
            // empty.
            PaymentScreenState.Loading,
            PaymentScreenState.Error,
            PaymentScreenState.Idle,
            PaymentScreenState.SessionExpired -> {}
        }
    }
}
