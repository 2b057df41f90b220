/*
 * Puts PollState.PollLoadingState into the captured state and launches a coroutine in the captured
 * scope that is given the same state holder. invoke returns Unit without waiting for that
 * coroutine.
 */
package de.torledex.planetwild.android.ui.screen;

import androidx.compose.runtime.MutableState;
import de.torledex.planetwild.auth.PollState;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

public final class SignUpPreviewLambda implements Function0 {
    public final CoroutineScope scope;
    public final MutableState state;

    public SignUpPreviewLambda(CoroutineScope scope, MutableState state) {
        this.scope = scope;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        PollState.PollLoadingState loading = PollState.PollLoadingState.INSTANCE;
        MutableState<PollState> state = this.state;
        // Loading is set first, so the launched block always starts after the state already holds
        // it.
        state.setValue(loading);
        SignUpScreenKt$SignUpScreenPreview$3$1$1 block = new SignUpScreenKt$SignUpScreenPreview$3$1$1(state, null);
        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, block);
        return Unit.INSTANCE;
    }
}
