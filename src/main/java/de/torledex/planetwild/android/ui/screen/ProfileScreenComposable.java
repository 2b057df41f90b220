/*
 * Calls PersonaSourcePickerKtKt.PersonaSourcePicker with an ImmutableList state and a one-argument
 * onAction callback captured at construction. invoke adds the force bit to the captured flags and
 * ignores the int argument.
 */
package de.torledex.planetwild.android.ui.screen;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class ProfileScreenComposable implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function1 $onAction;
    public final kotlinx.collections.immutable.ImmutableList $state;
    public final int initialChanged;

    public ProfileScreenComposable(kotlinx.collections.immutable.ImmutableList state, kotlin.jvm.functions.Function1 onAction, int initialChanged) {
        this.$state = state;
        this.$onAction = onAction;
        this.initialChanged = initialChanged;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        final Composer composer = (Composer) p0;
        ((Integer) p1).intValue();
        final int changed = this.initialChanged;
        final int forceFlag = 1;
        int flags = RecomposeScopeImplKt.updateChangedFlags(forceFlag | changed);
        // Both captured values are passed on as they are; the list is not filtered or rebuilt
        // here.
        PersonaSourcePickerKtKt.PersonaSourcePicker(this.$state, this.$onAction, composer, flags);
        return Unit.INSTANCE;
    }
}
