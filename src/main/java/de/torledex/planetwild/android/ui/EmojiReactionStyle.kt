package de.torledex.planetwild.android.ui

/**
 * Style of the emoji reactions.
 */
enum class EmojiReactionStyle {
  /**
   * Tiny is declared first, so its ordinal is 0 and it sorts before Small.
   */
  Tiny,
  Small
}
