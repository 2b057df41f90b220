/*
 * Returns a fixed value picked by kind and captures no other state. Kind 0 gives a fresh
 * observable Boolean state, kinds 1 to 5 give Unit, and any other kind gives a serializer for the
 * AttributionType.FullName singleton.
 */
package de.torledex.planetwild.android.ui;

import kotlin.jvm.functions.Function0;
import java.lang.annotation.Annotation;
import kotlin.Unit;
import kotlinx.serialization.internal.ObjectSerializer;
import app.user.model.AttributionType;

public final class DefaultStateProvider implements Function0 {
    // Selects which of the merged lambda bodies invoke() runs.
    public final int kind;

    public DefaultStateProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Each call builds a new MutableState starting at false. The structural equality
                // policy means writing an equal value does not count as a change.
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 1:
                return Unit.INSTANCE;
            case 2:
                return Unit.INSTANCE;
            case 3:
                return Unit.INSTANCE;
            case 4:
                return Unit.INSTANCE;
            case 5:
                return Unit.INSTANCE;
            // Reached for any kind outside 0 to 5, including negatives. It builds a new
            // ObjectSerializer named "FullName" with no annotations on every call.
            default:
                return new ObjectSerializer<>("FullName", AttributionType.FullName.INSTANCE, new Annotation[0]);
        }
    }
}
