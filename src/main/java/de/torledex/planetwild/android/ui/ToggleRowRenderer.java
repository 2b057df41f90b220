/*
 * Replays MessageTextKtKt.AnimatedMessageText with two booleans, a label and a modifier captured
 * at construction. invoke supplies only the Composer and the flags.
 */
package de.torledex.planetwild.android.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ToggleRowRenderer implements Function2 {
    public final boolean $visible;
    public final String $label;
    public final Modifier $modifier;
    public final boolean $showBadge;
    public final int $$changed;
    public final int $$changed1;

    public ToggleRowRenderer(boolean visible, String label, Modifier modifier, boolean showBadge, int changed, int changed1) {
        this.$visible = visible;
        this.$label = label;
        this.$modifier = modifier;
        this.$showBadge = showBadge;
        this.$$changed = changed;
        this.$$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Number) flagsArg).intValue();
        // Bit 1 is OR-ed into the first flag word so the text recomposes; the second word goes
        // through unchanged.
        MessageTextKtKt.AnimatedMessageText(this.$visible, this.$label, this.$modifier, this.$showBadge, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$changed1);
        return Unit.INSTANCE;
    }
}
