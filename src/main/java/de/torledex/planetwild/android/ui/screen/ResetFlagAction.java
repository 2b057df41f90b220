package de.torledex.planetwild.android.ui.screen;

// Compose helper class for remembered callback
// Type: Function0<Unit>  (Action callback)
public final class ResetFlagAction
    implements kotlin.jvm.functions.Function0 {

    // Captured field: Action action
    public final kotlin.jvm.functions.Function0 action;

    // Captured field: MutableState flag
    public final androidx.compose.runtime.MutableState flag;

    // Constructor - stores captured values
    public ResetFlagAction(kotlin.jvm.functions.Function0 action, androidx.compose.runtime.MutableState flag) {
        this.action = action;
        this.flag = flag;

    }

    // Callback implementation
    @Override
    public final Object invoke() {
        // Invoke captured function
        action.invoke();

        // Reset remembered state variable
        Object generatedUpdateValue = Boolean.FALSE;
        // The flag is cleared only after action returns; if action throws, the flag keeps its
        // previous value.
        flag.setValue(generatedUpdateValue);

        return kotlin.Unit.INSTANCE;
    }

}
