/*
 * Re-runs NameAttributionScreenKt.NameAttributionScreenPreview with the Composer given to invoke.
 * The only captured value is the changed mask, sent with its lowest bit set, so 0 arrives as 1
 * before updateChangedFlags.
 */
package de.torledex.planetwild.android.ui.screen;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class NameAttributionPreviewLambda implements Function2 {
    public final int changedBits;

    public NameAttributionPreviewLambda(int changedBits) {
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object o0, Object o1) {
        Composer c = (Composer) o0;
        ((Integer) o1).intValue();
        NameAttributionScreenKt.NameAttributionScreenPreview(c, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
        return Unit.INSTANCE;
    }
}
