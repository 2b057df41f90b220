package picker

/**
 * One of the default pictures offered to choose from.
 */
data class ProfileSuggestion(
    val id: String,
    val title: String,
    val url: String,
)
