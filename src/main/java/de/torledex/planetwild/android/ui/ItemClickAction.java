/*
 * Builds a no-argument click handler that calls the captured one-argument callback with the
 * captured reaction item and returns Unit. The item the callback receives is therefore fixed when
 * the handler is built.
 */
package de.torledex.planetwild.android.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import de.torledex.planetwild.model.MissionReaction;

public final class ItemClickAction implements Function0 {
    public final Function1 $onClick;
    public final MissionReaction.MovableReactionState $item;

    public ItemClickAction(Function1 onClick, MissionReaction.MovableReactionState item) {
        this.$onClick = onClick;
        this.$item = item;
    }

    @Override
    public final Object invoke() {
        this.$onClick.invoke(this.$item);
        return Unit.INSTANCE;
    }
}
