/*
 * Replays NavigationBarComposablesKt.NavigationBarItem inside a captured RowScope. It hands over a
 * boolean, a callback, an int, a string and a modifier stored at construction, and invoke adds
 * only the Composer and the flags.
 */
package de.torledex.planetwild.android.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class LabelledRowRenderer implements Function2 {
    public final androidx.compose.foundation.layout.RowScope $contentPadding;
    public final boolean $showLabel;
    public final Function0 $selected;
    /**
     * Holds the int the constructor receives as onClick. It is passed as NavigationBarItem's
     * fourth argument.
     */
    public final int $onClick;
    /**
     * Holds the constructor's label string. It is passed as NavigationBarItem's fifth argument.
     */
    public final String $onLongClick;
    public final Modifier $modifier;
    public final int $$changed;

    public LabelledRowRenderer(androidx.compose.foundation.layout.RowScope contentPadding, boolean showLabel, Function0 selected, int onClick, String label, Modifier modifier, int changed) {
        this.$contentPadding = contentPadding;
        this.$showLabel = showLabel;
        this.$selected = selected;
        this.$onClick = onClick;
        this.$onLongClick = label;
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Number) flagsArg).intValue();
        // Bit 1 is set on the stored flags before updateChangedFlags, and 0 fills the final
        // parameter.
        NavigationBarComposablesKt.NavigationBarItem(this.$contentPadding, this.$showLabel, this.$selected, this.$onClick, this.$onLongClick, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), 0);
        return Unit.INSTANCE;
    }
}
