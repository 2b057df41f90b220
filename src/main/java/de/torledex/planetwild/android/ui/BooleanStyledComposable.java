/*
 * Replays a StyledRadioButton call with the selection state, modifier, click callback and enabled
 * flag captured at construction, for use as a Compose function of Composer and Integer.
 */
package de.torledex.planetwild.android.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class BooleanStyledComposable implements Function2 {
    public final boolean selected;
    public final Modifier modifier;
    public final Function0 onClick;
    public final boolean enabled;
    public final int changed;

    public BooleanStyledComposable(boolean selected, Modifier modifier, Function0 onClick, boolean enabled, int changed) {
        this.selected = selected;
        this.modifier = modifier;
        this.onClick = onClick;
        this.enabled = enabled;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Bit 0 is set on the stored flags to force the replayed call before updateChangedFlags
        // prepares them.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        StyledRadioButtonKt.StyledRadioButton(this.selected, this.modifier, this.onClick, this.enabled, composer, updatedChanged, 0);
        return Unit.INSTANCE;
    }
}
