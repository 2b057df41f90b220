/*
 * Wraps one of two composable calls so each can be run again later as a two-argument function that
 * takes a Composer and an Integer. The constructor stores the arguments and a variant number.
 * invoke casts the untyped slots to the chosen target's parameter types, recomputes the flags from
 * the stored mask and calls the target with the supplied Composer. Variant 0 calls
 * AdjustButtonsSection and any other value calls PermissionRequestSection.
 */
package de.torledex.planetwild.android.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import de.torledex.planetwild.android.ui.screen.NotificationPreferencesContentKt;
import kotlin.Unit;

/* Restart callback that re-invokes a composable with updated changed flags; variant selects the target. */
public final class DialogLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Selects the branch in invoke: 0 reaches the button section, and every other value, including
     * negatives, falls to the default branch.
     */
    public final int variant;
    public final Object first;
    public final kotlin.jvm.functions.Function0 action;
    public final Object second;
    /**
     * Mask captured when the callback is built and never written again, so each invoke starts from
     * the same value.
     */
    public final int changed;

    public DialogLambda(Object first, kotlin.jvm.functions.Function0 action, Object second, int changed, int variant) {
        this.variant = variant;
        this.first = first;
        this.action = action;
        this.second = second;
        this.changed = changed;
    }

    /**
     * Returns Unit.INSTANCE on both paths.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (variant) {
            case 0: {
                // The value is discarded; the call only makes a null Integer throw
                // NullPointerException, as getClass does in the other branch.
                num.intValue();
                // Sets the lowest bit before the mask goes through updateChangedFlags; for
                // example, a stored changed of 6 becomes 7 first.
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // second must be an Function0 in variant 0 but a Modifier in the other branch.
                AdjustButtonsSectionKt.AdjustButtonsSection((androidx.compose.foundation.layout.ColumnScope) first, this.action, (kotlin.jvm.functions.Function0) this.second, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                num.getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                kotlin.jvm.functions.Function0 action = this.action;
                // If first or second has the wrong type, the error shows up here or at the cast
                // below as ClassCastException, not at construction.
                Modifier modifier = (Modifier) this.second;
                NotificationPreferencesContentKt.PermissionRequestSection((de.torledex.planetwild.permission.NotificationPermissionStatus) first, action, modifier, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
