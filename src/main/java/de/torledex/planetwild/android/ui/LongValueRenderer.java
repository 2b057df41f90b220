/*
 * Captures the arguments of a BadgedIconKt.BadgedIconButton call: a click callback, a boolean, a
 * modifier and a long. invoke replays them with the Composer it is given.
 */
package de.torledex.planetwild.android.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class LongValueRenderer implements Function2 {
    public final Function0 $onClick;
    /**
     * A boolean, passed as the second argument to BadgedIconButton.
     */
    public final boolean $badgeDotColor;
    public final Modifier $modifier;
    /**
     * Kept as a primitive long and passed fourth, after the modifier.
     */
    public final long $badgeCount;
    public final int $$changed;
    public final int $$changed1;

    public LongValueRenderer(Function0 onClick, boolean badgeDotColor, Modifier modifier, long badgeCount, int changed, int changed1) {
        this.$onClick = onClick;
        this.$badgeDotColor = badgeDotColor;
        this.$modifier = modifier;
        this.$badgeCount = badgeCount;
        this.$$changed = changed;
        this.$$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Number) flagsArg).intValue();
        // The first flag word gets bit 1 so the button recomposes; the second word goes through as
        // stored.
        BadgedIconKt.BadgedIconButton(this.$onClick, this.$badgeDotColor, this.$modifier, this.$badgeCount, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$changed1);
        return Unit.INSTANCE;
    }
}
