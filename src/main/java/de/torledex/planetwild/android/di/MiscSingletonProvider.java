/*
 * Returns a fresh value chosen by kind and needs no outside object. Kind 0 creates a
 * NavigationDispatcher, kind 1 a Compose state, kinds 2 to 6 do nothing and return Unit, and any
 * other kind an ObjectSerializer.
 */
package de.torledex.planetwild.android.di;

import de.torledex.planetwild.nav.NavigationDispatcher;

import java.lang.annotation.Annotation;

public final class MiscSingletonProvider implements kotlin.jvm.functions.Function0 {
    public final int kind;

    public MiscSingletonProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new NavigationDispatcher();
            case 1:
                // Starts at false; with structural equality, writing a value equal to the current
                // one is not treated as a change.
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 2:
                // Kinds 2 to 6 share this no-op result.
                return kotlin.Unit.INSTANCE;
            case 3:
                return kotlin.Unit.INSTANCE;
            case 4:
                return kotlin.Unit.INSTANCE;
            case 5:
                return kotlin.Unit.INSTANCE;
            case 6:
                return kotlin.Unit.INSTANCE;
            default:
                // Serializes the AnonymousAttribution singleton under the serial name "Anonymous",
                // with no annotations.
                return new kotlinx.serialization.internal.ObjectSerializer<>("Anonymous", app.user.model.AttributionType.AnonymousAttribution.INSTANCE, new Annotation[0]);
        }
    }
}
