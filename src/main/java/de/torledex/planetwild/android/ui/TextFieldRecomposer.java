package de.torledex.planetwild.android.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import functions.Action;
import functions.BinaryAction;
import kotlin.Unit;
import recompose.ChangedBitsHelper;

/**
 * Repeats ProfileConfirmation with the captured values. text and hint are both Strings, so
 * swapping them would compile but show the wrong values.
 */
public final class TextFieldRecomposer implements BinaryAction {

    public final boolean enabled;
    public final String text;
    public final String hint;
    public final Action onValueChange;
    public final Action onDone;
    public final Modifier modifier;
    public final int changedFlags;


    public TextFieldRecomposer(
            boolean enabled,
            String text,
            String hint,
            Action onValueChange,
            Action onDone,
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
        // obj2 must be a non-null Integer. Only its type is checked.
        final Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // OR with 1 sets bit 0, e.g. 10 becomes 11.
        final int changed = ChangedBitsHelper.updateChangedFlags(this.changedFlags | 1);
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
