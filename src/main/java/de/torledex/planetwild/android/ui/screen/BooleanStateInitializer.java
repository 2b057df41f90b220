package de.torledex.planetwild.android.ui.screen;

// Compose helper class for remember block
// Type: Function0<MutableState<Boolean>>
public final class BooleanStateInitializer
    implements kotlin.jvm.functions.Function0 {

    // boolean field: initialValue
    public final boolean initialValue;

    // Constructor - stores captured values
    public BooleanStateInitializer(boolean initialValue) {
        // Kept so every invoke seeds its new state with the same starting value.
        this.initialValue = initialValue;

    }

    // Implementation of Function0.invoke
    @Override
    public final Object invoke() {
        // Create and return the initial state object
        Object state = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(initialValue, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
        // Each call returns a new state object, so one state is shared only if the caller keeps a
        // single result.
        return state;
    }

}
