/*
 * Binds one UiMission to a one-argument callback, so a caller that expects a no-argument action
 * can fire onInvoke with that mission; invoke always returns Unit.
 */
package de.torledex.planetwild.android.ui.screen;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.mission2.UiMission;

public final class ArgInvokeAction implements Function0 {
    public final Function1 onInvoke;
    public final UiMission value;

    public ArgInvokeAction(Function1 onInvoke, UiMission value) {
        this.onInvoke = onInvoke;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        this.onInvoke.invoke(this.value);
        return Unit.INSTANCE;
    }
}
