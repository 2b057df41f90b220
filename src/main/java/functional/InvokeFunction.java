package functional;

import coil.compose.p_2;

import kotlin.jvm.functions.Function0;

import java.util.function.Function;

/**
 * Adapts a stored callback to java.util.function.Function so it can be passed where a Function is
 * expected.
 */
public final class InvokeFunction implements Function<Object, Object> {
    public final p_2 source;

    public InvokeFunction(p_2 source) {
        this.source = source;
    }

    // Ignores the argument and runs the callback held by the source
    @Override
    public final Object apply(Object value) {
        // The cast throws ClassCastException unless source.d holds an Action.
        return ((Function0) source.d).invoke();
    }
}
