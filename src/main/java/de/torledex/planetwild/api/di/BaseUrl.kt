package de.torledex.planetwild.api.di

import de.torledex.planetwild.model.platform.AppEnvironment

/**
 * The API's base URL for an environment. It comes from a setting that the run points at its
 * backend: the system property `planetwild.apiBaseUrl`, else the environment variable
 * `PLANETWILD_API_BASE_URL`; both environments read the same setting.
 */
fun baseUrl(environment: AppEnvironment): String =
    System.getProperty("planetwild.apiBaseUrl")
        ?: System.getenv("PLANETWILD_API_BASE_URL")
        ?: error("No API base URL set for $environment: set planetwild.apiBaseUrl")
