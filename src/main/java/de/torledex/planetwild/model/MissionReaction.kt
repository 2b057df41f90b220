package de.torledex.planetwild.model

import kotlinx.collections.immutable.PersistentList

/**
 * The emoji reactions of one mission, in the order they are shown. featured is the user's reaction
 * that is pulled forward when it would otherwise sit past the first eight.
 */
data class MissionReaction(
    val missionId: String,
    val reactions: PersistentList<MovableReactionState>,
    val featured: MovableReactionState? = null,
) {
    /** One emoji: how many used it, and whether the current user is among them. */
    data class MovableReactionState(
        val emoji: String,
        val count: Int,
        val reacted: Boolean,
    )
}
