/*
 * Captures the arguments of one AccountScreenKt.AccountScreen call so that the call can be made
 * again later. invoke takes the Composer from its first argument and forwards the nine stored
 * values in constructor order. It also passes a changed mask recomputed from changedBits. All
 * fields are set once at construction and never change.
 */
package de.torledex.planetwild.android.ui.screen;

import androidx.compose.runtime.Composer;
import de.torledex.planetwild.settings.LogoutState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class AccountContentLambda implements Function2 {
    public final String name;
    public final String email;
    public final LogoutState settings;
    public final Function0 onEditName;
    public final Function0 onEditEmail;
    public final Function0 onEditPhone;
    public final Function0 onSignOut;
    public final Function0 onDelete;
    public final Function0 onBack;
    /**
     * Changed mask taken from the original call; invoke reads it but never modifies it.
     */
    public final int changedBits;

    public AccountContentLambda(String name, String email, LogoutState settings, Function0 onEditName, Function0 onEditEmail, Function0 onEditPhone, Function0 onSignOut, Function0 onDelete, Function0 onBack, int changedBits) {
        this.name = name;
        this.email = email;
        this.settings = settings;
        this.onEditName = onEditName;
        this.onEditEmail = onEditEmail;
        this.onEditPhone = onEditPhone;
        this.onSignOut = onSignOut;
        this.onDelete = onDelete;
        this.onBack = onBack;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object o0, Object o1) {
        Composer composer = (Composer) o0;
        ((Integer) o1).intValue();
        // Sets bit 0 before updateChangedFlags, so a captured mask of 6 becomes 7. The Integer
        // argument is cast but its value is not used.
        int temp1 = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
        AccountScreenKt.AccountScreen(name, email, settings, onEditName, onEditEmail, onEditPhone, onSignOut, onDelete, onBack, composer, temp1);
        return Unit.INSTANCE;
    }
}
