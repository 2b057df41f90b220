/*
 * Captures the fifteen values and the content lambda of one NameEntryScreen call, then reruns that
 * composable with a new Composer when invoked. The content is kept as a ComposableLambdaImpl and
 * cast to Function2 at the call. Both change-flag words are recalculated on each invoke, with bit
 * 0 forced only in the first.
 */
package de.torledex.planetwild.android.ui.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class CompositeScreenLambda implements kotlin.jvm.functions.Function2 {
    public final String title;

    public final String subtitle;

    public final boolean isEnabled;

    public final boolean isVisible;

    public final int iconRes;

    public final int labelRes;

    /**
     * A boxed Integer, so a null value can be passed through to NameEntryScreen.
     */
    public final Integer badgeCount;

    public final int colorRes;

    public final boolean showIcon;

    public final boolean showBadge;

    public final boolean isSelected;

    public final kotlin.jvm.functions.Function1 onClick;

    public final kotlin.jvm.functions.Function1 onLongClick;

    public final kotlin.jvm.functions.Function0 onDismiss;

    public final kotlin.jvm.functions.Function0 onConfirm;

    /**
     * The composable body, passed as the sixteenth argument. The cast in invoke relies on
     * ComposableLambdaImpl being a Function2.
     */
    public final ComposableLambdaImpl content;

    /**
     * First change-flag word. invoke ORs in bit 0, so 0x10 becomes 0x11 before updateChangedFlags.
     */
    public final int changedFlags;

    /**
     * Second change-flag word. It is refreshed through updateChangedFlags without bit 0.
     */
    public final int changedFlags1;

    public CompositeScreenLambda(String title, String subtitle, boolean isEnabled, boolean isVisible, int iconRes, int labelRes, Integer badgeCount, int colorRes, boolean showIcon, boolean showBadge, boolean isSelected, kotlin.jvm.functions.Function1 onClick, kotlin.jvm.functions.Function1 onLongClick, kotlin.jvm.functions.Function0 onDismiss, kotlin.jvm.functions.Function0 onConfirm, ComposableLambdaImpl content, int changedFlags, int changedFlags1) {
        super();
        this.title = title;
        this.subtitle = subtitle;
        this.isEnabled = isEnabled;
        this.isVisible = isVisible;
        this.iconRes = iconRes;
        this.labelRes = labelRes;
        this.badgeCount = badgeCount;
        this.colorRes = colorRes;
        this.showIcon = showIcon;
        this.showBadge = showBadge;
        this.isSelected = isSelected;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.content = content;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int flags = this.changedFlags | 0x1;
        final int updated = RecomposeScopeImplKt.updateChangedFlags(flags);
        final int updated1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
        final ComposableLambdaImpl body = this.content;
        // The order must match NameEntryScreen: the fifteen values, then the content, the composer
        // and both flag words. Swapping same-typed neighbours, such as iconRes and labelRes or
        // onDismiss and onConfirm, would still compile.
        NameEntryScreenKt.NameEntryScreen(this.title, this.subtitle, this.isEnabled, this.isVisible, this.iconRes, this.labelRes, this.badgeCount, this.colorRes, this.showIcon, this.showBadge, this.isSelected, this.onClick, this.onLongClick, this.onDismiss, this.onConfirm, (kotlin.jvm.functions.Function2) body, ((Composer)composer), updated, updated1);
        return Unit.INSTANCE;
    }
}
