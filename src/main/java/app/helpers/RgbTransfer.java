/*
 * Applies an Rgb colour space's transfer function and bounds the result, or holds a list when used
 * in the listener role.
 */
package app.helpers;

import androidx.compose.ui.graphics.colorspace.Rgb;

import java.util.List;

import androidx.media3.common.util.ListenerSet;
import ranges.Ranges;

public final class RgbTransfer implements ListenerSet.Event, androidx.compose.ui.graphics.colorspace.i_2 {
    /**
     * Holds an Rgb or a List depending on the constructor. e needs the Rgb form, because the cast
     * throws ClassCastException for a list.
     */
    public final Object value;

    public RgbTransfer(Receiver.Provider provider, List list) {
        this.value = list;
    }

    @Override // androidx.compose.ui.graphics.colorspace.i_2
    public double e(double value) {
        Rgb rgb = (Rgb) this.value;
        // The output of k's function goes to Ranges.clamp, with the rgb's e and f fields as the
        // bounds.
        return Ranges.clamp(rgb.k.e(value), rgb.e, rgb.f);
    }

    @Override // mediautil.Listeners.Event
    public void invoke(Object obj) {
        ((Receiver) obj).getClass();
    }

    public RgbTransfer(Rgb rgb) {
        this.value = rgb;
    }
}
