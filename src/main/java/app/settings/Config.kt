/*
 * Holds one setting, inMemory, which is false unless set.
 */
package app.settings

data class Config(
    val inMemory: Boolean = false,
)
