package de.torledex.planetwild.android.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Captures the full argument set of one ChevronButtonKt.ChevronButton call, including a packed
 * colour value and two flag words, so the button can be drawn again on request. invoke forwards
 * every field in constructor order and places the Composer it receives between the values and the
 * flags.
 */
public final class ContentRecomposer implements Function2 {

    public final Function0 onClick;
    public final String title;
    public final Modifier modifier;
    public final LabelStyle style;
    public final ChevronButtonMinHeight minHeight;
    public final Integer badge;
    /**
     * A colour packed into a long and passed through unchanged; nothing here unpacks or checks it.
     */
    public final long colorValue;
    public final boolean enabled;
    public final int changedFlags;
    /**
     * Forwarded exactly as stored, unlike changedFlags, which gets bit 0 set first.
     */
    public final int defaultFlags;

    public ContentRecomposer(
            Function0 onClick,
            String title,
            Modifier modifier,
            LabelStyle style,
            ChevronButtonMinHeight minHeight,
            Integer badge,
            long colorValue,
            boolean enabled,
            int changedFlags,
            int defaultFlags
    ) {
        this.onClick = onClick;
        this.title = title;
        this.modifier = modifier;
        this.style = style;
        this.minHeight = minHeight;
        this.badge = badge;
        this.colorValue = colorValue;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // A stored 16 becomes 17 before updateChangedFlags; the Int argument on the line above is
        // checked only for null and its value is never read.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int defaultFlags = this.defaultFlags;
        ChevronButtonKt.ChevronButton(
                this.onClick,
                this.title,
                this.modifier,
                this.style,
                this.minHeight,
                this.badge,
                this.colorValue,
                this.enabled,
                composer,
                updateChangedFlags,
                defaultFlags
        );
        return Unit.INSTANCE;
    }
}
