/*
 * Supported platforms; the empty companion lets extension properties hang off Platform.
 */
package de.torledex.planetwild.model.platform

enum class Platform {
    Android,
    Ios;

    companion object
}
