/*
 * Base for presenters that expose a model through a StateFlow and one-shot events through an
 * unbuffered channel. Subclasses change the model either with updateModel or by piping a flow
 * through collectModels. The UI reads state and consumes events with collectEvents.
 */
package de.torledex.planetwild

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

abstract class Presenter<ModelT : Any, EventT : Any>(
    initialModel: ModelT,
) {
    private val mutableState: MutableStateFlow<ModelT> = MutableStateFlow(initialModel)

    val state: StateFlow<ModelT> = mutableState.asStateFlow()

    private val eventChannel = Channel<EventT>()

    init {
        CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())
    }

    fun CoroutineScope.collectEvents(collector: FlowCollector<EventT>) {
        launch {
            // Because receiveAsFlow fans out, each event goes to only one collector if
            // collectEvents is launched more than once.
            eventChannel.receiveAsFlow().collect(collector)
        }
    }

    abstract suspend fun start()

    fun sendEvent(event: EventT) {
        // trySend never suspends. On this unbuffered channel, the event is dropped unless a
        // collector is already waiting to receive.
        eventChannel.trySend(event)
    }

    class ModelSink<ModelT : Any>(
        private val presenter: Presenter<ModelT, *>,
    ) : FlowCollector<ModelT> {

        override suspend fun emit(value: ModelT) {
            // Each emitted model replaces the current state outright, overwriting any change made
            // through updateModel.
            presenter.mutableState.value = value
        }
    }

    fun updateModel(transform: ModelT.() -> ModelT) {
        // update may rerun transform when writes race, so transform should have no side effects.
        mutableState.update { it.transform() }
    }

    suspend fun collectModels(flow: Flow<ModelT>) {
        flow.collect(ModelSink(this))
    }
}
