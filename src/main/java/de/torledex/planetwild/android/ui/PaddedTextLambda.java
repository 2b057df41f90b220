package de.torledex.planetwild.android.ui;

// Lambda wrapper around OnboardText(padding, message, composer, changed).
public final class PaddedTextLambda implements s5.p_2 {
    public final androidx.compose.foundation.layout.n_2 padding;
    public final String message;
    public final int $changed;

    public PaddedTextLambda(androidx.compose.foundation.layout.n_2 padding, String message, int changed) {
        this.padding = padding;
        this.message = message;
        this.$changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        ((Number) changed).intValue();
        // Bit 0 of $changed is forced on.
        OnboardTextKt.OnboardText(padding, message, (androidx.compose.runtime.g_2) composer,
            S.i_2.z($changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
