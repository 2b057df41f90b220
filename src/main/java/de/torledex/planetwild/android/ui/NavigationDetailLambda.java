package de.torledex.planetwild.android.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;

/* Restart callback that re-invokes the top bar layout with updated changed flags. */
public final class NavigationDetailLambda implements s5.p_2 {
    public final Modifier modifier;
    public final String title;
    public final long color;
    public final NavigationType navigationType;
    public final s5.a_2 action;
    public final s5.q_2 content;
    /**
     * No defaults mask is captured, unlike the other top bars; only changed is forwarded.
     */
    public final int changed;

    public NavigationDetailLambda(Modifier modifier, String title, long color, NavigationType navigationType, s5.a_2 action, s5.q_2 content, int changed) {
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
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // For example, a changed value of 0 is passed as 1.
        int flags = S.i_2.z(this.changed | 1);
        s5.a_2 action = this.action;
        s5.q_2 content = this.content;
        TopBarKt.TopBarLayout(this.modifier, title, color, navigationType, action, content, composer, flags);
        return Unit.INSTANCE;
    }
}
