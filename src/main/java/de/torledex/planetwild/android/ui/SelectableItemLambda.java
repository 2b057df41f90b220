package de.torledex.planetwild.android.ui;

/**
 * Lambda wrapper around VoteStatusContent(vote, isSelected, onSelect, modifier, composer, changed)
 * (VoteComposables).
 */
public final class SelectableItemLambda implements s5.p_2 {
    public final de.torledex.planetwild.vote.VoteState vote;
    public final boolean isSelected;
    public final s5.a_2 onSelect;
    public final androidx.compose.ui.g_2 modifier;
    public final int changed;

    public SelectableItemLambda(final de.torledex.planetwild.vote.VoteState vote, final boolean isSelected, final s5.a_2 action, final androidx.compose.ui.g_2 modifier, final int n) {
        this.vote = vote;
        this.isSelected = isSelected;
        this.onSelect = action;
        this.modifier = modifier;
        this.changed = n;
    }

    @Override
    public Object invoke(final Object o, final Object o2) {
        // Bit 0 of the stored flags is forced on; the second argument is never read.
        final int computeChangedBits = S.i_2.z(this.changed | 0x1);
        VoteComposables.VoteStatusContent(this.vote, this.isSelected, this.onSelect, this.modifier, (androidx.compose.runtime.g_2) o, computeChangedBits);
        return kotlin.Unit.INSTANCE;
    }
}
