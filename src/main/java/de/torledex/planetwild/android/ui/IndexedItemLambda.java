/*
 * Re-invokes VoteComposablesKt.VoteResultItem with the captured CommunityVoteResult, index and
 * Modifier for the given Composer. It adds the stored mask with bit 0 set and a fixed trailing 0.
 */
package de.torledex.planetwild.android.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
// Lambda wrapper for ItemStatus(item, indexed, modifier, composer, changed0) (VoteComposables).
public final class IndexedItemLambda implements kotlin.jvm.functions.Function2 {
    public final de.torledex.planetwild.vote.CommunityVoteResult item;
    public final int indexed;
    public final androidx.compose.ui.Modifier modifier;
    public final int changed0;

    public IndexedItemLambda(de.torledex.planetwild.vote.CommunityVoteResult item,
                             int indexed, androidx.compose.ui.Modifier modifier, int changed0) {
        this.item = item;
        this.indexed = indexed;
        this.modifier = modifier;
        this.changed0 = changed0;
    }

    /**
     * changed1 is unboxed with intValue only as a type and null check; its value is dropped.
     */
    @Override
    public Object invoke(Object composer, Object changed1) {
        ((Number) changed1).intValue();
        // The last argument is always the constant 0, whatever values the lambda was built with.
        VoteComposablesKt.VoteResultItem(item, indexed, modifier,
            (androidx.compose.runtime.Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed0 | 1), 0);
        return kotlin.Unit.INSTANCE;
    }
}
