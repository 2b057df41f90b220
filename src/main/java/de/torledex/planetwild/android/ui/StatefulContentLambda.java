/*
 * Re-invokes MissionMapKt.MissionMap with the captured ImmutableList, index, Function1 and
 * Modifier for the given Composer, then returns Unit.
 */
package de.torledex.planetwild.android.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
// Lambda wrapper around MissionMap(state, index, content, modifier, composer, changed).
public final class StatefulContentLambda implements kotlin.jvm.functions.Function2 {
    public final kotlinx.collections.immutable.ImmutableList state;
    public final int index;
    public final kotlin.jvm.functions.Function1 content;
    public final androidx.compose.ui.Modifier modifier;
    public final int $changed;

    /**
     * Arguments are stored as given. index is passed straight through, with no range check here.
     */
    public StatefulContentLambda(kotlinx.collections.immutable.ImmutableList state, int index,
                                 kotlin.jvm.functions.Function1 content, androidx.compose.ui.Modifier modifier, int changed) {
        this.state = state;
        this.index = index;
        this.content = content;
        this.modifier = modifier;
        this.$changed = changed;
    }

    /**
     * The changed parameter is never read; only $changed matters, so 0 becomes
     * updateChangedFlags(1).
     */
    @Override
    public Object invoke(Object composer, Object changed) {
        MissionMapKt.MissionMap(state, index, content, modifier, (androidx.compose.runtime.Composer) composer,
            RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
