/*
 * Calls one of three composables again with stored arguments: UpdateCardsKt.ReferralCard,
 * VoteComposablesKt.VoteStepsContent or CtaDialogScreen.CtaDialog. The two Object slots carry
 * different types for each kind and are cast only inside invoke, so whoever creates an instance
 * must match kind with its payload and extra. Each branch takes the Composer it is given and
 * forwards the stored flags with bit 0 set.
 */
package de.torledex.planetwild.android.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlinx.collections.immutable.ImmutableList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import de.torledex.planetwild.android.ui.screen.CtaDialogScreen;
import de.torledex.planetwild.updates.UpdateCard.ReferralSuccess;

public final class DialogRecomposer implements Function2 {

    /**
     * Branch selector: 0 and 1 are named cases, and every other value goes to CtaDialog.
     */
    public final int kind;

    public final Object payload;
    public final Object extra;
    public final int changedFlags;

    /**
     * Takes changedFlags and kind first and the two values after them; both are int, so swapping
     * those two still compiles but sends invoke down a different branch.
     */
    public DialogRecomposer(
            int changedFlags,
            int kind,
            Object payload,
            Object extra
    ) {
        this.kind = kind;
        this.changedFlags = changedFlags;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Kind 0 needs a ReferralSuccess and a Modifier, and kind 1 an ImmutableList and an
        // Action. Any other kind needs two Actions. Types are checked only by these casts.
        switch (this.kind) {
            case 0:
                final Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                final int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                UpdateCardsKt.ReferralCard(
                        (ReferralSuccess) this.payload,
                        (Modifier) this.extra,
                        composer,
                        changed, 0
                );
                return Unit.INSTANCE;
            case 1:
                final Composer composer1 = (Composer) obj;
                ((Integer) obj2).intValue();
                // This branch and the default one dereference the Int with intValue instead of
                // getClass, which has the same effect: a null argument throws and the value is
                // discarded.
                final int changed1 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                VoteComposablesKt.VoteStepsContent(
                        (ImmutableList) this.payload,
                        (Function0) this.extra,
                        composer1,
                        changed1
                );
                return Unit.INSTANCE;
            default:
                final Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                final int changed2 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                CtaDialogScreen.CtaDialog(
                        (Function0) this.payload,
                        (Function0) extra,
                        composer2,
                        changed2
                );
                return Unit.INSTANCE;
        }
    }
}
