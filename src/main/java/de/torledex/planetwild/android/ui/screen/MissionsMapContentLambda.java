/*
 * Replays MissionsMapScreenKt.MapGradientOverlay with the captured Modifier and the Composer
 * passed to invoke. The second argument is only checked for null through getClass.
 */
package de.torledex.planetwild.android.ui.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class MissionsMapContentLambda implements Function2 {
    public final Modifier modifier;
    public final int changedBits;

    public MissionsMapContentLambda(Modifier modifier, int changedBits) {
        this.modifier = modifier;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object o0, Object o1) {
        Composer composer = (Composer) o0;
        ((Integer) o1).getClass();
        // Bit 0 is set on the captured mask, so 0 reaches updateChangedFlags as 1.
        int temp1 = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
        MissionsMapScreenKt.MapGradientOverlay(modifier, composer, temp1);
        return Unit.INSTANCE;
    }
}
