/*
 * Replays CheckboxComponents.checkbox with a checked flag, a modifier and a one-argument content
 * function captured at construction.
 */
package de.torledex.planetwild.android.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ToggleSectionRenderer implements Function2 {
    public final boolean $checked;
    public final Modifier $modifier;
    public final Function1 $content;
    public final int $$changed;

    public ToggleSectionRenderer(boolean checked, Modifier modifier, Function1 content, int changed) {
        this.$checked = checked;
        this.$modifier = modifier;
        this.$content = content;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Number) flagsArg).intValue();
        // Bit 1 is set on the single stored flag word before updateChangedFlags, and 0 fills the
        // final parameter.
        CheckboxComponents.checkbox(this.$checked, this.$modifier, this.$content, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), 0);
        return Unit.INSTANCE;
    }
}
