/*
 * Stores the arguments of one ReactionPickerKtKt.ReactionPicker call, a ColumnScope receiver, a
 * PersistentList and three callbacks, and makes that call again with the Composer passed to
 * invoke.
 */
package de.torledex.planetwild.android.ui;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import kotlinx.collections.immutable.PersistentList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ScaffoldRecomposer implements Function2 {

    /**
     * The ColumnScope receiver, passed first to ReactionPicker.
     */
    public final androidx.compose.foundation.layout.ColumnScope padding;
    public final PersistentList state;
    public final Function0 onBack;
    /**
     * The only callback that takes an argument; the other two are Function0.
     */
    public final Function1 onAction;
    public final Function0 onNavigate;
    public final int changedFlags;

    public ScaffoldRecomposer(
            androidx.compose.foundation.layout.ColumnScope padding,
            PersistentList state,
            Function0 onBack,
            Function1 onAction,
            Function0 onNavigate,
            int changedFlags
    ) {
        this.padding = padding;
        this.state = state;
        this.onBack = onBack;
        this.onAction = onAction;
        this.onNavigate = onNavigate;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is set on the captured flags, so 20 becomes 21; no second flag word or trailing 0
        // follows them in this call.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ReactionPickerKtKt.ReactionPicker(
                this.padding,
                this.state,
                this.onBack,
                this.onAction,
                this.onNavigate,
                composer,
                updateChangedFlags
        );
        return Unit.INSTANCE;
    }
}
