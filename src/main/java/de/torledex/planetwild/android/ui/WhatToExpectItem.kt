package de.torledex.planetwild.android.ui

/**
 * Equality and hashing compare both title and message, as with any data class.
 */
data class WhatToExpectItem(
    val title: String,
    val message: String,
)
