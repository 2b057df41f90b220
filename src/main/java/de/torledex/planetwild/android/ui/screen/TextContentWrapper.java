/*
 * Replays a showLinkList call with its stored list and change callback whenever invoked with a
 * Composer, using ColumnScopeInstance.INSTANCE as the column scope; the integer argument is
 * unboxed and not used.
 */
package de.torledex.planetwild.android.ui.screen;

import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlinx.collections.immutable.ImmutableList;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class TextContentWrapper implements Function2 {
    public final ImmutableList state;
    public final int flags;
    public final Function1 onChange;

    public TextContentWrapper(ImmutableList state, Function1 onChange, int flags) {
        this.state = state;
        this.onChange = onChange;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer)object;
        ((Number)object2).intValue();
        // Bit 0 of the stored flags is set before updateChangedFlags, so stored flags 0 reach
        // showLinkList as updateChangedFlags(1).
        int n = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        MissionScreenKt.showLinkList(ColumnScopeInstance.INSTANCE, this.state, this.onChange, composer, n);
        return Unit.INSTANCE;
    }
}
