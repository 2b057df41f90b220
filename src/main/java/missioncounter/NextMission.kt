package missioncounter

/**
 * The counter towards the next monthly mission (MissionService.nextMissionCounter).
 */
sealed interface NextMission {
    /** A mission is out now: released today, or two days or less before the next one. */
    data object Current : NextMission

    /** Days until the next mission is released. */
    data class Gone(val days: Int) : NextMission
}
