/*
 * Replays a showPhotoSection call inside ColumnScopeInstance with its stored title, subtitle, list
 * and change callback whenever invoked with a Composer; the incoming integer is unboxed and
 * discarded.
 */
package de.torledex.planetwild.android.ui.screen;

import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlinx.collections.immutable.ImmutableList;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class StringFieldComposable implements Function2 {
    public final String title;
    public final ImmutableList state;
    public final String subtitle;
    public final Function1 onChange;
    public final int flags;

    /**
     * Parameter order title, subtitle, state, onChange is also the call order; title and subtitle
     * are both String, so swapping them still compiles.
     */
    public StringFieldComposable(String title, String subtitle, ImmutableList state, Function1 onChange, int flags) {
        this.title = title;
        this.subtitle = subtitle;
        this.state = state;
        this.onChange = onChange;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer)object;
        ((Number)object2).intValue();
        // Bit 0 of flags is set before updateChangedFlags.
        int n = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        MissionScreenKt.showPhotoSection(ColumnScopeInstance.INSTANCE, this.title, this.subtitle, this.state, this.onChange, composer, n);
        return Unit.INSTANCE;
    }
}
