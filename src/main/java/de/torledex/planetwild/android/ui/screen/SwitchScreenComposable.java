/*
 * Draws one of three previews picked by a captured variant: 0 shows
 * ChooseProfilePictureScreenPreview, 1 shows SignUpScreenPreview, and every other value shows
 * WebPageScreen.previewWebPage. Each gets the same flags word, built from the captured value with
 * the force bit set.
 */
package de.torledex.planetwild.android.ui.screen;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class SwitchScreenComposable implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final int initialChanged;

    public SwitchScreenComposable(int initialChanged, int variant) {
        this.variant = variant;
        this.initialChanged = initialChanged;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        int variant = this.variant;
        Composer composer = (Composer) p0;
        ((Integer) p1).intValue();
        final int changed = this.initialChanged;
        int forceFlag = 1;
        int flags = RecomposeScopeImplKt.updateChangedFlags(forceFlag | changed);
        // the variant selects which preview is rendered
        switch (variant) {
            case 0:
                ChooseProfilePictureScreenKt.ChooseProfilePictureScreenPreview(composer, flags);
                break;
            case 1:
                SignUpScreenKt.SignUpScreenPreview(composer, flags);
                break;
            // Values such as 2, -1 or 99 all land here, so only 0 and 1 have their own previews.
            default:
                WebPageScreen.previewWebPage(composer, flags);
                break;
        }
        return Unit.INSTANCE;
    }
}
