/*
 * Keeps the arguments of one LinkedInDetailsScreen call, namely a profile id, the current
 * SendState and three callbacks. When invoked, it reruns that call with the supplied Composer and
 * a refreshed change-flag word.
 */
package de.torledex.planetwild.android.ui.screen;

import androidx.compose.runtime.Composer;
import de.torledex.planetwild.linkedin.SendState;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class LinkedInDetailsScreenLambda implements kotlin.jvm.functions.Function2 {
    public final String profileId;

    /**
     * Named for details but typed as SendState. It is passed second, after profileId.
     */
    public final SendState linkedInDetails;

    public final kotlin.jvm.functions.Function0 onBack;

    public final kotlin.jvm.functions.Function0 onOpen;

    public final kotlin.jvm.functions.Function0 onRetry;

    public final int changedFlags;

    public LinkedInDetailsScreenLambda(String profileId, SendState linkedInDetails, kotlin.jvm.functions.Function0 onBack, kotlin.jvm.functions.Function0 onOpen, kotlin.jvm.functions.Function0 onRetry, int changedFlags) {
        super();
        this.profileId = profileId;
        this.linkedInDetails = linkedInDetails;
        this.onBack = onBack;
        this.onOpen = onOpen;
        this.onRetry = onRetry;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Bit 0 is ORed in before updateChangedFlags, so 0x20 becomes 0x21.
        int flags = this.changedFlags | 0x1;
        final int updated = RecomposeScopeImplKt.updateChangedFlags(flags);
        // onBack, onOpen and onRetry are all Function0, so only their order keeps them matched to
        // the right parameters.
        LinkedInDetailsScreenKt.LinkedInDetailsScreen(this.profileId, this.linkedInDetails, this.onBack, this.onOpen, this.onRetry, ((Composer)composer), updated);
        return Unit.INSTANCE;
    }
}
