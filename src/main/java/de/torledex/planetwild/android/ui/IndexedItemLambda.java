package de.torledex.planetwild.android.ui;

// Lambda wrapper for ItemStatus(item, indexed, modifier, composer, changed0) (VoteComposables).
public final class IndexedItemLambda implements s5.p_2 {
    public final de.torledex.planetwild.vote.CommunityVoteResult item;
    public final int indexed;
    public final androidx.compose.ui.g_2 modifier;
    public final int changed0;

    public IndexedItemLambda(de.torledex.planetwild.vote.CommunityVoteResult item,
                             int indexed, androidx.compose.ui.g_2 modifier, int changed0) {
        this.item = item;
        this.indexed = indexed;
        this.modifier = modifier;
        this.changed0 = changed0;
    }

    @Override
    public Object invoke(Object composer, Object changed1) {
        ((Number) changed1).intValue();
        // Bit 0 of changed0 is forced on; indexed passes through unchanged.
        VoteComposables.ItemStatus(item, indexed, modifier,
            (androidx.compose.runtime.g_2) composer, S.i_2.z(changed0 | 1));
        return kotlin.Unit.INSTANCE;
    }
}
