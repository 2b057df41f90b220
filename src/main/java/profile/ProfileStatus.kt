package profile

/**
 * Whether the profile's data has arrived (Active) or not yet (Unknown).
 */
enum class ProfileStatus {
    Unknown,
    Active,
}
