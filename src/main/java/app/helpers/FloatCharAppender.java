/*
 * Holds a float-and-char string helper, a bounds test and a listener event that only checks its
 * receiver.
 */
package app.helpers;

import geometry.Bounds;
import androidx.media3.common.util.ListenerSet;

public final class FloatCharAppender implements ListenerSet.Event, androidx.compose.ui.text.x_2 {
    public static String appendFloatAndChar(StringBuilder sb, float value, char suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    @Override // androidx.compose.ui.text.x_2
    public boolean b(Bounds first, Bounds second) {
        // True when the centre of the first bounds lies inside the second; swapping the arguments
        // gives a different test.
        return second.contains(first.center());
    }

    @Override // mediautil.Listeners.Event
    public void invoke(Object obj) {
        ((Receiver) obj).getClass();
    }
}
