/*
 * Captures the arguments of a NavigationTopBar call, including a color held as a long and a
 * defaults value, so the bar can be rebuilt with a new Composer. invoke recomputes only the
 * changed flags and forwards everything else unchanged, in constructor order, with the Composer
 * and flags placed before defaults.
 */
package de.torledex.planetwild.android.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;

/* Restart callback that re-invokes the navigation top bar with updated changed flags. */
public final class NavigationBarLambda implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function0 action;
    public final Modifier modifier;
    public final String title;
    /**
     * Kept as a raw long and forwarded as is; nothing here converts or checks it.
     */
    public final long color;
    public final NavigationType navigationType;
    public final kotlin.jvm.functions.Function3 content;
    public final int changed;
    public final int defaults;

    public NavigationBarLambda(kotlin.jvm.functions.Function0 action, Modifier modifier, String title, long color, NavigationType navigationType, kotlin.jvm.functions.Function3 content, int changed, int defaults) {
        this.action = action;
        this.modifier = modifier;
        this.title = title;
        this.color = color;
        this.navigationType = navigationType;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Setting bit 0 turns a stored changed of 8 into 9 before updateChangedFlags.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        kotlin.jvm.functions.Function3 content = this.content;
        int defaults = this.defaults;
        TopBarKt.NavigationTopBar(this.action, modifier, title, color, navigationType, content, composer, flags, defaults);
        return Unit.INSTANCE;
    }
}
