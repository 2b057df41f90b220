/*
 * Click handler for the authentication preview. It sets the shared auth state to AuthLoadingState,
 * then starts a coroutine in the captured scope, and that coroutine holds the same MutableState.
 */
package de.torledex.planetwild.android.ui.screen;

import de.torledex.planetwild.auth.AuthState;
import kotlin.Unit;

public final class AuthPreviewAction implements kotlin.jvm.functions.Function0 {
    public final kotlinx.coroutines.CoroutineScope scope;

    public final androidx.compose.runtime.MutableState authState;

    public AuthPreviewAction(kotlinx.coroutines.CoroutineScope scope, androidx.compose.runtime.MutableState authState) {
        super();
        this.scope = scope;
        this.authState = authState;
    }

    @Override
    public final Object invoke() {
        AuthState.AuthLoadingState loading = AuthState.AuthLoadingState.INSTANCE;
        androidx.compose.runtime.MutableState state = this.authState;
        // The state is written before launch is called, so it already holds the loading value when
        // the coroutine block first runs.
        state.setValue(loading);
        AuthenticationScreenKt$AuthenticationScreenPreview$2$1$1 block = new AuthenticationScreenKt$AuthenticationScreenPreview$2$1$1(state, null);
        // The launch uses an empty context and default start, so the coroutine runs on the scope's
        // own dispatcher.
        kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, block);
        return Unit.INSTANCE;
    }
}
