/*
 * Holds the arguments of one AddReactionButtonKt.AddReactionButton call so the button can be drawn
 * again when this object is invoked with a new Composer.
 */
package de.torledex.planetwild.android.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ReactionRecomposer implements Function2 {

    public final Function0 onClick;
    public final AddReactionStyle style;
    public final Modifier modifier;
    public final int changedFlags;
    /**
     * Passed through as captured, while changedFlags is altered in invoke.
     */
    public final int defaultFlags;

    public ReactionRecomposer(
            Function0 onClick,
            AddReactionStyle style,
            Modifier modifier,
            int changedFlags,
            int defaultFlags
    ) {
        this.onClick = onClick;
        this.style = style;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        final Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Setting bit 0 on a stored 4 yields 5, which updateChangedFlags then adjusts; a null Int
        // from the caller throws at the check above.
        final int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        AddReactionButtonKt.AddReactionButton(
                onClick,
                style,
                modifier,
                composer,
                changed,
                defaultFlags
        );
        return Unit.INSTANCE;
    }
}
