/*
 * Turns each list emitted by the store into a copy of the presenter's current model with isEmpty
 * set from that list, and forwards it to the wrapped collector.
 */
package de.torledex.planetwild.vote

import kotlinx.coroutines.flow.FlowCollector

class ResultsCollector<T>(
    private val collector: FlowCollector<CommunityVotePresenter.SendScope>,
    private val presenter: CommunityVotePresenter
) : FlowCollector<List<T>> {
    override suspend fun emit(value: List<T>) {
        val currentState = presenter.state.value
        val newState = currentState.copy(isEmpty = value.isEmpty())
        collector.emit(newState)
    }
}
