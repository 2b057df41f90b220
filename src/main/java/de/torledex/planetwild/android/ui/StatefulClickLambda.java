/*
 * Replays CloseBarColorsKt.CloseBarColors with the captured flag, V5.b_2 value, callback and
 * Modifier when invoked with a Composer.
 */
package de.torledex.planetwild.android.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
// Lambda wrapper around CloseBarColors(loading, maybeFailedOptions, removeActionText, modifier, value, composer, changed).
public final class StatefulClickLambda implements kotlin.jvm.functions.Function2 {
    public final boolean loading;
    public final V5.b_2 maybeFailedOptions;
    public final kotlin.jvm.functions.Function0 removeActionText;
    public final androidx.compose.ui.Modifier modifier;
    public final int $changed;
    public final int $I;

    /**
     * i is stored in $changed and i1 in $I.
     */
    public StatefulClickLambda(boolean loading, V5.b_2 maybeFailedOptions,
                               kotlin.jvm.functions.Function0 removeActionText, androidx.compose.ui.Modifier modifier,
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
        androidx.compose.ui.Modifier g;
        int v1;
        ((Number) i).getClass();
        // Here $I, not $changed, is ORed with 1, run through updateChangedFlags and passed last.
        // $changed goes unchanged into the fifth slot, before the Composer. With i = 3 and i1 = 4,
        // the call receives 3 and then updateChangedFlags(5), after the Number check on i.
        v1 = RecomposeScopeImplKt.updateChangedFlags($I | 1);
        g = modifier;
        CloseBarColorsKt.CloseBarColors(loading, maybeFailedOptions, removeActionText, g,
                $changed, (androidx.compose.runtime.Composer) parameters, v1);
        return kotlin.Unit.INSTANCE;
    }
}
