/*
 * Wraps content in a Material 3 pull-to-refresh box and draws its indicator with
 * PullToRefreshContent.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The opt-in is required because the pull-to-refresh API is marked experimental.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PullToRefreshHost(isRefreshing: Boolean, onRefresh: () -> Unit, modifier: Modifier = Modifier, content: @Composable BoxScope.() -> Unit) {
    // One remembered state is shared by the box and the indicator, so the indicator follows the
    // same gesture and refresh progress.
    val state = rememberPullToRefreshState()
    PullToRefreshBox(
        modifier = modifier,
        isRefreshing = isRefreshing,
        onRefresh = onRefresh,
        state = state,
        indicator = { PullToRefreshContent(state, isRefreshing) },
        content = content,
    )
}
