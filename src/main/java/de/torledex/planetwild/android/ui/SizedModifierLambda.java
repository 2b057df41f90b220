package de.torledex.planetwild.android.ui;

// Lambda wrapper around LottieAnimationBox(Modifier, speed, composer, changed, flags).
public final class SizedModifierLambda implements s5.p_2 {
    public final androidx.compose.ui.g_2 modifier;
    public final long speed;
    public final int $changed;
    public final int $default;

    public SizedModifierLambda(androidx.compose.ui.g_2 modifier, long speed, int i, int i1) {
        this.modifier = modifier;
        this.speed = speed;
        this.$changed = i;
        this.$default = i1;
    }

    @Override
    public Object invoke(Object composer, Object i) {
        int v1;
        long l;
        ((Number) i).getClass();
        // Bit 0 of $changed is forced on; $default passes through as given.
        v1 = S.i_2.z($changed | 1);
        l = speed;
        CardComponents.LottieAnimationBox(modifier, l, (androidx.compose.runtime.g_2) composer, v1, $default);
        return kotlin.Unit.INSTANCE;
    }
}
