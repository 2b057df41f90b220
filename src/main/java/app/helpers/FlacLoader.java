/*
 * Loads the optional FLAC extractor by reflection, but only when its library reports itself
 * available, and adds arithmetic, string and Compose helpers plus a text-input adapter. kind,
 * chosen by the constructor, selects the invoke branch: the int constructor sets it directly, the
 * index and time constructor sets 0, and the two-long constructor sets 1.
 */
package app.helpers;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import extractor.ContainerExtractor;
import extractor.ExtractorRegistry;
import kotlin.NoWhenBranchMatchedException;
import androidx.media3.common.util.ListenerSet;

public final class FlacLoader implements ListenerSet.Event, ExtractorRegistry.ExtensionLoader.ConstructorSupplier, androidx.compose.ui.text.input.G_2 {
    public final int kind;

    public FlacLoader(int kind) {
        this.kind = kind;
    }

    public static float rescale(float value, float origin, float scale, float offset) {
        // Maps a value from one scale onto another: value 5, origin 2, scale 3 and offset 1 give
        // (5 - 2) * 3 + 1 = 10.
        return (value - origin) * scale + offset;
    }

    public static String joinPair(String prefix, int first, int second, String separator) {
        // Example: ("size ", 3, 4, "x") gives "size 3x4", with the separator placed between the
        // two numbers.
        return new StringBuilder(prefix).append(first).append(separator).append(second).toString();
    }

    public static String appendIntAndText(StringBuilder sb, int value, String text) {
        sb.append(value);
        sb.append(text);
        // Returns the whole builder text, not only the part appended here.
        return sb.toString();
    }

    public static NoWhenBranchMatchedException noBranchMatched(androidx.compose.runtime.Composer composer, int key) {
        // The composer calls N and then E run first. The exception is returned, not thrown, so the
        // caller has to throw it.
        composer.N(key);
        composer.E();
        return new NoWhenBranchMatchedException();
    }

    @Override // androidx.compose.ui.text.input.G_2
    public androidx.compose.ui.text.input.F_2 b(androidx.compose.ui.text.a_2 text) {
        return new androidx.compose.ui.text.input.F_2(text, androidx.compose.ui.text.input.t_2.a_2.a);
    }

    @Override // extractor.ExtractorRegistry.ExtensionLoader.ConstructorSupplier
    public Constructor loadConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Both classes are looked up by name, so no compile-time reference is needed, and an
        // absent class surfaces as ClassNotFoundException. Boolean.TRUE.equals treats a null
        // result from isAvailable as false, which gives null. asSubclass throws ClassCastException
        // if the extractor is not a ContainerExtractor. The returned constructor takes a single
        // int.
        return Boolean.TRUE.equals(Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable", new Class[0]).invoke(null, new Object[0])) ? Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(ContainerExtractor.class).getConstructor(new Class[]{Integer.TYPE}) : null;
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

    public FlacLoader(int index, long time, Receiver.Provider provider) {
        this.kind = 0;
    }

    public FlacLoader(Receiver.Provider provider, int index, long first, long second) {
        this.kind = 1;
    }
}
