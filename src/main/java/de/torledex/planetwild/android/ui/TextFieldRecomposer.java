/*
 * Captures one ProfileConfirmationKt.ProfileConfirmation call, an enabled flag, two strings, two
 * no-argument handlers and a Modifier, so it can be made again with the Composer passed to invoke.
 */
package de.torledex.planetwild.android.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class TextFieldRecomposer implements Function2 {

    public final boolean enabled;
    public final String text;
    public final String hint;
    public final Function0 onValueChange;
    public final Function0 onDone;
    public final Modifier modifier;
    /**
     * The changed-state word from construction; no default-flags word is kept because the call
     * below takes only this one.
     */
    public final int changedFlags;


    public TextFieldRecomposer(
            boolean enabled,
            String text,
            String hint,
            Function0 onValueChange,
            Function0 onDone,
            Modifier modifier,
            int changedFlags
    ) {
        this.enabled = enabled;
        this.text = text;
        this.hint = hint;
        this.onValueChange = onValueChange;
        this.onDone = onDone;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        final Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Only the stored flags reach ProfileConfirmation, with bit 0 set so 6 becomes 7; the Int
        // from the caller is dereferenced only to reject null.
        final int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ProfileConfirmationKt.ProfileConfirmation(
                enabled,
                text,
                hint,
                onValueChange,
                onDone,
                modifier,
                composer,
                changed
        );
        return Unit.INSTANCE;
    }
}
