/*
 * Three singleton send stages; the companion getters return those same objects under the names the
 * screens use.
 */
package de.torledex.planetwild.linkedin

sealed class SendState {
    data object Idle : SendState()
    data object Loading : SendState()
    data object Sent : SendState()

    // The names the screens read.
    companion object {
        val IdleState: SendState get() = Idle
        val LoadingState: SendState get() = Loading
        val SentState: SendState get() = Sent
    }
}
