/*
 * Re-runs OnboardTextKt.OnboardText with the captured ColumnScope and message whenever invoked
 * with a Composer, passing the mask with bit 0 set.
 */
package de.torledex.planetwild.android.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
// Lambda wrapper around OnboardText(padding, message, composer, changed).
public final class PaddedTextLambda implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.foundation.layout.ColumnScope padding;
    public final String message;
    public final int $changed;

    public PaddedTextLambda(androidx.compose.foundation.layout.ColumnScope padding, String message, int changed) {
        this.padding = padding;
        this.message = message;
        this.$changed = changed;
    }

    /**
     * The second argument is unboxed with intValue, which throws on null or a non-Number, and its
     * value is then discarded.
     */
    @Override
    public Object invoke(Object composer, Object changed) {
        ((Number) changed).intValue();
        OnboardTextKt.OnboardText(padding, message, (androidx.compose.runtime.Composer) composer,
            RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
