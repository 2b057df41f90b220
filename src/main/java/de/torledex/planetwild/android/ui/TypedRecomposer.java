/*
 * Calls UpdateCardsKt.HeadingCard, CommunityVoteUiKt.SectionLabel or ProfileScreenKtKt.EmptyState
 * again with stored arguments, picked by kind. The shared Modifier is typed, but payload is cast
 * per branch to a Heading, a String or a Function0, so a mismatched kind throws ClassCastException
 * when invoke runs.
 */
package de.torledex.planetwild.android.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import de.torledex.planetwild.android.ui.screen.ProfileScreenKtKt;
import de.torledex.planetwild.updates.UpdateCard.Heading;

public final class TypedRecomposer implements Function2 {

    /**
     * 0 and 1 are explicit cases; all other values reach EmptyState.
     */
    public final int kind;

    public final Object payload;
    public final Modifier modifier;
    public final int changedFlags;

    /**
     * The fields are assigned in a different order from the arguments, but each value lands in its
     * own field, so that order has no effect.
     */
    public TypedRecomposer(Object payload, Modifier modifier, int changedFlags, int kind) {
        this.kind = kind;
        this.changedFlags = changedFlags;
        this.modifier = modifier;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {

        switch (kind) {
            case 0:
                final Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Every branch forces bit 0, so 2 becomes 3, and passes a literal 0 after the
                // flags.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                UpdateCardsKt.HeadingCard((Heading) payload, modifier, composer, changedFlags, 0);
                return Unit.INSTANCE;
            case 1:
                final Composer composer1 = (Composer) obj;
                ((Integer) obj2).getClass();
                int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                CommunityVoteUiKt.SectionLabel((String) payload, modifier, composer1, changedFlags1, 0);
                return Unit.INSTANCE;
            default:
                final Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ProfileScreenKtKt.EmptyState((Function0) payload, modifier, composer2, changedFlags2, 0);
                return Unit.INSTANCE;
        }
    }
}
