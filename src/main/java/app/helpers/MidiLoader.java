/*
 * Supplies the MIDI extractor constructor by reflection, and adds arithmetic and string helpers,
 * an overlap test and an identity cast. It keeps no state.
 */
package app.helpers;

import java.lang.reflect.Constructor;

import extractor.ContainerExtractor;
import extractor.ExtractorRegistry;
import geometry.Bounds;
import mapping.MappedValue;
import androidx.media3.common.util.ListenerSet;

public final class MidiLoader implements ListenerSet.Event, ExtractorRegistry.ExtensionLoader.ConstructorSupplier, androidx.compose.ui.text.x_2, com.google.common.base.e_2 {
    public static float scaleSum(float value, float factor, float offset, float scale) {
        // Example: value 2, factor 3, offset 1 and scale 0.5 give (6 + 1) * 0.5 = 3.5.
        return (value * factor + offset) * scale;
    }

    public static StringBuilder joinStrings(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth);
    }

    @Override // androidx.compose.ui.text.x_2
    public boolean b(Bounds first, Bounds second) {
        return first.overlaps(second);
    }

    @Override // extractor.ExtractorRegistry.ExtensionLoader.ConstructorSupplier
    public Constructor loadConstructor() throws ClassNotFoundException, NoSuchMethodException {
        // No availability call is made here. An absent class throws ClassNotFoundException;
        // otherwise the no-argument constructor is returned.
        return Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(ContainerExtractor.class).getConstructor(new Class[0]);
    }

    @Override // com.google.common.base.e_2
    public Object apply(Object obj) {
        // Returns its argument unchanged. The cast throws ClassCastException for a
        // non-MappedValue, while null passes through.
        return (MappedValue) obj;
    }

    @Override // mediautil.Listeners.Event
    public void invoke(Object obj) {
        ((Receiver) obj).getClass();
    }
}
