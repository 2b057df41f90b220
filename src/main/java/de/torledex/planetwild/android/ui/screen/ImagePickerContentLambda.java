package de.torledex.planetwild.android.ui.screen;

import androidx.compose.runtime.Composer;
import functions.Action;
import functions.BinaryAction;
import functions.ComposableFunction1;
import kotlin.Unit;
import util.ChangedBitsHelper;

/**
 * Calls ImagePicker again with the captured enabled flag and three callbacks.
 */
public final class ImagePickerContentLambda implements BinaryAction {
    public final boolean enabled;
    public final Action onDismiss;
    public final ComposableFunction1 onPick;
    public final ComposableFunction1 onError;
    public final int changedBits;

    public ImagePickerContentLambda(boolean enabled, Action onDismiss, ComposableFunction1 onPick, ComposableFunction1 onError, int changedBits) {
        this.enabled = enabled;
        this.onDismiss = onDismiss;
        this.onPick = onPick;
        this.onError = onError;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object o0, Object o1) {
        // o0 must be a Composer and o1 a non-null Integer whose value is unused.
        Composer composer = (Composer) o0;
        ((Integer) o1).intValue();
        // Bit 0 is forced on in the captured change flags.
        int temp1 = ChangedBitsHelper.updateChangedFlags(changedBits | 1);
        ImagePickerKt.ImagePicker(this.enabled, this.onDismiss, this.onPick, onError, composer, temp1);
        return Unit.INSTANCE;
    }
}
