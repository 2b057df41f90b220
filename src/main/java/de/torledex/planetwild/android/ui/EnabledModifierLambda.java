/*
 * Re-runs OnboardVisibilityKt.AnimatedFadeVisibility with the captured flag and Modifier each time
 * it is invoked with a Composer, and returns Unit.
 */
package de.torledex.planetwild.android.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
// Lambda wrapper around AnimatedFadeVisibility(enabled, content, composer, changed).
public final class EnabledModifierLambda implements kotlin.jvm.functions.Function2 {
    public final boolean enabled;
    public final androidx.compose.ui.Modifier content;
    public final int $changed;

    /**
     * The constructor takes the mask first and the flag last, the reverse of the order in invoke,
     * so callers pass (changed, modifier, enabled).
     */
    public EnabledModifierLambda(int changed, androidx.compose.ui.Modifier content, boolean enabled) {
        this.$changed = changed;
        this.content = content;
        this.enabled = enabled;
    }

    @Override
    public Object invoke(Object parameters, Object changed) {
        androidx.compose.ui.Modifier content = this.content;
        ((Number) changed).getClass();
        // The second argument is only cast-checked as a Number. Bit 0 of $changed is set before
        // updateChangedFlags.
        OnboardVisibilityKt.AnimatedFadeVisibility(enabled, content, (androidx.compose.runtime.Composer) parameters,
            RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
