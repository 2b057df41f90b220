/*
 * Puts two composable replays behind one Function2, selected by kind. Kind 0 treats first and
 * second as the two Function0 callbacks of CommunityVoteIntroScreen. Any other kind treats them as
 * the MagicLinkStatus and Modifier of AnimatedMagicLinkStatus, and both are cast on each invoke.
 */
package de.torledex.planetwild.android.ui.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import de.torledex.planetwild.auth.MagicLinkStatus;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class MagicLinkOrVoteWrapper implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final int flags;

    /**
     * The first int is stored as flags and the second as kind, the reverse of field order; new
     * MagicLinkOrVoteWrapper(6, 0, a, b) replays the vote intro with flags 6.
     */
    public MagicLinkOrVoteWrapper(int n, int n2, Object object, Object object2) {
        this.kind = n2;
        this.first = object;
        this.second = object2;
        this.flags = n;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int n = this.kind;
        Composer composer = (Composer)object;
        // The second argument is cast to Integer here rather than Number, so any other Number type
        // fails the cast.
        Integer integer = (Integer)object2;
        switch (n) {
            default: {
                integer.intValue();
                int n2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                MagicLinkStatusKtKt.AnimatedMagicLinkStatus((MagicLinkStatus)this.first, (Modifier)this.second, composer, n2, 0);
                return Unit.INSTANCE;
            }
            case 0: 
        }
        integer.intValue();
        Function0 action = (Function0)this.first;
        Function0 action2 = (Function0)this.second;
        Composer composer2 = composer;
        int n2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        CommunityVoteIntroScreenKt.CommunityVoteIntroScreen(action, action2, composer2, n2);
        return Unit.INSTANCE;
    }
}
