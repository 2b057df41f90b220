/*
 * Holds the arguments of a TopBarLayout call so the layout can be run again with a new Composer.
 * Unlike the top bar callbacks that store a defaults field, this call ends with the computed flags
 * and has no trailing value.
 */
package de.torledex.planetwild.android.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;

/* Restart callback that re-invokes the top bar layout with updated changed flags. */
public final class NavigationDetailLambda implements kotlin.jvm.functions.Function2 {
    public final Modifier modifier;
    public final String title;
    public final long color;
    public final NavigationType navigationType;
    public final kotlin.jvm.functions.Function0 action;
    public final kotlin.jvm.functions.Function3 content;
    public final int changed;

    /**
     * The parameter order matches TopBarLayout's leading arguments, and invoke only appends the
     * Composer and flags, so the action and content arguments keep their positions.
     */
    public NavigationDetailLambda(Modifier modifier, String title, long color, NavigationType navigationType, kotlin.jvm.functions.Function0 action, kotlin.jvm.functions.Function3 content, int changed) {
        this.modifier = modifier;
        this.title = title;
        this.color = color;
        this.navigationType = navigationType;
        this.action = action;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both arguments are cast before use. A non-Composer or non-Integer fails with
        // ClassCastException, and a null Integer fails with NullPointerException. The Integer's
        // value is not used.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        kotlin.jvm.functions.Function0 action = this.action;
        kotlin.jvm.functions.Function3 content = this.content;
        TopBarKt.TopBarLayout(this.modifier, title, color, navigationType, action, content, composer, flags);
        return Unit.INSTANCE;
    }
}
