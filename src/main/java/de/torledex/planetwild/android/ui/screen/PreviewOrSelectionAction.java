/*
 * Backs three kinds of action with one class. Kind 0 puts ScreenState.Loading into a state holder
 * and launches a coroutine, in the scope, that receives that holder. The other kinds pull a single
 * field out of the captured wrapper and hand it to a one-argument callback. The launch is not
 * awaited, so invoke returns right after setting Loading.
 */
package de.torledex.planetwild.android.ui.screen;

import androidx.compose.runtime.MutableState;
import de.torledex.planetwild.attribution.ScreenState;
import de.torledex.planetwild.model.notification.NotificationPreferencesStatus;
import de.torledex.planetwild.model.onboardsurvey.SurveyPersonaSource;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

/**
 * With kind 0, callbackOrScope is a CoroutineScope scope and valueOrState a MutableState. With kind 1, they
 * are a one-argument callback and a PushOptionWithResources. With any other kind, they are a
 * callback and a PersonaSourceWithResources.
 */
public final class PreviewOrSelectionAction implements Function0 {
    public final int kind;
    public final Object callbackOrScope;
    public final Object valueOrState;

    public PreviewOrSelectionAction(Object callbackOrScope, int kind, Object valueOrState) {
        this.kind = kind;
        this.callbackOrScope = callbackOrScope;
        this.valueOrState = valueOrState;
    }

    @Override
    public final Object invoke() {
        // kind decides how the two captured objects are interpreted
        switch (this.kind) {
            case 0:
                ScreenState.Loading loading = ScreenState.Loading.INSTANCE;
                // The state is set to Loading before the launch, so the coroutine always starts
                // from that value.
                MutableState state = (MutableState) valueOrState;
                state.setValue(loading);
                NameAttributionScreenKt$NameAttributionScreenPreview$2$1$1 block = new NameAttributionScreenKt$NameAttributionScreenPreview$2$1$1(state, null);
                kotlinx.coroutines.BuildersKt.launch((CoroutineScope) callbackOrScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, block);
                return Unit.INSTANCE;
            case 1:
                // Only the wrapper's status field is forwarded; its other contents are not passed
                // on.
                NotificationPreferencesStatus status = ((PushOptionWithResources) valueOrState).status;
                ((Function1) callbackOrScope).invoke(status);
                return Unit.INSTANCE;
            default:
                // Same pattern as kind 1 but forwarding the source field; every kind other than 0
                // and 1 ends up here.
                SurveyPersonaSource source = ((PersonaSourceWithResources) valueOrState).source;
                ((Function1) callbackOrScope).invoke(source);
                return Unit.INSTANCE;
        }
    }
}
