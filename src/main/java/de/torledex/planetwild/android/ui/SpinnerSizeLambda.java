/*
 * Re-runs SpinnerKt.Spinner with the captured Modifier, enabled flag and SpinnerSize whenever
 * invoked with a Composer.
 */
package de.torledex.planetwild.android.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
// Lambda wrapper around Spinner(modifier, enabled, size, composer, changed, I).
public final class SpinnerSizeLambda implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final boolean enabled;
    public final SpinnerSize size;
    public final int $changed;
    public final int $I;

    public SpinnerSizeLambda(androidx.compose.ui.Modifier modifier, boolean enabled, SpinnerSize size, int i, int i1) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.size = size;
        this.$changed = i;
        this.$I = i1;
    }

    /**
     * The second invoke argument is never read or checked. A $changed of 0 is sent as
     * updateChangedFlags(1).
     */
    @Override
    public Object invoke(Object composer, Object i) {
        int v1, v2;
        SpinnerSize v3;
        v1 = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
        v3 = size;
        v2 = $I;
        SpinnerKt.Spinner(modifier, enabled, v3, (androidx.compose.runtime.Composer) composer, v1, v2);
        return kotlin.Unit.INSTANCE;
    }
}
