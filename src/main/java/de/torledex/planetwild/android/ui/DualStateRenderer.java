/*
 * Two composable replays share this class, chosen by the kind the caller passes in. Kind 0 redraws
 * CtaDialogKt.ShowCtaDialog with two callbacks. Any other kind redraws
 * NavigationBarComposablesKt.NavigationBarContainer with a Modifier and a content lambda. The
 * untyped fields are cast back inside invoke.
 */
package de.torledex.planetwild.android.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Function;
import kotlin.Unit;

public final class DualStateRenderer implements Function2 {
    // Selects which of the merged lambda bodies invoke() runs.
    public final int kind;
    /**
     * Holds a Function0 for kind 0 and a Modifier for every other kind.
     */
    public final Object $state;
    /**
     * Holds a Function0 for kind 0; for other kinds it is cast to Function3 and used as the
     * container's content.
     */
    public final Function<?> $cta;
    public final int $$changed;

    public DualStateRenderer(Object state, Function<?> cta, int changed, int kind) {
        this.kind = kind;
        this.$state = state;
        this.$cta = cta;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch (this.kind) {
            default: {
                Composer composer = (Composer) composerArg;
                ((Number) flagsArg).intValue();
                // NavigationBarContainer takes a trailing 0 as its second flag word, because only
                // one word is stored.
                NavigationBarComposablesKt.NavigationBarContainer((Modifier) this.$state, (kotlin.jvm.functions.Function3) this.$cta, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), 0);
                return Unit.INSTANCE;
            }
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Number) flagsArg).getClass();
                // ShowCtaDialog takes a single flag word, which gets bit 1 set before
                // updateChangedFlags.
                CtaDialogKt.ShowCtaDialog((Function0) this.$state, (Function0) this.$cta, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
