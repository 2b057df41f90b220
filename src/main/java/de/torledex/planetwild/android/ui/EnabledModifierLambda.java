package de.torledex.planetwild.android.ui;

// Lambda wrapper around AnimatedFadeVisibility(enabled, content, composer, changed).
public final class EnabledModifierLambda implements s5.p_2 {
    public final boolean enabled;
    public final androidx.compose.ui.g_2 content;
    public final int $changed;

    /**
     * The constructor takes changed first and enabled last, the reverse of the call's order.
     */
    public EnabledModifierLambda(int changed, androidx.compose.ui.g_2 content, boolean enabled) {
        this.$changed = changed;
        this.content = content;
        this.enabled = enabled;
    }

    @Override
    public Object invoke(Object parameters, Object changed) {
        androidx.compose.ui.g_2 content = this.content;
        ((Number) changed).getClass();
        OnboardVisibilityKt.AnimatedFadeVisibility(enabled, content, (androidx.compose.runtime.g_2) parameters,
            S.i_2.z($changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
