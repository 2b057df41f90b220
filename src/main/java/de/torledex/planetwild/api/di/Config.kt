package de.torledex.planetwild.api.di

/**
 * apiMockMode defaults to false, so an ApiConfig() built without arguments leaves mock mode off.
 */
data class ApiConfig(
    val apiMockMode: Boolean = false,
)
