/*
 * Defines two enum constants for failure cases: a load failure and a save failure.
 */
package de.torledex.planetwild.profile

enum class CropError {
    LoadError,
    SaveError,
}
