/*
 * Captures a count, an action and a Modifier so moreReactionsChip can be called again with a new
 * Composer and flags rebuilt from the stored mask.
 */
package de.torledex.planetwild.android.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;

/* Restart callback that re-invokes the "more reactions" chip with updated changed flags. */
public final class ProgressIndicatorLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Forwarded unchanged as the chip's first argument; no range is checked here.
     */
    public final int count;
    public final kotlin.jvm.functions.Function0 action;
    public final Modifier modifier;
    public final int changed;

    public ProgressIndicatorLambda(int count, kotlin.jvm.functions.Function0 action, Modifier modifier, int changed) {
        this.count = count;
        this.action = action;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        kotlin.jvm.functions.Function0 action = this.action;
        Modifier modifier = this.modifier;
        // The trailing 0 is fixed, not taken from a field.
        EmojiReactionComponentsKt.moreReactionsChip(this.count, action, modifier, composer, flags, 0);
        return Unit.INSTANCE;
    }
}
