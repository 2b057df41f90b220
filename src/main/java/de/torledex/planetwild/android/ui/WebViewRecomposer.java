/*
 * Repeats a UpdateCardsKt.ItemListCard call with a stored OnboardingChecklist, Function1 and
 * Modifier, using the Composer passed to invoke.
 */
package de.torledex.planetwild.android.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import de.torledex.planetwild.updates.UpdateCard.OnboardingChecklist;

public final class WebViewRecomposer implements Function2 {

    public final OnboardingChecklist state;
    public final Function1 onBack;
    public final Modifier modifier;
    public final int changedFlags;

    public WebViewRecomposer(
            OnboardingChecklist state,
            Function1 onBack,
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
        // The Int from the caller is only null-checked; the captured flags get bit 0 set, so 0
        // becomes 1, and a literal 0 follows them in the call.
        final int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        UpdateCardsKt.ItemListCard(state, onBack, modifier, composer, changed, 0);
        return Unit.INSTANCE;
    }
}
