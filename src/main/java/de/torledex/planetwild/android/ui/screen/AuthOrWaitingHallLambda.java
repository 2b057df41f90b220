/*
 * Restarts one of two preview composables with the supplied Composer: selector 0 reruns
 * AuthenticationScreenPreview, and any other value reruns WaitingHallPreview.
 */
package de.torledex.planetwild.android.ui.screen;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class AuthOrWaitingHallLambda implements kotlin.jvm.functions.Function2 {
    // picks which composable this lambda restarts
    public final int selector;

    /**
     * Stored change bits. On every invoke, bit 0 is added to them and the result goes through
     * updateChangedFlags.
     */
    public final int changedFlags;

    public AuthOrWaitingHallLambda(int changedFlags, int selector) {
        super();
        this.selector = selector;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The second invoke argument is not read, so only the stored flags reach the composable.
        int selector = this.selector;
        Composer state = (Composer) composer;
        switch (selector) {
            case 0:
                AuthenticationScreenKt.AuthenticationScreenPreview(state, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1));
                return Unit.INSTANCE;
            default:
                WaitingHallScreenKt.WaitingHallPreview(state, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1));
                return Unit.INSTANCE;
        }
    }
}
