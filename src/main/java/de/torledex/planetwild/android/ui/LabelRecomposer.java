/*
 * Stores the arguments of one PromptDialogKt.PromptDialog call, two click handlers, three strings
 * and a ButtonStyle, so the dialog can be drawn again with a new Composer.
 */
package de.torledex.planetwild.android.ui;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class LabelRecomposer implements Function2 {

    public final Function0 onClick;
    public final String title;
    public final String subtitle;
    public final Function0 onSecondary;
    /**
     * The third string; it comes after onSecondary, so it is the fifth argument PromptDialog
     * receives.
     */
    public final String text;
    public final ButtonStyle style;
    public final int changedFlags;
    /**
     * Forwarded to PromptDialog exactly as captured; only changedFlags is altered before the call.
     */
    public final int defaultFlags;

    public LabelRecomposer(
            Function0 onClick,
            String title,
            String subtitle,
            Function0 onSecondary,
            String text,
            ButtonStyle style,
            int changedFlags,
            int defaultFlags
    ) {
        this.onClick = onClick;
        this.title = title;
        this.subtitle = subtitle;
        this.onSecondary = onSecondary;
        this.text = text;
        this.style = style;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        final Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // ORing 1 into a stored 2 gives 3, which updateChangedFlags then adjusts; the Int from the
        // caller is null-checked and dropped.
        final int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        PromptDialogKt.PromptDialog(
                onClick,
                title,
                subtitle,
                onSecondary,
                text,
                style,
                composer,
                changed,
                defaultFlags
        );
        return Unit.INSTANCE;
    }
}
