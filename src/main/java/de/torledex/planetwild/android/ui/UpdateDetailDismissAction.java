/*
 * Builds a no-argument handler that reads the mission from the captured NewMission update and
 * passes it to the captured mark-as-read callback, returning Unit.
 */
package de.torledex.planetwild.android.ui;

import de.torledex.planetwild.updates.UpdateCard;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class UpdateDetailDismissAction implements Function0 {
    public final Function1 $onMarkAsRead;
    public final UpdateCard.NewMission $update;

    public UpdateDetailDismissAction(Function1 onMarkAsRead, UpdateCard.NewMission update) {
        this.$onMarkAsRead = onMarkAsRead;
        this.$update = update;
    }

    @Override
    public final Object invoke() {
        // getMission is called when the handler runs, not when it is built.
        this.$onMarkAsRead.invoke(this.$update.getMission());
        return Unit.INSTANCE;
    }
}
