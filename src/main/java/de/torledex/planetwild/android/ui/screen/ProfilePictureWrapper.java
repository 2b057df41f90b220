/*
 * Stores the arguments of one ProfileOption call and replays them when invoked with a Composer,
 * ignoring the integer argument. The arguments are an untyped model, a name, a modifier, a click
 * callback and a ComposableFunction3.
 */
package de.torledex.planetwild.android.ui.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import functions.ComposableFunction3;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ProfilePictureWrapper implements Function2 {
    public final Function0 onClick;
    public final String name;
    public final ComposableFunction3 shape;
    public final int flags;
    public final Object model;
    /**
     * extraFlags is passed through as given after the normalised flags, without bit 0 set or
     * updateChangedFlags applied.
     */
    public final int extraFlags;
    public final Modifier modifier;

    public ProfilePictureWrapper(Object model, String name, Modifier modifier, Function0 onClick, ComposableFunction3 shape, int flags, int extraFlags) {
        this.model = model;
        this.name = name;
        this.modifier = modifier;
        this.onClick = onClick;
        this.shape = shape;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer)object;
        ((Number)object2).intValue();
        // Only flags gets bit 0 and normalisation; flags 2 becomes updateChangedFlags(3).
        int n = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        ChooseProfilePictureScreenKt.ProfileOption(this.model, this.name, this.modifier, this.onClick, this.shape, composer, n, this.extraFlags);
        return Unit.INSTANCE;
    }
}
