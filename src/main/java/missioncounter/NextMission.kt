package missioncounter

/**
 * Where the next mission's release stands for the counter on the waiting hall and the profile:
 * [Gone] counts the days to the next release, [Current] means the latest mission has just been
 * released, [Unknown] that nothing has been computed yet.
 */
sealed interface NextMission {
    data class Gone(val count: Int) : NextMission

    data object Current : NextMission

    data object Unknown : NextMission
}
