/*
 * Holds the arguments of an EmojiPickerContent call so the call can be repeated later with a new
 * Composer. invoke ignores the value of its Integer argument beyond a null check, derives fresh
 * flags from the stored mask and passes every stored field in constructor order.
 */
package de.torledex.planetwild.android.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import kotlin.Unit;

/* Restart callback that re-invokes the emoji picker content with updated changed flags. */
public final class FormLambda implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.foundation.layout.ColumnScope scope;
    public final String text;
    public final kotlinx.collections.immutable.ImmutableList items;
    public final kotlin.jvm.functions.Function0 action;
    public final kotlin.jvm.functions.Function1 firstHandler;
    public final kotlin.jvm.functions.Function1 secondHandler;
    /**
     * Read on each invoke and never written, so repeated calls produce identical flags.
     */
    public final int changed;

    /**
     * Both handlers share the Function1 type, so swapping them compiles silently. Their order must
     * match the picker's parameters.
     */
    public FormLambda(androidx.compose.foundation.layout.ColumnScope scope, String text, kotlinx.collections.immutable.ImmutableList items, kotlin.jvm.functions.Function0 action, kotlin.jvm.functions.Function1 firstHandler, kotlin.jvm.functions.Function1 secondHandler, int changed) {
        this.scope = scope;
        this.text = text;
        this.items = items;
        this.action = action;
        this.firstHandler = firstHandler;
        this.secondHandler = secondHandler;
        this.changed = changed;
    }

    /**
     * Returns Unit.INSTANCE; a first argument that is not a Composer, or a second that is not an
     * Integer, fails with ClassCastException before the picker runs.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // OR with 1 sets the lowest bit before updateChangedFlags maps the value; for example, a
        // stored 4 becomes 5.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        EmojiPickerKtKt.EmojiPickerContent(scope, text, items, action, firstHandler, secondHandler, composer, flags);
        return Unit.INSTANCE;
    }
}
