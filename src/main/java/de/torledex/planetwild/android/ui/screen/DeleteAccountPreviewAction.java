package de.torledex.planetwild.android.ui.screen;

// Compose helper class for remembered callback
// Type: Function0<Unit>  (Action callback)
public final class DeleteAccountPreviewAction
    implements kotlin.jvm.functions.Function0 {

    // Captured field: coroutine scope
    public final kotlinx.coroutines.CoroutineScope scope;

    // Captured field: MutableState state
    public final androidx.compose.runtime.MutableState state;

    // Constructor - stores captured values
    public DeleteAccountPreviewAction(kotlinx.coroutines.CoroutineScope scope, 
            androidx.compose.runtime.MutableState state) {
        this.scope = scope;
        this.state = state;

    }

    // Callback implementation
    @Override
    public final Object invoke() {
        // Set remembered state variable
        de.torledex.planetwild.settings.UpdateCheckState.Loading generatedUpdateValue = de.torledex.planetwild.settings.UpdateCheckState.Loading.INSTANCE;
        // Loading is written before the coroutine starts, so the state shows it at once. The
        // coroutine receives this same state object.
        state.setValue(generatedUpdateValue);

        // Launch coroutine in captured scope
        DeleteAccountScreenKt$DeleteAccountPreview$4$1$1 generatedCoroutine = new DeleteAccountScreenKt$DeleteAccountPreview$4$1$1(state, null);
        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, generatedCoroutine);

        return kotlin.Unit.INSTANCE;
    }

}
