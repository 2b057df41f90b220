package de.torledex.planetwild.android.ui.screen;

import androidx.compose.runtime.MutableState;
import de.torledex.planetwild.linkedin.SendState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import app.mission2.UiMission;

/**
 * With kind 0, callbackOrScope is a CoroutineScope scope and stateOrMission a MutableState of SendState. With
 * any other kind, they are a one-argument callback and a UiMission.
 */
public final class LinkedInPreviewOrSelectAction implements Function0 {
    public final int kind;
    public final Object callbackOrScope;
    public final Object stateOrMission;

    public LinkedInPreviewOrSelectAction(Object callbackOrScope, int kind, Object stateOrMission) {
        this.kind = kind;
        this.callbackOrScope = callbackOrScope;
        this.stateOrMission = stateOrMission;
    }

    @Override
    public final Object invoke() {
        // kind decides how the two captured objects are interpreted
        switch (this.kind) {
            case 0:
                SendState.LoadingState loading = SendState.LoadingState.INSTANCE;
                MutableState<SendState> state = (MutableState) stateOrMission;
                // LoadingState is written before the block is launched on the same state.
                state.setValue(loading);
                LinkedInDetailsScreenKt$LinkedInDetailsScreenPreview$2$1$1 block = new LinkedInDetailsScreenKt$LinkedInDetailsScreenPreview$2$1$1(state, null);
                kotlinx.coroutines.BuildersKt.launch((CoroutineScope) callbackOrScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, block);
                return Unit.INSTANCE;
            // A callback paired with anything other than a UiMission fails here with
            // ClassCastException.
            default:
                ((Function1) callbackOrScope).invoke((UiMission) stateOrMission);
                return Unit.INSTANCE;
        }
    }
}
