/*
 * Holds the nine content arguments of a reactionRow call, plus changed and defaults, so the row
 * can be called again with a new Composer. invoke forwards the content fields in constructor order
 * and changes only the changed mask, setting its lowest bit and passing it through
 * updateChangedFlags. defaults goes through untouched as the last argument.
 */
package de.torledex.planetwild.android.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;

/* Restart callback that re-invokes the reaction row with updated changed flags. */
public final class ProgressLambda implements kotlin.jvm.functions.Function2 {
    public final kotlinx.collections.immutable.PersistentList list;
    public final de.torledex.planetwild.model.MissionReaction.MovableReactionState state;
    /**
     * Copied as a primitive when the callback is built, so later changes to the source value do
     * not reach a callback that already exists.
     */
    public final boolean enabled;
    /**
     * firstAction and secondAction share the Function0 type, so swapping them at construction
     * still compiles but sends each to the other's position in reactionRow.
     */
    public final kotlin.jvm.functions.Function0 firstAction;
    public final kotlin.jvm.functions.Function0 secondAction;
    public final kotlin.jvm.functions.Function1 handler;
    public final Modifier modifier;
    public final androidx.compose.ui.Alignment alignment;
    public final androidx.compose.foundation.layout.Arrangement.Horizontal arrangement;
    public final int changed;
    public final int defaults;

    public ProgressLambda(kotlinx.collections.immutable.PersistentList list, de.torledex.planetwild.model.MissionReaction.MovableReactionState state, boolean enabled, kotlin.jvm.functions.Function0 firstAction, kotlin.jvm.functions.Function0 secondAction, kotlin.jvm.functions.Function1 handler, Modifier modifier,
            androidx.compose.ui.Alignment alignment, androidx.compose.foundation.layout.Arrangement.Horizontal arrangement, int changed, int defaults) {
        this.list = list;
        this.state = state;
        this.enabled = enabled;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.handler = handler;
        this.modifier = modifier;
        this.alignment = alignment;
        this.arrangement = arrangement;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // For example, a stored changed of 16 is passed on as 17 to updateChangedFlags.
        int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        androidx.compose.foundation.layout.Arrangement.Horizontal arrangement = this.arrangement;
        int defaults = this.defaults;
        EmojiReactionComponentsKt.reactionRow(this.list, state, enabled, firstAction, secondAction, handler, this.modifier, alignment, arrangement, composer, flags, defaults);
        return Unit.INSTANCE;
    }
}
