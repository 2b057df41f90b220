package de.torledex.planetwild.android.ui.screen;

// Compose helper class for remembered callback
// Type: Function0<Unit>  (Action callback)
public final class NamedCallbackAction
    implements kotlin.jvm.functions.Function0 {

    // Captured field: String name
    public final String name;

    // Captured field: String value
    public final String value;

    // Captured field: PairChangeListener handler
    public final de.torledex.planetwild.android.ui.PairChangeListener handler;

    // Constructor - stores captured values
    public NamedCallbackAction(de.torledex.planetwild.android.ui.PairChangeListener handler, 
            String name, String value) {
        // Constructor takes handler, name, value; invoke forwards name then value, so swapping the
        // two strings compiles but reverses the pair.
        this.handler = handler;
        this.name = name;
        this.value = value;

    }

    // Callback implementation
    @Override
    public final Object invoke() {
        // Invoke captured function
        handler.onPairChanged(name, value);
        return kotlin.Unit.INSTANCE;
    }

}
