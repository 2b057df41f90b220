package de.torledex.planetwild.android.ui.screen;

import androidx.compose.runtime.MutableState;
import coroutines.CoroutineLaunchers;
import de.torledex.planetwild.auth.PollState;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlinx.coroutines.internal.c_2;

/**
 * Puts PollLoadingState into the state, then launches the block with that same state.
 */
public final class SignUpPreviewLambda implements Function0 {
    public final c_2 scope;
    public final MutableState state;

    public SignUpPreviewLambda(c_2 scope, MutableState state) {
        this.scope = scope;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        PollState.PollLoadingState loading = PollState.PollLoadingState.INSTANCE;
        MutableState<PollState> state = this.state;
        // This is written before the launch, so Loading is already set when the block starts.
        state.setValue(loading);
        SignUpScreenKt$SignUpScreenPreview$3$1$1 block = new SignUpScreenKt$SignUpScreenPreview$3$1$1(state, null);
        CoroutineLaunchers.launch(scope, null, null, block, 3);
        return Unit.INSTANCE;
    }
}
