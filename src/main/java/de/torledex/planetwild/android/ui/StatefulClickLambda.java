package de.torledex.planetwild.android.ui;

// Lambda wrapper around CloseBarColors(loading, maybeFailedOptions, removeActionText, modifier, value, composer, changed).
public final class StatefulClickLambda implements s5.p_2 {
    public final boolean loading;
    public final V5.b_2 maybeFailedOptions;
    public final s5.a_2 removeActionText;
    public final androidx.compose.ui.g_2 modifier;
    public final int $changed;
    public final int $I;

    public StatefulClickLambda(boolean loading, V5.b_2 maybeFailedOptions,
                               s5.a_2 removeActionText, androidx.compose.ui.g_2 modifier,
                               int i, int i1) {
        this.loading = loading;
        this.maybeFailedOptions = maybeFailedOptions;
        this.removeActionText = removeActionText;
        this.modifier = modifier;
        this.$changed = i;
        this.$I = i1;
    }

    @Override
    public Object invoke(Object parameters, Object i) {
        androidx.compose.ui.g_2 g;
        int v1;
        ((Number) i).getClass();
        // Here $I, not $changed, gets bit 0 set and goes last. $changed passes unmodified in the
        // fifth position.
        v1 = S.i_2.z($I | 1);
        g = modifier;
        CloseBarColorsKt.CloseBarColors(loading, maybeFailedOptions, removeActionText, g,
                $changed, (androidx.compose.runtime.g_2) parameters, v1);
        return kotlin.Unit.INSTANCE;
    }
}
