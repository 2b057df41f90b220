package de.torledex.planetwild.android.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import functions.BinaryAction;
import kotlin.Unit;
import recomposition.ChangedBitsHelper;

/**
 * Replays CommunityVoteUiKt.SectionTitle with the captured title and modifier.
 */
public final class StringComposable implements BinaryAction {
    public final String title;
    public final Modifier modifier;
    public final int changed;

    public StringComposable(String title, Modifier modifier, int changed) {
        this.title = title;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // changedArg is only type-checked; the captured flags with bit 0 set are used instead.
        int updatedChanged = ChangedBitsHelper.updatedChangedFlags(this.changed | 1);
        CommunityVoteUiKt.SectionTitle(this.title, this.modifier, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
