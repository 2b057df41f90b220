/*
 * Stores a Modifier and a changed mask so GradientBox can be called again with a new Composer,
 * with flags recomputed from the mask on each call.
 */
package de.torledex.planetwild.android.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;

/* Restart callback that re-invokes the gradient box with updated changed flags. */
public final class ModifiedContentLambda implements kotlin.jvm.functions.Function2 {
    public final Modifier modifier;
    public final int changed;

    public ModifiedContentLambda(Modifier modifier, int changed) {
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        // The final 0 is a fixed value, not a stored field, so every call passes the same trailing
        // argument.
        SubscriptionComposablesKt.GradientBox(this.modifier, composer, flags, 0);
        return Unit.INSTANCE;
    }
}
