package de.torledex.planetwild.android.ui.screen;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import recompose.ChangedBitsHelper;

/**
 * Restart lambda for AttributionOption. It stores the four arguments and one flag word.
 */
public final class NameAttributionScreenLambda implements functions.BinaryAction {
    public final boolean isVisible;

    public final functions.Action onDismiss;

    public final String name;

    public final androidx.compose.ui.g_2 modifier;

    public final int changedFlags;

    public NameAttributionScreenLambda(boolean isVisible, functions.Action onDismiss, String name, androidx.compose.ui.g_2 modifier, int changedFlags) {
        super();
        this.isVisible = isVisible;
        this.onDismiss = onDismiss;
        this.name = name;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int flags = this.changedFlags;
        // This is the same bit 0 the other restart lambdas set, applied before updateChangedFlags.
        // The changed argument of invoke is ignored.
        int force = 0x1;
        final int updated = ChangedBitsHelper.updateChangedFlags(flags | force);
        String name = this.name;
        androidx.compose.ui.g_2 modifier = this.modifier;
        NameAttributionScreenKt.AttributionOption(this.isVisible, this.onDismiss, name, modifier, ((Composer)composer), updated);
        return Unit.INSTANCE;
    }
}
