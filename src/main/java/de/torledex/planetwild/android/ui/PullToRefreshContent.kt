/*
 * Shows the Material3 pull-to-refresh indicator at the top center of the enclosing Box, using
 * theme colors. The caller owns the state and the isRefreshing flag, so the indicator only
 * reflects them and changes neither.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshState as PullToRefreshStateImpl
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.AppTheme as ThemeDefaults

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BoxScope.PullToRefreshContent(
    state: PullToRefreshStateImpl,
    isRefreshing: Boolean
){
    PullToRefreshDefaults.Indicator(
        state = state,
        isRefreshing = isRefreshing,
        modifier = Modifier.align(Alignment.TopCenter),
        containerColor = ThemeDefaults.colors().background,
        color = ThemeDefaults.colors().contentColor
    )
}
