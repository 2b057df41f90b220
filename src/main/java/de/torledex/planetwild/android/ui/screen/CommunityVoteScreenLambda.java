package de.torledex.planetwild.android.ui.screen;

// Compose helper class for recomposition callback
// Type: Function2<Composer, Integer, Unit>
public final class CommunityVoteScreenLambda
    implements kotlin.jvm.functions.Function2 {

    // int field: changedFlags
    public final int changedFlags;

    // int field: voteFlags
    public final int voteFlags;

    // Type: ComposableFunction1
    public final kotlin.jvm.functions.Function1 onSelect;

    // Type: VoteState
    public final de.torledex.planetwild.vote.VoteState vote;

    // Type: Action
    public final kotlin.jvm.functions.Function0 onBack;

    // Type: ImmutableList2
    public final kotlinx.collections.immutable.ImmutableList voteState;

    // Type: boolean
    public final boolean enabled;

    // Type: Action
    public final kotlin.jvm.functions.Function0 onRetry;

    // Type: Action
    public final kotlin.jvm.functions.Function0 onVote;

    // Type: Action
    public final kotlin.jvm.functions.Function0 onDismiss;

    // Type: Action
    public final kotlin.jvm.functions.Function0 onSkip;
    /**
     * Constructor order differs from field order; callers must pass values in this order, which is
     * the order CommunityVoteScreen receives them in invoke.
     */
    public CommunityVoteScreenLambda(kotlinx.collections.immutable.ImmutableList voteState, int voteFlags, 
            de.torledex.planetwild.vote.VoteState vote, boolean enabled, kotlin.jvm.functions.Function0 onVote, 
            kotlin.jvm.functions.Function0 onBack, kotlin.jvm.functions.Function0 onSkip, kotlin.jvm.functions.Function1 onSelect, 
            kotlin.jvm.functions.Function0 onRetry, kotlin.jvm.functions.Function0 onDismiss, int changedFlags) {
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
        int updatedChangedBits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);;
        
        // Call the target compose function
        CommunityVoteScreenKt.CommunityVoteScreen(voteState, voteFlags, vote, enabled, onVote, onBack, onSkip, onSelect, onRetry, onDismiss, composer, updatedChangedBits);
        
        return kotlin.Unit.INSTANCE;
    }

}
