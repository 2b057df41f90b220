/*
 * Renders one pager page by looking up the item at that page index and showing its title and
 * message through TitledMessage; a page past the last index of items throws.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable

@OptIn(ExperimentalFoundationApi::class)
internal class PagerItemContent(
    private val items: List<WhatToExpectItem>
) {
    @Composable
    operator fun invoke(pagerScope: PagerScope, page: Int) {
        val item = items[page]
        TitledMessage(title = item.title, subtitle = item.message)
    }
}
