/*
 * Replays a CtaBanner call with its stored boolean and two ints whenever invoked with a Composer;
 * the integer passed to invoke is unboxed and discarded.
 */
package de.torledex.planetwild.android.ui.screen;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class BooleanFlagComposable implements Function2 {
    public final boolean enabled;
    public final int flags;
    public final int count;

    public BooleanFlagComposable(int flags, int count, boolean enabled) {
        this.enabled = enabled;
        this.flags = flags;
        this.count = count;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer)object;
        ((Number)object2).intValue();
        int n = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        // count goes last, after the composer and the updated flags, not next to enabled.
        CtaScreensKt.CtaBanner(this.enabled, composer, n, this.count);
        return Unit.INSTANCE;
    }
}
