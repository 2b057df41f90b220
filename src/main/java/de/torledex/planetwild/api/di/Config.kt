package de.torledex.planetwild.api.di

/**
 * apiMockMode defaults to false, so a Config() built without arguments leaves mock mode off.
 */
data class Config(
    val apiMockMode: Boolean = false,
)
