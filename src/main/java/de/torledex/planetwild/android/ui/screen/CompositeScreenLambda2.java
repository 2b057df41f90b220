/*
 * Follows the same restart pattern as CompositeScreenLambda, but for NameEntryContent, which takes
 * ten leading values and a content lambda. colorRes, showIcon, showBadge, isSelected and onConfirm
 * are not captured here. invoke refreshes both flag words, forcing bit 0 only in the first, and
 * casts the stored content to Function2.
 */
package de.torledex.planetwild.android.ui.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class CompositeScreenLambda2 implements kotlin.jvm.functions.Function2 {
    public final String title;

    public final String subtitle;

    public final boolean isEnabled;

    public final boolean isVisible;

    public final int iconRes;

    public final int labelRes;

    /**
     * A nullable boxed Integer, handed on unchanged.
     */
    public final Integer badgeCount;

    public final kotlin.jvm.functions.Function1 onClick;

    public final kotlin.jvm.functions.Function1 onLongClick;

    public final kotlin.jvm.functions.Function0 onDismiss;

    /**
     * The body lambda, passed right after onDismiss. invoke casts it to Function2.
     */
    public final ComposableLambdaImpl content;

    public final int changedFlags;

    public final int changedFlags1;

    public CompositeScreenLambda2(String title, String subtitle, boolean isEnabled, boolean isVisible, int iconRes, int labelRes, Integer badgeCount, kotlin.jvm.functions.Function1 onClick, kotlin.jvm.functions.Function1 onLongClick, kotlin.jvm.functions.Function0 onDismiss, ComposableLambdaImpl content, int changedFlags, int changedFlags1) {
        super();
        this.title = title;
        this.subtitle = subtitle;
        this.isEnabled = isEnabled;
        this.isVisible = isVisible;
        this.iconRes = iconRes;
        this.labelRes = labelRes;
        this.badgeCount = badgeCount;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onDismiss = onDismiss;
        this.content = content;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Bit 0 is set only on this word, so a stored 0x4 becomes 0x5. changedFlags1 is refreshed
        // as stored.
        int flags = this.changedFlags | 0x1;
        final int updated = RecomposeScopeImplKt.updateChangedFlags(flags);
        final int updated1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
        final ComposableLambdaImpl body = this.content;
        // onClick and onLongClick share the Function1 type, so swapping them would still compile.
        // Only the order ties each to its parameter.
        NameEntryScreenKt.NameEntryContent(this.title, this.subtitle, this.isEnabled, this.isVisible, this.iconRes, this.labelRes, this.badgeCount, this.onClick, this.onLongClick, this.onDismiss, (kotlin.jvm.functions.Function2) body, ((Composer)composer), updated, updated1);
        return Unit.INSTANCE;
    }
}
