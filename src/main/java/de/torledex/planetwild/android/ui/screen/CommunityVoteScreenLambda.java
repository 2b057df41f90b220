package de.torledex.planetwild.android.ui.screen;

// Compose helper class for recomposition callback
// Type: Function2<Composer, Integer, Unit>
public final class CommunityVoteScreenLambda
    implements functions.BinaryAction {

    // int field: changedFlags
    public final int changedFlags;

    // int field: voteFlags
    public final int voteFlags;

    // Type: ComposableFunction1
    public final functions.ComposableFunction1 onSelect;

    // Type: VoteState
    public final de.torledex.planetwild.vote.VoteState vote;

    // Type: Action
    public final functions.Action onBack;

    // Type: ImmutableList2
    public final app.persistent.ImmutableList2 voteState;

    // Type: boolean
    public final boolean enabled;

    // Type: Action
    public final functions.Action onRetry;

    // Type: Action
    public final functions.Action onVote;

    // Type: Action
    public final functions.Action onDismiss;

    // Type: Action
    public final functions.Action onSkip;
    /**
     * Constructor order differs from field order; callers must pass values in this order, which is
     * the order CommunityVoteScreen receives them in invoke.
     */
    public CommunityVoteScreenLambda(app.persistent.ImmutableList2 voteState, int voteFlags, 
            de.torledex.planetwild.vote.VoteState vote, boolean enabled, functions.Action onVote, 
            functions.Action onBack, functions.Action onSkip, functions.ComposableFunction1 onSelect, 
            functions.Action onRetry, functions.Action onDismiss, int changedFlags) {
        this.voteState = voteState;
        this.voteFlags = voteFlags;
        this.vote = vote;
        this.enabled = enabled;
        this.onVote = onVote;
        this.onBack = onBack;
        this.onSkip = onSkip;
        this.onSelect = onSelect;
        this.onRetry = onRetry;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
    
    }

    // Implementation of Function2.invoke
    @Override
    public final Object invoke(Object p1, Object p2) {
        // Cast p1 to Composer (recompose composable call)
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)p1;
        // Cast p2 to Integer (changed flags)
        Integer changedInt = (Integer)p2;
        // p2 must be a non-null Integer, because unboxing null throws NullPointerException.
        int flags = changedInt.intValue();
        // Only changedFlags gains bit 0 (e.g. 4 becomes 5); voteFlags is passed on exactly as
        // captured.
        int updatedChangedBits = recompose.ChangedBitsHelper.updateChangedFlags(changedFlags | 1);;
        
        // Call the target compose function
        CommunityVoteScreenKt.CommunityVoteScreen(voteState, voteFlags, vote, enabled, onVote, onBack, onSkip, onSelect, onRetry, onDismiss, composer, updatedChangedBits);
        
        return kotlin.Unit.INSTANCE;
    }

}
