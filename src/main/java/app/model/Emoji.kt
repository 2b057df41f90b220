package app.model

/**
 * One emoji of the picker, as the emoji library reads it from its data file. groupId is the data
 * file's group, keywords its tags joined with spaces.
 */
data class Emoji(
    val groupId: Int,
    val symbol: String,
    val label: String,
    val keywords: String,
)
