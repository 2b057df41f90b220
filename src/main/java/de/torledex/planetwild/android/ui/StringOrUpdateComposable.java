/*
 * Replays either MessageDialog or PaddedClickableCard with captured arguments, choosing by kind,
 * as a Compose function of Composer and Integer. The untyped first and second fields are cast per
 * kind: two strings for the dialog, or a personal message and a callback for the card. A mismatch
 * between kind and the stored types therefore throws ClassCastException.
 */
package de.torledex.planetwild.android.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import de.torledex.planetwild.updates.UpdateCard;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class StringOrUpdateComposable implements Function2 {
    // 0 shows a message dialog, anything else a personal message card.
    public final int kind;
    public final Object first;
    public final Object second;
    public final Modifier modifier;
    public final int changed;

    public StringOrUpdateComposable(Object first, Object second, Modifier modifier, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch (this.kind) {
            case 0: {
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                MessageDialogKt.MessageDialog((String) this.first, (String) this.second, this.modifier, composer, updatedChanged);
                return Unit.INSTANCE;
            }
            default: {
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Only the card branch passes a trailing 0 default mask; the dialog call takes no
                // mask.
                UpdateCardsKt.PaddedClickableCard((UpdateCard.PersonalMessage) this.first, (Function1) this.second, this.modifier, composer, updatedChanged, 0);
                return Unit.INSTANCE;
            }
        }
    }
}
