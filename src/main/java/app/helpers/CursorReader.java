/*
 * Converts database cursor rows into a list of transport targets, and bundles small hashing,
 * string, map-copy and Compose-state helpers with a service factory and a listener event. The int
 * kind, fixed at construction, selects the listener branch, and the Provider constructors set it
 * to 0 or 1. apply is the only method that walks external data: it reads the cursor from its
 * current position to the end.
 */
package app.helpers;

import android.database.Cursor;
import android.util.Base64;

import androidx.compose.runtime.SnapshotStateKt;

import com.google.firebase.messaging.FirebaseMessagingRegistrar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import components.ServiceContainer;
import components.ServiceFactory;
import androidx.media3.common.util.ListenerSet;
import priorities.Priorities;
import storage.EventStore;
import transport.TransportTarget;
import transport.TransportTargets;

public final class CursorReader implements ListenerSet.Event, EventStore.Function, ServiceFactory {
    /**
     * Set once by a constructor and read only by invoke.
     */
    public final int kind;

    public CursorReader(int kind) {
        this.kind = kind;
    }

    public static int hashWithLong(int offset, int factor, long value) {
        // One hash-combining step: with value 7, offset 0 and factor 31, Long.hashCode(7) is 7, so
        // the result is 217. Int overflow wraps silently.
        return (Long.hashCode(value) + offset) * factor;
    }

    public static androidx.compose.runtime.MutableState rememberColor(long color, androidx.compose.runtime.Composer composer) {
        // rememberUpdatedState keeps one state object across recompositions and refreshes its
        // value to the latest color; the cast requires that object to also be a MutableState.
        androidx.compose.runtime.MutableState state = (androidx.compose.runtime.MutableState) SnapshotStateKt.rememberUpdatedState(new androidx.compose.ui.graphics.C_2(color), composer, 0);
        composer.E();
        return state;
    }

    public static String appendLong(String prefix, long value) {
        return new StringBuilder(prefix).append(value).toString();
    }

    public static Map immutableCopy(HashMap hashMap) {
        // Copying first means later changes to the argument do not show through the returned view,
        // and the view rejects writes. A null argument throws NullPointerException in the HashMap
        // constructor.
        return Collections.unmodifiableMap(new HashMap(hashMap));
    }

    @Override // components.ServiceFactory
    public Object provideService(ServiceContainer container) {
        return FirebaseMessagingRegistrar.a(container);
    }

    @Override // mediautil.Listeners.Event
    public void invoke(Object obj) {
        int i = this.kind;
        Receiver receiver = (Receiver) obj;
        // Both branches only cast and null-check the receiver, so kind does not change the
        // outcome.
        switch (i) {
            case 0:
                receiver.getClass();
                return;
            default:
                receiver.getClass();
                return;
        }
    }

    @Override // storage.EventStore.Function
    public Object apply(Object obj) {
        // Column 0 is never read; columns 1 to 3 hold the name, the priority value and optional
        // Base64 extras. An empty cursor, or one already past its last row, yields an empty list.
        Cursor cursor = (Cursor) obj;
        ArrayList arrayList = new ArrayList();
        while (cursor.moveToNext()) {
            TransportTarget.Builder builder = TransportTargets.builder();
            builder.setName(cursor.getString(1));
            builder.priority = Priorities.fromValue(cursor.getInt(2));
            String string = cursor.getString(3);
            // A null column stays null rather than becoming an empty array, and flag 0 is
            // Base64.DEFAULT decoding.
            builder.extras = string == null ? null : Base64.decode(string, 0);
            arrayList.add(builder.build());
        }
        return arrayList;
    }

    public CursorReader(Receiver.Provider provider) {
        // Selects branch 0 of invoke; the two-argument form below selects branch 1.
        this.kind = 0;
    }

    public CursorReader(Receiver.Provider provider, androidx.media3.common.B_2 metadata) {
        this.kind = 1;
    }
}
