package de.torledex.planetwild.android.ui.screen;

// Compose helper class for remembered callback
// Type: Function0<Unit>  (Action callback)
public final class StringCallbackAction
    implements kotlin.jvm.functions.Function0 {

    // Captured field: String value
    public final String value;

    // Captured field: ComposableFunction1 callback
    public final kotlin.jvm.functions.Function1 callback;

    // Constructor - stores captured values
    public StringCallbackAction(kotlin.jvm.functions.Function1 callback, String value) {
        // Captures one string, so every invoke passes the same value to callback; a null value is
        // forwarded as is.
        this.callback = callback;
        this.value = value;

    }

    // Callback implementation
    @Override
    public final Object invoke() {
        // Invoke captured function
        callback.invoke(value);
        return kotlin.Unit.INSTANCE;
    }

}
