/*
 * Calls UpdateCardsKt.ActionButtonCard or MissionScreenKt.showStatRow again with stored arguments,
 * chosen by kind. item and onClick are untyped, so kind 0 needs a MembershipStarted and a
 * Function0 while any other kind needs two Strings; a mismatch throws ClassCastException only when
 * invoke runs.
 */
package de.torledex.planetwild.android.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import de.torledex.planetwild.android.ui.screen.MissionScreenKt;
import de.torledex.planetwild.updates.UpdateCard.MembershipStarted;

public final class ListItemRecomposer implements Function2 {

    public final int kind;

    public final Object item;
    /**
     * Despite its name, this holds the second String in the showStatRow branch.
     */
    public final Object onClick;
    /**
     * Typed as Modifier and used by both branches without a cast.
     */
    public final Modifier modifier;
    public final int changedFlags;

    public ListItemRecomposer(Object item, Object onClick, Modifier modifier, int changedFlags, int kind) {
        this.kind = kind;
        this.item = item;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {

        switch (kind) {
            case 0:
                final Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Both branches set bit 0 on the stored flags, so 10 becomes 11, and use the Int
                // argument only for a null check.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                UpdateCardsKt.ActionButtonCard(
                        (MembershipStarted) item,
                        (Function0) onClick,
                        modifier,
                        composer,
                        changedFlags, 0
                );
                return Unit.INSTANCE;
            default:
                final Composer composer1 = (Composer) obj;
                ((Integer) obj2).getClass();
                int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                MissionScreenKt.showStatRow(
                        (String) item,
                        (String) onClick,
                        modifier,
                        composer1,
                        changedFlags1
                );
                return Unit.INSTANCE;
        }
    }
}
