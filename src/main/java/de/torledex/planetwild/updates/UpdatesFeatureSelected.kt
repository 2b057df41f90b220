/*
 * Names the features that can be selected in the updates area.
 */
package de.torledex.planetwild.updates

enum class UpdatesFeatureSelected {
    EmojiReactions,
    Discord,
    Vote,
    LinkedIn
}
