/*
 * Serves two different composable calls from one class, chosen by kind, which only the
 * constructors set. The first constructor (kind 0) stores two strings and four no-argument
 * callbacks for AccountScreenKt.AccountContent. The second (kind 1) stores a permission status, an
 * immutable list, a preferences status and three callbacks for
 * NotificationPreferencesContentKt.NotificationPreferencesSection. invoke casts the generic fields
 * back to the types its branch expects, so each field must hold what its constructor stored.
 */
package de.torledex.planetwild.android.ui.screen;

import androidx.compose.runtime.Composer;
import de.torledex.planetwild.model.notification.NotificationPreferencesStatus;
import de.torledex.planetwild.permission.NotificationPermissionStatus;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.Function;
import kotlin.Unit;
import kotlinx.collections.immutable.ImmutableList;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class MultiScreenContentLambda implements Function2 {
    /**
     * 0 selects AccountContent and 1 selects NotificationPreferencesSection; no other value is
     * ever assigned.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Function0 onFirst;
    public final Function0 onSecond;
    /**
     * Holds a Function0 under kind 0 and a NotificationPreferencesStatus under kind 1.
     */
    public final Object extra;
    /**
     * Typed as the common Function supertype because kind 0 stores a Function0 here and kind 1 a
     * Function1.
     */
    public final Function onChange;
    public final int changedBits;

    public MultiScreenContentLambda(
            String first, String second,
            Function0 onFirst, Function0 onSecond, Function0 extra, Function0 onChange, int changedBits
    ) {
        this.kind = 0;
        this.first = first;
        this.second = second;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.extra = extra;
        this.onChange = onChange;
        this.changedBits = changedBits;
    }

    /**
     * Parameter order differs from the field order: extra comes third and onSecond last. invoke
     * passes them to the section in this same parameter order.
     */
    public MultiScreenContentLambda(
            NotificationPermissionStatus first, ImmutableList second, NotificationPreferencesStatus extra,
            Function0 onFirst, Function1 onChange, Function0 onSecond,
            int changedBits
    ) {
        this.kind = 1;
        this.first = first;
        this.second = second;
        this.extra = extra;
        this.onFirst = onFirst;
        this.onChange = onChange;
        this.onSecond = onSecond;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object o0, Object o1) {
        // kind is fixed by the constructor that was used
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) o0;
                ((Integer) o1).intValue();
                int temp1 = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                AccountScreenKt.AccountContent((String) first, (String) second, onFirst, onSecond, (Function0) extra, (Function0) onChange, composer, temp1);
                return Unit.INSTANCE;
            default:
                Composer composer1 = (Composer) o0;
                ((Integer) o1).intValue();
                int temp2 = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                NotificationPreferencesContentKt.NotificationPreferencesSection((NotificationPermissionStatus) first, (ImmutableList) second, (NotificationPreferencesStatus) extra, onFirst, (Function1) onChange, onSecond, composer1, temp2);
                return Unit.INSTANCE;
        }
    }
}
