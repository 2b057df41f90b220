/*
 * Builds a no-argument handler that reads the mission from the captured NewMission update and
 * passes it to the captured open callback, returning Unit.
 */
package de.torledex.planetwild.android.ui;

import de.torledex.planetwild.updates.UpdateCard;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class UpdateDetailAction implements Function0 {
    public final Function1 $onOpenMission;
    public final UpdateCard.NewMission $update;

    public UpdateDetailAction(Function1 onOpenMission, UpdateCard.NewMission update) {
        this.$onOpenMission = onOpenMission;
        this.$update = update;
    }

    @Override
    public final Object invoke() {
        // getMission is called when the handler runs, not when it is built.
        this.$onOpenMission.invoke(this.$update.getMission());
        return Unit.INSTANCE;
    }
}
