/*
 * Receives a picked Uri, stores it in the captured state and then calls onDone, in that order, so
 * code run by onDone that reads the state sees the new Uri.
 */
package de.torledex.planetwild.android.ui.screen;

import android.net.Uri;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class UriPickedHandler implements Function1 {
    public final Function0 onDone;
    public final MutableState uriState;

    public UriPickedHandler(Function0 onDone, MutableState uriState) {
        this.onDone = onDone;
        this.uriState = uriState;
    }

    @Override
    public final Object invoke(Object o) {
        Uri uri = (Uri) o;
        uriState.setValue(uri);
        onDone.invoke();
        return Unit.INSTANCE;
    }
}
