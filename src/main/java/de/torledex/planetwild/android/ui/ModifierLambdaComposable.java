/*
 * Replays ThemedSwitch with a captured checked state, modifier and change callback, for use as a
 * Compose function of Composer and Integer.
 */
package de.torledex.planetwild.android.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ModifierLambdaComposable implements Function2 {
    public final boolean checked;
    public final Modifier modifier;
    public final Function1 onCheckedChange;
    public final int changed;

    public ModifierLambdaComposable(boolean checked, Modifier modifier, Function1 onCheckedChange, int changed) {
        this.checked = checked;
        this.modifier = modifier;
        this.onCheckedChange = onCheckedChange;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Bit 0 forces the replayed call; the Integer argument's value is ignored.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // The trailing 0 is the default mask, so the modifier and callback are passed as given.
        ThemedSwitch.ThemedSwitch(this.checked, this.modifier, this.onCheckedChange, composer, updatedChanged, 0);
        return Unit.INSTANCE;
    }
}
