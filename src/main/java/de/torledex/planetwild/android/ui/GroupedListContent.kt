/*
 * Fills a lazy list with string entries, either flat or split into sections under sticky headers.
 * Each instance is itself the list-content lambda, so it can be handed straight to a lazy list.
 * Only one of groups or items is read, chosen by grouped.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

class GroupedListContent(
	@JvmField val grouped: Boolean,
	@JvmField val groups: Map<String, List<String>>,
	@JvmField val itemContent: (String) -> Unit,
	@JvmField val items: ImmutableList<String>,
) : (LazyListScope) -> Unit {
	@OptIn(ExperimentalFoundationApi::class)
	override fun invoke(scope: LazyListScope) {
		// Sections appear in the map's iteration order. Each header is keyed by its group name,
		// which is unique among the map keys.
		if (grouped) {
			for (entry in groups.entries) {
				scope.stickyHeader(
					key = entry.key,
					contentType = "group",
				) {
					EmojiGroupHeader(entry.key)
				}
				addEmojiGroups(scope, entry.value.toImmutableList(), itemContent)
			}
		} else {
			addEmojiGroups(scope, items, itemContent)
		}
	}
}
