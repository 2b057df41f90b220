/*
 * Reruns NameAttributionScreenKt.AttributionOption with its four captured arguments, the supplied
 * Composer and a refreshed change-flag word.
 */
package de.torledex.planetwild.android.ui.screen;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class NameAttributionScreenLambda implements kotlin.jvm.functions.Function2 {
    public final boolean isVisible;

    public final kotlin.jvm.functions.Function0 onDismiss;

    public final String name;

    /**
     * Passed on unchanged as the fourth argument, after name.
     */
    public final androidx.compose.ui.Modifier modifier;

    public final int changedFlags;

    public NameAttributionScreenLambda(boolean isVisible, kotlin.jvm.functions.Function0 onDismiss, String name, androidx.compose.ui.Modifier modifier, int changedFlags) {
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
        // This is bit 0, ORed into the stored flags. For example, with changedFlags 0x8,
        // updateChangedFlags receives 0x9.
        int force = 0x1;
        final int updated = RecomposeScopeImplKt.updateChangedFlags(flags | force);
        String name = this.name;
        androidx.compose.ui.Modifier modifier = this.modifier;
        // The invoke parameter named changed is ignored. Only the stored word, with bit 0 added,
        // reaches AttributionOption.
        NameAttributionScreenKt.AttributionOption(this.isVisible, this.onDismiss, name, modifier, ((Composer)composer), updated);
        return Unit.INSTANCE;
    }
}
