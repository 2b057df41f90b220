/*
 * Captures the arguments of one AvatarKt.Avatar call so the Compose runtime can run that call
 * again when its scope must be redrawn. The constructor stores the values, and invoke replays them
 * in the same order with the Composer it is handed.
 */
package de.torledex.planetwild.android.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class AvatarRenderer implements Function2 {
    public final Object $subject;
    public final Modifier $modifier;
    public final AvatarSize $size;
    public final String $name;
    public final Function0 $onClick;
    public final int $$changed;
    public final int $$changed1;

    public AvatarRenderer(Object subject, Modifier modifier, AvatarSize size, String name, Function0 onClick, int changed, int changed1) {
        this.$subject = subject;
        this.$modifier = modifier;
        this.$size = size;
        this.$name = name;
        this.$onClick = onClick;
        this.$$changed = changed;
        this.$$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Number) flagsArg).intValue();
        // The incoming flag argument is unboxed but its value is unused. The stored first flag
        // word gets bit 1 OR-ed in before updateChangedFlags, which the Compose runtime treats as
        // a forced recomposition rather than a skip. The second word is passed on as stored.
        AvatarKt.Avatar(this.$subject, this.$modifier, this.$size, this.$name, this.$onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$changed1);
        return Unit.INSTANCE;
    }
}
