/*
 * Replays CommunityVoteIntroScreenPreview, which takes no arguments of its own, with the invoking
 * Composer and the stored flags after setting bit 0 and passing them through updateChangedFlags.
 */
package de.torledex.planetwild.android.ui.screen;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class CommunityVoteIntroWrapper implements Function2 {
    public final int flags;

    public CommunityVoteIntroWrapper(int flags) {
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer)object;
        ((Number)object2).intValue();
        CommunityVoteIntroScreenKt.CommunityVoteIntroScreenPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
