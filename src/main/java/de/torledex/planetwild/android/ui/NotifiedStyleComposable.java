/*
 * Replays GetNotified with a captured enabled flag, click callback, modifier and GetNotifiedStyle,
 * acting as a Compose function of Composer and Integer.
 */
package de.torledex.planetwild.android.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class NotifiedStyleComposable implements Function2 {
    public final boolean enabled;
    public final Function0 onClick;
    public final Modifier modifier;
    public final GetNotifiedStyle style;
    public final int changed;
    /**
     * The default mask from the first call is forwarded unchanged, so the same parameters keep
     * their defaults.
     */
    public final int defaults;

    public NotifiedStyleComposable(boolean enabled, Function0 onClick, Modifier modifier, GetNotifiedStyle style, int changed, int defaults) {
        this.enabled = enabled;
        this.onClick = onClick;
        this.modifier = modifier;
        this.style = style;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Bit 0 is set on the stored flags to force the replay; the Integer argument is only
        // null-checked.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        GetNotifiedKt.GetNotified(this.enabled, this.onClick, this.modifier, this.style, composer, updatedChanged, this.defaults);
        return Unit.INSTANCE;
    }
}
