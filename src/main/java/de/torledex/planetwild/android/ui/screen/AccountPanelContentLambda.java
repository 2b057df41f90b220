/*
 * Holds the arguments of one AccountRow call and replays it. invoke takes the Composer from its
 * first argument and passes title, subtitle, modifier, the enabled flag and the click callback to
 * AccountScreenKt.AccountRow. It adds an adjusted changed mask and the defaults mask.
 */
package de.torledex.planetwild.android.ui.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class AccountPanelContentLambda implements Function2 {
    public final String title;
    public final String subtitle;
    public final Modifier modifier;
    public final boolean enabled;
    public final Function0 onClick;
    public final int changedBits;
    /**
     * Defaults mask, passed on exactly as captured; unlike changedBits, it never goes through
     * updateChangedFlags.
     */
    public final int defaultsBits;

    public AccountPanelContentLambda(String title, String subtitle, Modifier modifier, boolean enabled, Function0 onClick, int changedBits, int defaultsBits) {
        this.title = title;
        this.subtitle = subtitle;
        this.modifier = modifier;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changedBits = changedBits;
        this.defaultsBits = defaultsBits;
    }

    @Override
    public final Object invoke(Object o0, Object o1) {
        Composer composer = (Composer) o0;
        ((Integer) o1).getClass();
        // The second argument only goes through getClass, which throws if it is null. Bit 0 is
        // then set on the captured mask, so 0 becomes 1.
        int temp1 = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
        Function0 onClick = this.onClick;
        int temp2 = defaultsBits;
        AccountScreenKt.AccountRow(title, subtitle, modifier, enabled, onClick, composer, temp1, temp2);
        return Unit.INSTANCE;
    }
}
