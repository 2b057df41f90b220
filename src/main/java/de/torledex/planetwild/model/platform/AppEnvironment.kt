/*
 * Build environments the app tells apart: Debug and Release.
 */
package de.torledex.planetwild.model.platform

enum class AppEnvironment {
    Debug, Release
}
