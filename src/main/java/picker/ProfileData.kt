package picker

/**
 * Where the choice of a profile picture stands: nothing sent yet, uploading, stored, or failed.
 */
sealed interface ProfileData {
    data object Idle : ProfileData
    data object Uploading : ProfileData
    data object Done : ProfileData
    data object Failed : ProfileData
}
