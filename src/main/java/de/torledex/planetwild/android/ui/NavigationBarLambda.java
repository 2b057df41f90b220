package de.torledex.planetwild.android.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;

/* Restart callback that re-invokes the navigation top bar with updated changed flags. */
public final class NavigationBarLambda implements s5.p_2 {
    public final s5.a_2 action;
    public final Modifier modifier;
    public final String title;
    /**
     * The color is kept as a raw long and forwarded unchanged.
     */
    public final long color;
    public final NavigationType navigationType;
    public final s5.q_2 content;
    public final int changed;
    /**
     * Forwarded as is, unlike changed, which gets bit 0 forced on at every call.
     */
    public final int defaults;

    public NavigationBarLambda(s5.a_2 action, Modifier modifier, String title, long color, NavigationType navigationType, s5.q_2 content, int changed, int defaults) {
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
        // For example, a changed value of 12 is passed as 13.
        int flags = S.i_2.z(this.changed | 1);
        s5.q_2 content = this.content;
        int defaults = this.defaults;
        TopBarKt.NavigationTopBar(this.action, modifier, title, color, navigationType, content, composer, flags, defaults);
        return Unit.INSTANCE;
    }
}
