/*
 * Two no-argument actions selected by kind. Kind 0 moves a vote-intro state to StartAction and
 * launches a coroutine. Any other kind passes the SurveyOriginSource of a SourceWithResources
 * holder to a one-argument callback. scope and holder are cast per kind, so their types must match
 * it.
 */
package de.torledex.planetwild.android.ui.screen;

import androidx.compose.runtime.MutableState;
import de.torledex.planetwild.model.onboardsurvey.SurveyOriginSource;
import de.torledex.planetwild.vote.VoteIntroAction;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class VoteOrSurveyAction implements Function0 {
    public final int kind;
    public final Object scope;
    public final Object holder;

    /**
     * The int kind sits between the two objects; the first object is stored as scope and the
     * second as holder.
     */
    public VoteOrSurveyAction(Object object, int n, Object object2) {
        this.kind = n;
        this.scope = object;
        this.holder = object2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default: {
                SurveyOriginSource source = ((SourceWithResources)this.holder).source;
                ((Function1)this.scope).invoke(source);
                return Unit.INSTANCE;
            }
            case 0: 
        }
        // kind 0: start the vote intro and launch the follow-up coroutine
        VoteIntroAction.StartAction voteIntroAction = VoteIntroAction.StartAction.INSTANCE;
        MutableState mutableState = (MutableState)this.holder;
        // The state is written before the launch, so the launched block starts with StartAction
        // already in the state unless another writer changes it first.
        mutableState.setValue(voteIntroAction);
        CommunityVoteIntroScreenKt$CommunityVoteIntroScreenPreview$2$1$1 block = new CommunityVoteIntroScreenKt$CommunityVoteIntroScreenPreview$2$1$1(mutableState, null);
        kotlinx.coroutines.BuildersKt.launch((kotlinx.coroutines.CoroutineScope)this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, block);
        return Unit.INSTANCE;
    }
}
