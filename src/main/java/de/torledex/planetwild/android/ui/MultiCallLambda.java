/*
 * Repeats one of three composable calls that take no stored arguments, using a new Composer and a
 * target chosen by the variant number. Each branch computes its flags inline from the stored mask
 * with the lowest bit set.
 */
package de.torledex.planetwild.android.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import de.torledex.planetwild.android.ui.screen.MembershipScreenKt;
import de.torledex.planetwild.android.ui.screen.MissionsGridScreenKt;
import kotlin.Unit;

/* Restart callback that re-invokes a composable with updated changed flags; variant selects the target. */
public final class MultiCallLambda implements kotlin.jvm.functions.Function2 {
    /**
     * 0 selects PlaceholderCanvas, 1 selects MembershipMenuPreview, and any other value selects
     * MissionsGridScreenPreview.
     */
    public final int variant;
    public final int changed;

    public MultiCallLambda(int changed, int variant) {
        this.variant = variant;
        this.changed = changed;
    }

    /**
     * The Integer argument's value is ignored; a null one throws NullPointerException before any
     * branch runs.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (variant) {
            case 0:
                MissionItemContentKt.PlaceholderCanvas(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 1:
                MembershipScreenKt.MembershipMenuPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            // Reached for every variant other than 0 and 1, including negative values.
            default:
                MissionsGridScreenKt.MissionsGridScreenPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
        }
    }
}
