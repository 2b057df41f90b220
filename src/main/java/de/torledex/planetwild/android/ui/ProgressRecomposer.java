/*
 * Repeats a MissionCardViewsKt.BadgeImage call with the stored text, Modifier and float, using the
 * Composer passed to invoke.
 */
package de.torledex.planetwild.android.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ProgressRecomposer implements Function2 {

    public final String text;
    public final Modifier modifier;
    /**
     * A float passed through unchanged; no range is enforced here.
     */
    public final float progress;
    public final int changedFlags;
    public final int defaultFlags;

    public ProgressRecomposer(String text, Modifier modifier, float progress, int changedFlags, int defaultFlags) {
        this.text = text;
        this.modifier = modifier;
        this.progress = progress;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        final Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Only changedFlags gets bit 0, so 0 becomes 1; defaultFlags goes out as captured, and the
        // Int from the caller is only null-checked.
        final int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        MissionCardViewsKt.BadgeImage(text, modifier, progress, composer, changed, defaultFlags);
        return Unit.INSTANCE;
    }
}
