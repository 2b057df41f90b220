package de.torledex.planetwild.android.ui;

// Lambda wrapper around MissionMap(state, index, content, modifier, composer, changed).
public final class StatefulContentLambda implements s5.p_2 {
    public final V5.b_2 state;
    public final int index;
    public final s5.l_2 content;
    public final androidx.compose.ui.g_2 modifier;
    public final int $changed;

    public StatefulContentLambda(V5.b_2 state, int index,
                                 s5.l_2 content, androidx.compose.ui.g_2 modifier, int changed) {
        this.state = state;
        this.index = index;
        this.content = content;
        this.modifier = modifier;
        this.$changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Bit 0 of $changed is forced on; the second argument is neither cast nor read.
        MissionMapKt.MissionMap(state, index, content, modifier, (androidx.compose.runtime.g_2) composer,
            S.i_2.z($changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
