package de.torledex.planetwild.android.ui.screen;

import androidx.compose.runtime.Composer;
import de.torledex.planetwild.gift.LoadState;
import functions.Action;
import functions.BinaryAction;
import functions.ComposableFunction1;
import kotlin.Unit;
import util.ChangedBitsHelper;

/**
 * Calls GiftScreen again with the captured gift id, load state and callbacks, in the order
 * GiftScreen takes them.
 */
public final class GiftDetailsContentLambda implements BinaryAction {
    public final String giftId;
    public final LoadState gift;
    public final ComposableFunction1 onAction;
    public final Action onBack;
    public final Action onEdit;
    public final Action onShare;
    public final Action onDelete;
    public final int changedBits;

    public GiftDetailsContentLambda(String giftId, LoadState gift, ComposableFunction1 onAction, Action onBack, Action onEdit, Action onShare, Action onDelete, int changedBits) {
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
        // o0 must be a Composer. o1 must be a non-null Integer, and its value is ignored.
        Composer composer = (Composer) o0;
        ((Integer) o1).intValue();
        // Only bit 0 is added to the captured flags here.
        int temp1 = ChangedBitsHelper.updateChangedFlags(changedBits | 1);
        GiftScreenKt.GiftScreen(giftId, gift, onAction, onBack, onEdit, onShare, onDelete, composer, temp1);
        return Unit.INSTANCE;
    }
}
