/*
 * Replays ImagePickerKt.ImagePicker with the enabled flag and a dismiss callback. It also passes
 * two one-argument callbacks, one for a picked result and one for an error, all captured once at
 * construction. invoke uses its first argument as the Composer and ignores the Integer value.
 */
package de.torledex.planetwild.android.ui.screen;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ImagePickerContentLambda implements Function2 {
    public final boolean enabled;
    public final Function0 onDismiss;
    public final Function1 onPick;
    public final Function1 onError;
    public final int changedBits;

    public ImagePickerContentLambda(boolean enabled, Function0 onDismiss, Function1 onPick, Function1 onError, int changedBits) {
        this.enabled = enabled;
        this.onDismiss = onDismiss;
        this.onPick = onPick;
        this.onError = onError;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object o0, Object o1) {
        Composer composer = (Composer) o0;
        ((Integer) o1).intValue();
        // Mask for the call is the captured bits with bit 0 set, so 2 becomes 3, then normalized
        // by updateChangedFlags.
        int temp1 = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
        ImagePickerKt.ImagePicker(this.enabled, this.onDismiss, this.onPick, onError, composer, temp1);
        return Unit.INSTANCE;
    }
}
