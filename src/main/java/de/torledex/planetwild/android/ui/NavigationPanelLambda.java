/*
 * Stores the arguments of a TitledTopBar call, with a changed mask and a defaults value, so the
 * bar can be called again with a new Composer. Each invoke derives flags from changed with its
 * lowest bit set and passes defaults on untouched.
 */
package de.torledex.planetwild.android.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;

/* Restart callback that re-invokes the titled top bar with updated changed flags. */
public final class NavigationPanelLambda implements kotlin.jvm.functions.Function2 {
    public final Modifier modifier;
    public final String title;
    public final long color;
    public final kotlin.jvm.functions.Function3 content;
    public final int changed;
    /**
     * Forwarded without change as TitledTopBar's last argument.
     */
    public final int defaults;

    public NavigationPanelLambda(Modifier modifier, String title, long color, kotlin.jvm.functions.Function3 content, int changed, int defaults) {
        this.modifier = modifier;
        this.title = title;
        this.color = color;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // For example, a changed of 2 becomes 3 before updateChangedFlags.
        int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        kotlin.jvm.functions.Function3 content = this.content;
        int defaults = this.defaults;
        TopBarKt.TitledTopBar(this.modifier, title, color, content, composer, flags, defaults);
        return Unit.INSTANCE;
    }
}
