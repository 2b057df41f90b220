package de.torledex.planetwild.android.ui;

import androidx.compose.foundation.layout.n_2;
import androidx.compose.runtime.Composer;
import kotlinx.collections.immutable.PersistentList;
import functions.Action;
import functions.BinaryAction;
import functions.ComposableFunction1;
import kotlin.Unit;
import recompose.ChangedBitsHelper;

/**
 * Repeats ReactionPicker with the captured padding, list and three callbacks, in that order.
 */
public final class ScaffoldRecomposer implements BinaryAction {

    public final n_2 padding;
    public final PersistentList state;
    public final Action onBack;
    public final ComposableFunction1 onAction;
    public final Action onNavigate;
    public final int changedFlags;

    public ScaffoldRecomposer(
            n_2 padding,
            PersistentList state,
            Action onBack,
            ComposableFunction1 onAction,
            Action onNavigate,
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
        // OR with 1 sets bit 0, e.g. 2 becomes 3.
        int updateChangedFlags = ChangedBitsHelper.updateChangedFlags(this.changedFlags | 1);
        ReactionPickerKt.ReactionPicker(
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
