/*
 * Serves two composable calls behind one Function2, picked by kind. Kind 0 replays
 * showClickableImage with a String and a Function0, and any other kind replays BadgeItem with a
 * BadgeState and a Function1. value and action are typed loosely and cast on each invoke, so they
 * must match kind or a ClassCastException is thrown.
 */
package de.torledex.planetwild.android.ui.screen;

import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.Function;
import kotlin.Unit;
import app.mission2.BadgeState;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class DualModeComposable
implements Function2 {
    public final int kind;
    public final Object value;
    public final Function action;
    public final Modifier modifier;
    public final int flags;

    /**
     * Argument order is value, action, modifier, flags, kind: the last int selects the branch, and
     * the one before it is the flags word.
     */
    public DualModeComposable(Object object, Function function, Modifier modifier, int n, int n2) {
        this.kind = n2;
        this.value = object;
        this.action = function;
        this.modifier = modifier;
        this.flags = n;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer)object;
        ((Number)object2).intValue();
        switch (this.kind) {
            default: {
                // Both branches set bit 0 on flags before updateChangedFlags.
                int n = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                Function1 composableFunction1 = (Function1)this.action;
                Modifier modifier = this.modifier;
                ProfileScreenKtKt.BadgeItem((BadgeState)this.value, composableFunction1, modifier, composer, n, 0);
                return Unit.INSTANCE;
            }
            case 0: 
        }
        // kind 0: clickable image with a plain action
        int n = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        Function0 action = (Function0)this.action;
        Modifier modifier = this.modifier;
        MissionScreenKt.showClickableImage(ColumnScopeInstance.INSTANCE, (String)this.value, action, modifier, composer, n, 0);
        return Unit.INSTANCE;
    }
}
