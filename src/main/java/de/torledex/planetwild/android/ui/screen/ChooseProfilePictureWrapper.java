package de.torledex.planetwild.android.ui.screen;

import androidx.compose.runtime.Composer;
import functions.Action;
import functions.BinaryAction;
import functions.ComposableFunction1;
import kotlin.Unit;
import kotlinx.collections.immutable.ImmutableList;
import profile.ProfileData;
import recompose.ChangedFlags;

/**
 * Repeats a ChooseProfilePictureScreen call with the captured arguments.
 */
public final class ChooseProfilePictureWrapper implements BinaryAction {
    public final String title;
    public final ComposableFunction1 onError;
    public final ImmutableList items;
    public final ComposableFunction1 onSave;
    public final Action onSkip;
    public final int flags;
    public final Action onDone;
    public final String subtitle;
    public final Action onBack;
    public final ComposableFunction1 onPick;
    public final ProfileData user;

    public ChooseProfilePictureWrapper(ImmutableList items, String title, String subtitle, ProfileData user, ComposableFunction1 onPick, ComposableFunction1 onSave, ComposableFunction1 onError, Action onBack, Action onDone, Action onSkip, int flags) {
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
        // A null or non-Number second argument throws; otherwise its value is unused.
        Composer composer = (Composer)object;
        ((Number)object2).intValue();
        // Bit 0 is set on the stored flags before ChangedFlags.update. onPick, onSave and onError
        // share one type, as do onBack, onDone and onSkip, so their order must match the screen's
        // parameters exactly.
        int n = ChangedFlags.update(this.flags | 1);
        ChooseProfilePictureScreenKt.ChooseProfilePictureScreen(this.items, this.title, this.subtitle, this.user, this.onPick, this.onSave, this.onError, this.onBack, this.onDone, this.onSkip, composer, n);
        return Unit.INSTANCE;
    }
}
