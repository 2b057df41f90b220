/*
 * Replays BaseUpdateCard with a captured enabled flag, title, subtitle, modifier, colour and
 * content lambda, acting as a Compose function of Composer and Integer.
 */
package de.torledex.planetwild.android.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class LongLambdaComposable implements Function2 {
    public final boolean enabled;
    public final String title;
    public final String subtitle;
    public final Modifier modifier;
    /**
     * The colour is kept as a packed long and passed through unchanged.
     */
    public final long color;
    /**
     * Stored as ComposableLambdaImpl and cast to Function3 at the call, so it must accept three
     * arguments.
     */
    public final ComposableLambdaImpl content;
    public final int changed;
    public final int defaults;

    public LongLambdaComposable(boolean enabled, String title, String subtitle, Modifier modifier, long color,
            ComposableLambdaImpl content, int changed, int defaults) {
        this.enabled = enabled;
        this.title = title;
        this.subtitle = subtitle;
        this.modifier = modifier;
        this.color = color;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Bit 0 forces the replayed call. The defaults mask is passed as given, so the same
        // parameters fall back to their defaults as in the first call.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        CardComponents.BaseUpdateCard(this.enabled, this.title, this.subtitle, this.modifier, this.color, (kotlin.jvm.functions.Function3) this.content, composer, updatedChanged, this.defaults);
        return Unit.INSTANCE;
    }
}
