/*
 * Replays SectionTitle with a captured title and modifier, acting as a Compose function of
 * Composer and Integer that returns Unit.
 */
package de.torledex.planetwild.android.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class StringComposable implements Function2 {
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
        // Bit 0 of the stored flags forces the replay; the Integer argument is only null-checked.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // The trailing 0 passes no default-argument bits.
        CommunityVoteUiKt.SectionTitle(this.title, this.modifier, composer, updatedChanged, 0);
        return Unit.INSTANCE;
    }
}
