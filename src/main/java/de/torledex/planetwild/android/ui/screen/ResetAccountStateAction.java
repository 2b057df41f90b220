/*
 * Sets the captured state to LogoutState.Loading, then launches a coroutine in the captured scope
 * that receives the same state holder. invoke does not wait for that coroutine and returns Unit at
 * once.
 */
package de.torledex.planetwild.android.ui.screen;

import androidx.compose.runtime.MutableState;
import de.torledex.planetwild.settings.LogoutState;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

public final class ResetAccountStateAction implements Function0 {
    public final CoroutineScope scope;
    public final MutableState state;

    public ResetAccountStateAction(CoroutineScope scope, MutableState state) {
        this.scope = scope;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        LogoutState.Loading loading = LogoutState.Loading.INSTANCE;
        MutableState<LogoutState> state = this.state;
        // Set before the launch, so the coroutine starts with Loading already in place.
        state.setValue(loading);
        AccountScreenKt$AccountScreenPreview$6$1$1 block = new AccountScreenKt$AccountScreenPreview$6$1$1(state, null);
        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, block);
        return Unit.INSTANCE;
    }
}
