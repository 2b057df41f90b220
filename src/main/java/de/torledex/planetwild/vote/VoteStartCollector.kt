/*
 * Feeds every store emission through ResultsCollector into a ModelSink built on this presenter.
 */
package de.torledex.planetwild.vote

import de.torledex.planetwild.Presenter.ModelSink

suspend fun CommunityVotePresenter.collectVoteStates() {
    val collector = ModelSink(this)
    store.observeAll().collect(ResultsCollector(collector, this))
}
