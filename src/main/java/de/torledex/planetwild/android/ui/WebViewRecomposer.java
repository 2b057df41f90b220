package de.torledex.planetwild.android.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import functions.BinaryAction;
import functions.ComposableFunction1;
import kotlin.Unit;
import recompose.ChangedBitsHelper;
import de.torledex.planetwild.updates.UpdateCard.OnboardingChecklist;

/**
 * Repeats ItemListCard with an OnboardingChecklist, a one-argument function and a modifier.
 */
public final class WebViewRecomposer implements BinaryAction {

    public final OnboardingChecklist state;
    public final ComposableFunction1 onBack;
    public final Modifier modifier;
    public final int changedFlags;

    public WebViewRecomposer(
            OnboardingChecklist state,
            ComposableFunction1 onBack,
            Modifier modifier,
            int changedFlags
    ) {
        this.state = state;
        this.onBack = onBack;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        final Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // OR with 1 sets bit 0, e.g. 8 becomes 9.
        final int changed = ChangedBitsHelper.updateChangedFlags(changedFlags | 1);
        UpdateCards.ItemListCard(state, onBack, modifier, composer, changed);
        return Unit.INSTANCE;
    }
}
