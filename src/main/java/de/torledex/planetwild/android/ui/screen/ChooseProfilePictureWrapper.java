/*
 * Captures the ten arguments of one ChooseProfilePictureScreen call plus a flags word, and replays
 * the call when invoked with a Composer, so the screen runs again with the same list, texts, user
 * and callbacks. Only the Composer argument is used; the integer is unboxed and dropped.
 */
package de.torledex.planetwild.android.ui.screen;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlinx.collections.immutable.ImmutableList;
import profile.ProfileData;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ChooseProfilePictureWrapper implements Function2 {
    public final String title;
    public final Function1 onError;
    public final ImmutableList items;
    public final Function1 onSave;
    public final Function0 onSkip;
    public final int flags;
    public final Function0 onDone;
    public final String subtitle;
    public final Function0 onBack;
    public final Function1 onPick;
    public final ProfileData user;

    /**
     * The three Function1 and three Function0 callbacks are forwarded by position, so swapping two
     * of the same type still compiles but wires the wrong handler.
     */
    public ChooseProfilePictureWrapper(ImmutableList items, String title, String subtitle, ProfileData user, Function1 onPick, Function1 onSave, Function1 onError, Function0 onBack, Function0 onDone, Function0 onSkip, int flags) {
        this.items = items;
        this.title = title;
        this.subtitle = subtitle;
        this.user = user;
        this.onPick = onPick;
        this.onSave = onSave;
        this.onError = onError;
        this.onBack = onBack;
        this.onDone = onDone;
        this.onSkip = onSkip;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer)object;
        ((Number)object2).intValue();
        // Bit 0 is set on the stored flags before updateChangedFlags normalises them.
        int n = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        ChooseProfilePictureScreenKt.ChooseProfilePictureScreen(this.items, this.title, this.subtitle, this.user, this.onPick, this.onSave, this.onError, this.onBack, this.onDone, this.onSkip, composer, n);
        return Unit.INSTANCE;
    }
}
