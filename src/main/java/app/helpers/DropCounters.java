/*
 * Builds the fixed table of drop counters keyed by discard reason and data category, and offers
 * service-factory, listener and message-building helpers. kind, set at construction, chooses in
 * invoke between a plain receiver check and reporting an unexpected timeout playback error. The
 * constructor taking an exception always selects the check.
 */
package app.helpers;

import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.ExoTimeoutException;

import com.google.firebase.datatransport.TransportRegistrar;

import io.sentry.DataCategory;
import io.sentry.clientreport.DiscardReason;

import java.util.Collections;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import assertions.Assertions;
import components.ServiceContainer;
import components.ServiceFactory;
import androidx.media3.common.util.ListenerSet;

public final class DropCounters implements ListenerSet.Event, ServiceFactory, io.sentry.util.e_2.a_2 {
    public final int kind;

    public DropCounters(int kind) {
        this.kind = kind;
    }

    public static int roundSum(float first, float second, float scale) {
        // Math.round rounds halves up: (0.5 + 0.75) * 2 = 2.5 gives 3.
        return Math.round((first + second) * scale);
    }

    public static String joinInt(String prefix, int value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    public static void failWith(int first, int second, String prefix, String middle, String suffix) {
        // The whole message is built before Assertions.fail is called. If fail returns, throw null
        // raises a NullPointerException, so the method never completes normally.
        Assertions.fail(new StringBuilder(prefix).append(first).append(middle).append(second).append(suffix).toString());
        throw null;
    }

    @Override // components.ServiceFactory
    public Object provideService(ServiceContainer container) {
        return TransportRegistrar.a(container);
    }

    @Override // mediautil.Listeners.Event
    public void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ((Receiver) obj).getClass();
                return;
            default:
                ((androidx.media3.common.Player.c_2) obj).d(ExoPlaybackException.createForUnexpected(new ExoTimeoutException(1), 1003));
                return;
        }
    }

    @Override // io.sentry.util.e_2.a_2
    public Object d() {
        // One counter starting at zero is put for every pair of discard reason and data category,
        // keyed by their reason and category strings.
        ConcurrentHashMap concurrentHashMap = new ConcurrentHashMap();
        for (DiscardReason discardReason : DiscardReason.values()) {
            for (DataCategory dataCategory : DataCategory.values()) {
                concurrentHashMap.put(new io.sentry.clientreport.c_2(discardReason.getReason(), dataCategory.getCategory()), new AtomicLong(0L));
            }
        }
        // The wrapper fixes the key set, while each AtomicLong stays mutable, so counts change
        // without replacing entries. The ConcurrentHashMap backing allows concurrent reads from
        // several threads.
        return Collections.unmodifiableMap(concurrentHashMap);
    }

    public DropCounters(Receiver.Provider provider, Exception exception) {
        this.kind = 0;
    }
}
