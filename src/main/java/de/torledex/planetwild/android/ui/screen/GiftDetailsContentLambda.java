/*
 * Re-issues one GiftScreenKtKt.GiftScreen call from values captured at construction. These are the
 * gift id, its LoadState, a one-argument action callback and four no-argument callbacks. invoke
 * adds the Composer it receives and a changed mask built from changedBits with bit 0 set.
 */
package de.torledex.planetwild.android.ui.screen;

import androidx.compose.runtime.Composer;
import de.torledex.planetwild.gift.LoadState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class GiftDetailsContentLambda implements Function2 {
    public final String giftId;
    public final LoadState gift;
    /**
     * The only one-argument callback in this class; GiftScreen decides what it passes to it.
     */
    public final Function1 onAction;
    public final Function0 onBack;
    public final Function0 onEdit;
    public final Function0 onShare;
    public final Function0 onDelete;
    public final int changedBits;

    public GiftDetailsContentLambda(String giftId, LoadState gift, Function1 onAction, Function0 onBack, Function0 onEdit, Function0 onShare, Function0 onDelete, int changedBits) {
        this.giftId = giftId;
        this.gift = gift;
        this.onAction = onAction;
        this.onBack = onBack;
        this.onEdit = onEdit;
        this.onShare = onShare;
        this.onDelete = onDelete;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object o0, Object o1) {
        Composer composer = (Composer) o0;
        ((Integer) o1).intValue();
        int temp1 = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
        // Arguments follow the constructor order exactly, so reordering either side would hand
        // callbacks to the wrong parameters.
        GiftScreenKtKt.GiftScreen(giftId, gift, onAction, onBack, onEdit, onShare, onDelete, composer, temp1);
        return Unit.INSTANCE;
    }
}
