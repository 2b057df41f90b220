/*
 * Replays CardComponents.LottieAnimationBox with the captured Modifier and long speed on each
 * invoke with a Composer.
 */
package de.torledex.planetwild.android.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
// Lambda wrapper around LottieAnimationBox(Modifier, speed, composer, changed, flags).
public final class SizedModifierLambda implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final long speed;
    public final int $changed;
    public final int $default;

    /**
     * i is stored as $changed and i1 as $default. $default reaches the call untouched, while
     * $changed gets bit 0 set, so 2 becomes 3.
     */
    public SizedModifierLambda(androidx.compose.ui.Modifier modifier, long speed, int i, int i1) {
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
        v1 = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
        l = speed;
        CardComponents.LottieAnimationBox(modifier, l, (androidx.compose.runtime.Composer) composer, v1, $default);
        return kotlin.Unit.INSTANCE;
    }
}
