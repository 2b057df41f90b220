/*
 * Reruns CtaDialogScreen.CtaDialogPreview with the supplied Composer. The only captured value is
 * the change-flag word.
 */
package de.torledex.planetwild.android.ui.screen;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposableSimpleLambda implements kotlin.jvm.functions.Function2 {
    public final int changedFlags;

    public ComposableSimpleLambda(int changedFlags) {
        super();
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Bit 0 is added before updateChangedFlags, so a stored 6 becomes 7. The invoke argument
        // named changed is not read.
        int flags = this.changedFlags | 0x1;
        final int updated = RecomposeScopeImplKt.updateChangedFlags(flags);
        CtaDialogScreen.CtaDialogPreview(((Composer)composer), updated);
        return Unit.INSTANCE;
    }
}
