/*
 * One class serves two different composable replays, chosen by kind. Kind 0 redraws
 * MessageTextKtKt.MessageText from a String, a Modifier and a boolean. Any other kind redraws
 * CtaScreensKt.CtaBanner from a boolean and two callbacks. Each constructor fixes kind and fills
 * the shared Object fields, and invoke casts them back to the types that constructor took.
 */
package de.torledex.planetwild.android.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import de.torledex.planetwild.android.ui.screen.CtaScreensKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ConfirmationRenderer implements Function2 {
    // Selects which of the merged lambda bodies invoke() runs.
    public final int kind;
    /**
     * Holds a String when kind is 0 and a Function0 when kind is 1. invoke casts it according to
     * kind.
     */
    public final Object $variant;
    /**
     * Holds a Modifier when kind is 0 and the second Function0 when kind is 1.
     */
    public final Object $processed;
    public final boolean $onProcessed;
    public final int $$changed;
    public final int $$changed1;

    public ConfirmationRenderer(String variant, Modifier processed, boolean onProcessed, int changed, int changed1) {
        this.kind = 0;
        this.$variant = variant;
        this.$processed = processed;
        this.$onProcessed = onProcessed;
        this.$$changed = changed;
        this.$$changed1 = changed1;
    }

    /**
     * The boolean comes first here, while the kind-0 constructor takes it third. The two callbacks
     * reach CtaBanner in the order given.
     */
    public ConfirmationRenderer(boolean onProcessed, Function0 variant, Function0 processed, int changed, int changed1) {
        this.kind = 1;
        this.$onProcessed = onProcessed;
        this.$variant = variant;
        this.$processed = processed;
        this.$$changed = changed;
        this.$$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        // Kind 1 lands in the default branch; any value other than 0 is treated as a CtaBanner
        // replay.
        switch (this.kind) {
            default: {
                Composer composer = (Composer) composerArg;
                ((Number) flagsArg).getClass();
                // In this branch the flag argument only gets getClass(), which throws on null; its
                // value is otherwise unused. The stored first word gets bit 1 set.
                CtaScreensKt.CtaBanner(this.$onProcessed, (Function0) this.$variant, (Function0) this.$processed, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$changed1);
                return Unit.INSTANCE;
            }
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Number) flagsArg).intValue();
                MessageTextKtKt.MessageText((String) this.$variant, (Modifier) this.$processed, this.$onProcessed, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$changed1);
                return Unit.INSTANCE;
            }
        }
    }
}
