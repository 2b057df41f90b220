/*
 * Calls one of two composables again with stored arguments, as a Function2 taking a Composer and
 * an Int, the shape Compose uses to re-run a composable: kind picks UpdateCardsKt.LinkCard or
 * MissionScreenKt.showStatSections. The three Object fields stay untyped and are cast per kind
 * inside invoke, so whoever builds an instance must pair kind with matching values. The stored
 * changedFlags, not the Int handed to invoke, reach the target.
 */
package de.torledex.planetwild.android.ui;

import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlinx.collections.immutable.ImmutableList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import de.torledex.planetwild.android.ui.screen.MissionScreenKt;
import de.torledex.planetwild.updates.UpdateCard.MembershipCancelled;

public final class ActionRecomposer implements Function2 {

    /**
     * Selects the branch in invoke; 0 means LinkCard, and every other value, negative or large,
     * falls through to showStatSections.
     */
    public final int kind;

    public final Object item;
    public final Object onFirst;
    public final Object onSecond;
    /**
     * Changed-state bits captured when the instance was built; invoke never reads the Int passed
     * to it and uses these instead.
     */
    public final int changedFlags;

    public ActionRecomposer(Object item, Object onFirst, Object onSecond, int changedFlags, int kind) {
        this.kind = kind;
        this.item = item;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Kind 0 reads item as MembershipCancelled, onFirst as Action and onSecond as Modifier.
        // Every other kind reads a String and two ImmutableList values. Wrong types fail only
        // when invoke runs.
        switch (kind) {
            case 0:
                // The Int argument is only dereferenced on the next line, so a null throws
                // NullPointerException before anything is drawn; its value is then dropped.
                final Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // ORing 1 sets the low bit, which Compose reads as forcing the call, so a stored 6
                // becomes 7 and a stored 7 stays 7; updateChangedFlags then adjusts the result for
                // the repeated call.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                UpdateCardsKt.LinkCard(
                        (MembershipCancelled) item,
                        (Function0) onFirst,
                        (Modifier) onSecond,
                        composer,
                        changedFlags, 0
                );
                return Unit.INSTANCE;
            default:
                final Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                MissionScreenKt.showStatSections(
                        ColumnScopeInstance.INSTANCE,
                        (String) item,
                        (ImmutableList) onFirst,
                        (ImmutableList) onSecond,
                        composer2,
                        changedFlags2
                );
                return Unit.INSTANCE;
        }
    }
}
