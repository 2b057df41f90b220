/*
 * Returns a value picked by kind. Kind 0 gives a new observable int state starting at 0, kinds 1
 * and 2 give Unit, and any other kind gives a serializer for the
 * UpdateUserResponse.TemporaryBackendFailure singleton.
 */
package de.torledex.planetwild.android.ui;

import kotlin.jvm.functions.Function0;
import java.lang.annotation.Annotation;
import kotlin.Unit;
import kotlinx.serialization.internal.ObjectSerializer;
import androidx.compose.runtime.SnapshotIntStateKt;
import app.user.model.UpdateUserResponse;

public final class StubResultProvider implements Function0 {
    // Selects which of the merged lambda bodies invoke() runs.
    public final int kind;

    public StubResultProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Builds a fresh state on every call, so callers do not share it.
                return SnapshotIntStateKt.mutableIntStateOf(0);
            case 1:
                return Unit.INSTANCE;
            case 2:
                return Unit.INSTANCE;
            default:
                // Reached for any kind outside 0 to 2. A new serializer with no annotations is
                // built on each call.
                return new ObjectSerializer<>("TemporaryBackendFailure", UpdateUserResponse.TemporaryBackendFailure.INSTANCE, new Annotation[0]);
        }
    }
}
