/*
 * Replays ActionCard with a captured enabled flag, three strings, modifier, click callback and
 * colour, as a Compose function of Composer and Integer that returns Unit.
 */
package de.torledex.planetwild.android.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class LongValueComposable implements Function2 {
    public final boolean enabled;
    public final String title;
    public final String description;
    public final String actionText;
    public final Modifier modifier;
    public final Function0 onClick;
    /**
     * The colour is held as a long and passed unchanged to ActionCard.
     */
    public final long color;
    public final int changed;
    /**
     * The default-argument mask from the first call is reused, so the same parameters take their
     * defaults on every replay.
     */
    public final int defaults;

    public LongValueComposable(boolean enabled, String title, String description, String actionText, Modifier modifier,
            Function0 onClick, long color, int changed, int defaults) {
        this.enabled = enabled;
        this.title = title;
        this.description = description;
        this.actionText = actionText;
        this.modifier = modifier;
        this.onClick = onClick;
        this.color = color;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Setting bit 0 forces the replayed call; the Integer argument is only null-checked.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        CardComponents.ActionCard(this.enabled, this.title, this.description, this.actionText, this.modifier, this.onClick, this.color, composer, updatedChanged, this.defaults);
        return Unit.INSTANCE;
    }
}
