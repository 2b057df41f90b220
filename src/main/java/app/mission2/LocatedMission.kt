/*
 * Pairs a UiMission with a latitude/longitude point stored as two doubles.
 */
package app.mission2

data class LocatedMission(
    val mission: UiMission,
    val coordinates: Coordinates,
) {
    data class Coordinates(val lat: Double, val lng: Double)
}
