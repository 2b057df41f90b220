/*
 * Calls UpdateCardsKt.CtaDismissCard or CodeShareScreenKt.showCodeShare again with stored
 * arguments, depending on kind. The two Function0 handlers are typed and go to both targets, while
 * payload and extra are cast per branch: a DismissableCta and a Modifier for kind 0, a String and
 * a Function1 otherwise.
 */
package de.torledex.planetwild.android.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import de.torledex.planetwild.android.ui.screen.CodeShareScreenKt;

public final class MultiTargetRecomposer implements Function2 {

    /**
     * 0 picks the dismiss card; every other value picks the code-share branch.
     */
    public final int kind;

    public final Object payload;
    public final Function0 onFirst;
    public final Function0 onSecond;
    /**
     * Untyped because its type depends on kind; a wrong pairing fails with ClassCastException at
     * the cast in invoke, not in the constructor.
     */
    public final Object extra;
    public final int changedFlags;

    public MultiTargetRecomposer(Object payload, Function0 onFirst, Function0 onSecond, Object extra, int changedFlags, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.extra = extra;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                UpdateCardsKt.CtaDismissCard(
                        (de.torledex.planetwild.updates.UpdateCard.DismissableCta) payload,
                        onFirst,
                        onSecond,
                        (Modifier) extra,
                        composer,
                        changedFlags, 0
                );
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The default branch checks the Int with intValue instead of getClass, still only
                // to throw on null; the flags get bit 0 as in case 0, so 12 becomes 13.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                CodeShareScreenKt.showCodeShare(
                        (String) this.payload,
                        this.onFirst,
                        this.onSecond,
                        (Function1) this.extra,
                        composer,
                        changedFlags
                );
                return Unit.INSTANCE;
            }
        }
    }
}
