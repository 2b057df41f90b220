package de.torledex.planetwild.android.ui

/**
 * Equality and hashing compare both emoji and text, as with any data class.
 */
data class WhatToExpectItem(
    val emoji: String,
    val text: String,
)
