/*
 * Creates Sentry options on demand, and wraps string and draw-scope helpers with a listener event.
 * kind is 4 from the no-argument constructor and 0 or 1 from the others, and invoke only tells 0
 * apart from every other value.
 */
package app.helpers;

import androidx.compose.ui.graphics.drawscope.a_2$b;

import io.sentry.SentryOptions;

import androidx.media3.common.util.ListenerSet;

public final class OptionsFactory implements ListenerSet.Event, io.sentry.util.e_2.a_2 {
    public final int kind;

    public OptionsFactory() {
        this.kind = 4;
    }

    public static String joinWithChar(char suffix, String first, String second) {
        // The suffix char comes first in the parameters but last in the output: ('!', "a", "b")
        // gives "ab!".
        return new StringBuilder(first).append(second).append(suffix).toString();
    }

    public static void resetAndApply(a_2$b scope, long value) {
        // r runs on the result of a() before j receives the value.
        scope.a().r();
        scope.j(value);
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

    @Override // io.sentry.util.e_2.a_2
    public Object d() {
        // Nothing is cached in this class; each d() call goes to SentryOptions.c().
        return SentryOptions.c();
    }

    public OptionsFactory(Receiver.Provider provider, androidx.media3.common.o_2 format, androidx.media3.exoplayer.g_2 evaluation) {
        this.kind = 0;
    }

    public OptionsFactory(Receiver.Provider provider, androidx.media3.exoplayer.f counters) {
        this.kind = 1;
    }
}
