/*
 * Replays a Sheet call as a Compose function of Composer and Integer, using captured values for
 * visibility, modifier, dismiss callback, the dismissible and expanded flags, window insets and
 * the content lambda.
 */
package de.torledex.planetwild.android.ui;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class PaddedLambdaComposable implements Function2 {
    public final boolean visible;
    public final Modifier modifier;
    public final Function0 onDismiss;
    public final boolean dismissible;
    public final boolean expanded;
    /**
     * The window insets are handed to Sheet unchanged as its content padding.
     */
    public final WindowInsets contentPadding;
    /**
     * Cast to Function3 when Sheet is called, so the lambda must take three arguments.
     */
    public final ComposableLambdaImpl content;
    public final int changed;
    /**
     * The default mask from the first call is forwarded, so the same parameters fall back to their
     * defaults.
     */
    public final int defaults;

    public PaddedLambdaComposable(boolean visible, Modifier modifier, Function0 onDismiss, boolean dismissible, boolean expanded,
            WindowInsets contentPadding, ComposableLambdaImpl content, int changed, int defaults) {
        this.visible = visible;
        this.modifier = modifier;
        this.onDismiss = onDismiss;
        this.dismissible = dismissible;
        this.expanded = expanded;
        this.contentPadding = contentPadding;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Bit 0 forces the replay; the Integer argument's value is not read.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        SheetKt.Sheet(this.visible, this.modifier, this.onDismiss, this.dismissible, this.expanded, this.contentPadding, (kotlin.jvm.functions.Function3) this.content, composer, updatedChanged, this.defaults);
        return Unit.INSTANCE;
    }
}
