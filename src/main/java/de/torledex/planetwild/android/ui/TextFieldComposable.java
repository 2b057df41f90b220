/*
 * Replays ImageCard as a Compose function of Composer and Integer, using a captured selection
 * flag, title, subtitle, modifier, click callback, image URL, badge text and enabled flag.
 */
package de.torledex.planetwild.android.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class TextFieldComposable implements Function2 {
    public final boolean selected;
    public final String title;
    public final String subtitle;
    public final Modifier modifier;
    public final Function0 onClick;
    public final String imageUrl;
    public final String badgeText;
    public final boolean enabled;
    public final int changed;
    /**
     * The default mask from the first call is forwarded, so the same parameters keep their
     * defaults on each replay.
     */
    public final int defaults;

    public TextFieldComposable(boolean selected, String title, String subtitle, Modifier modifier, Function0 onClick, String imageUrl,
            String badgeText, boolean enabled, int changed, int defaults) {
        this.selected = selected;
        this.title = title;
        this.subtitle = subtitle;
        this.modifier = modifier;
        this.onClick = onClick;
        this.imageUrl = imageUrl;
        this.badgeText = badgeText;
        this.enabled = enabled;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Bit 0 of the stored flags is set to force the replay; the Integer argument is only
        // null-checked.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // Arguments reach ImageCard in constructor order.
        CardComponents.ImageCard(this.selected, this.title, this.subtitle, this.modifier, this.onClick, this.imageUrl, this.badgeText, this.enabled, composer, updatedChanged, this.defaults);
        return Unit.INSTANCE;
    }
}
