/*
 * Builds the version publisher service from all registered version entries over a shared registry
 * that is created on first use. It also bundles an identity colour transfer, a holder unwrapper, a
 * Sentry scope hook, and Compose and string helpers. kind, set by the constructor, only selects
 * the invoke branch. The one piece of shared state is VersionRegistry.instance, which
 * provideService fills in when it is null.
 */
package app.helpers;

import androidx.compose.runtime.ComposerImpl;

import io.sentry.F0_2;

import java.util.Set;

import components.ServiceContainer;
import components.ServiceFactory;
import errors.Errors;
import holders.Holder;
import androidx.media3.common.util.ListenerSet;
import versions.VersionEntry;
import versions.VersionPublisher;
import versions.VersionRegistry;

public final class ServiceProvider implements ListenerSet.Event, com.google.common.base.e_2, androidx.compose.ui.graphics.colorspace.i_2, F0_2, ServiceFactory {
    public final int kind;

    public ServiceProvider(int kind) {
        this.kind = kind;
    }

    public static androidx.compose.runtime.v_2 rememberScope(kotlinx.coroutines.CoroutineScope scope, ComposerImpl composer) {
        // The holder is passed to composer.F and also returned, so the caller and the composer
        // hold the same object.
        androidx.compose.runtime.v_2 holder = new androidx.compose.runtime.v_2(scope);
        composer.F(holder);
        return holder;
    }

    public static String joinThree(String first, String second, String third) {
        // Plain concatenation, so a null part becomes the text "null".
        return first + second + third;
    }

    public static String appendBooleanAndChar(StringBuilder sb, boolean value, char suffix) {
        sb.append(value);
        sb.append(suffix);
        // Example: a builder holding "a=" with true and ';' returns "a=true;".
        return sb.toString();
    }

    public static void appendAndFail(StringBuilder sb, int value, String first, String second, String third) {
        sb.append(value);
        sb.append(first);
        sb.append(second);
        sb.append(third);
        // The message is built before Errors.fail is called; throw null means the method cannot
        // return normally even if fail does.
        Errors.fail(sb.toString());
        throw null;
    }

    @Override // com.google.common.base.e_2
    public Object apply(Object obj) {
        // Unwraps the holder; a non-Holder argument throws ClassCastException.
        return ((Holder) obj).value;
    }

    @Override // io.sentry.F0_2
    public void c(io.sentry.K_2 scope) {
        // The new callback is given the same scope it is registered on.
        scope.t(new DelegatingCallback(scope, 7));
    }

    @Override // androidx.compose.ui.graphics.colorspace.i_2
    public double e(double value) {
        // Identity transfer: 0.5 maps to 0.5, and negative values pass through unchanged.
        return value;
    }

    @Override // components.ServiceFactory
    public Object provideService(ServiceContainer container) {
        // Collects every VersionEntry in the container. Each call builds a new publisher but
        // reuses the registry.
        Set entries = container.getAll(VersionEntry.class);
        VersionRegistry registry = VersionRegistry.instance;
        // Double-checked creation: the unlocked read skips the lock once the registry exists. The
        // second read inside the lock stops two threads that both saw null from each creating one.
        if (registry == null) {
            synchronized (VersionRegistry.class) {
                registry = VersionRegistry.instance;
                if (registry == null) {
                    registry = new VersionRegistry();
                    VersionRegistry.instance = registry;
                }
            }
        }
        return new VersionPublisher(entries, registry);
    }

    @Override // mediautil.Listeners.Event
    public void invoke(Object obj) {
        int i = this.kind;
        Receiver receiver = (Receiver) obj;
        // Both branches only cast and null-check the receiver.
        switch (i) {
            case 0:
                receiver.getClass();
                return;
            default:
                receiver.getClass();
                return;
        }
    }

    public ServiceProvider(int index, long time, Receiver.Provider provider) {
        this.kind = 0;
    }

    public ServiceProvider(Receiver.Provider provider, androidx.media3.common.s_2 state) {
        this.kind = 1;
    }
}
