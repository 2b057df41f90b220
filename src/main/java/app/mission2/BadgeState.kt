/*
 * Models a badge slot as either empty or holding exactly one UiMission.
 */
package app.mission2

sealed class BadgeState {
    data object Empty : BadgeState()
    data class Badge(val mission: UiMission) : BadgeState()
}
