/*
 * Implements the sRGB decoding curve, a frame predicate that rejects every frame, and a label
 * helper. kind picks the invoke branch: the LoadInfo constructor sets 1 and the String constructor
 * sets 0.
 */
package app.helpers;

import androidx.media3.common.util.ListenerSet;
import metadata.TagDecoder;
import source.LoadData;
import source.LoadInfo;

public final class SrgbDecoder implements ListenerSet.Event, androidx.compose.ui.graphics.colorspace.i_2, TagDecoder.FramePredicate {
    public final int kind;

    public SrgbDecoder(int kind) {
        this.kind = kind;
    }

    public static String joinLabel(int first, int second, String prefix, String middle, String suffix) {
        return new StringBuilder(prefix).append(first).append(middle).append(second).append(suffix).toString();
    }

    @Override // metadata.TagDecoder.FramePredicate
    public boolean test(int first, int second, int third, int fourth, int fifth) {
        // Rejects every frame, whatever its five arguments are.
        return false;
    }

    @Override // androidx.compose.ui.graphics.colorspace.i_2
    public double e(double value) {
        // The piecewise sRGB curve is applied to the magnitude, and the sign is restored
        // afterwards, so negative inputs mirror positive ones.
        double abs = Math.abs(value);
        // Example: 0.5 gives (0.4739 + 0.0521)^2.4, about 0.214. 0.02 is below 0.04045, so it
        // takes the linear branch: 0.02 * 0.0774 = 0.00155.
        double pow = abs >= 0.04045 ? Math.pow(0.9478672985781991 * abs + 0.05213270142180095, 2.4) : abs * 0.07739938080495357;
        // -0.5 therefore decodes to about -0.214.
        return Math.copySign(pow, value);
    }

    @Override // mediautil.Listeners.Event
    public void invoke(Object obj) {
        int i = this.kind;
        Receiver receiver = (Receiver) obj;
        switch (i) {
            case 0:
                receiver.getClass();
                return;
            default:
                receiver.getClass();
                return;
        }
    }

    public SrgbDecoder(Receiver.Provider provider, LoadInfo loadInfo, LoadData loadData) {
        this.kind = 1;
    }

    public SrgbDecoder(Receiver.Provider provider, String text) {
        this.kind = 0;
    }
}
