/*
 * Re-invokes VoteComposablesKt.VoteStatusContent with the captured VoteState, selection flag,
 * callback and Modifier for the Composer passed in. It sends the stored mask with bit 0 set and a
 * trailing 0.
 */
package de.torledex.planetwild.android.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
public final class SelectableItemLambda implements kotlin.jvm.functions.Function2 {
    public final de.torledex.planetwild.vote.VoteState vote;
    public final boolean isSelected;
    public final kotlin.jvm.functions.Function0 onSelect;
    public final androidx.compose.ui.Modifier modifier;
    public final int changed;

    public SelectableItemLambda(final de.torledex.planetwild.vote.VoteState vote, final boolean isSelected, final kotlin.jvm.functions.Function0 action, final androidx.compose.ui.Modifier modifier, final int n) {
        this.vote = vote;
        this.isSelected = isSelected;
        this.onSelect = action;
        this.modifier = modifier;
        this.changed = n;
    }

    /**
     * The second argument o2 is never read, so it is not type-checked.
     */
    @Override
    public Object invoke(final Object o, final Object o2) {
        // 0x1 is the same low bit as 1 in the other lambdas, so changed = 0x10 becomes 0x11 before
        // updateChangedFlags.
        final int computeChangedBits = RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1);
        VoteComposablesKt.VoteStatusContent(this.vote, this.isSelected, this.onSelect, this.modifier, (androidx.compose.runtime.Composer) o, computeChangedBits, 0);
        return kotlin.Unit.INSTANCE;
    }
}
