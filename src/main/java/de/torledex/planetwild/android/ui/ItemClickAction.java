package de.torledex.planetwild.android.ui;

import functions.Action;
import functions.ComposableFunction1;
import kotlin.Unit;
import de.torledex.planetwild.model.MissionReaction;

/**
 * Click handler that passes the captured list state unchanged to $onClick each time it is invoked,
 * then returns Unit.
 */
public final class ItemClickAction implements Action {
    public final ComposableFunction1 $onClick;
    public final MissionReaction.MovableReactionState $item;

    public ItemClickAction(ComposableFunction1 onClick, MissionReaction.MovableReactionState item) {
        this.$onClick = onClick;
        this.$item = item;
    }

    @Override
    public final Object invoke() {
        this.$onClick.invoke(this.$item);
        return Unit.INSTANCE;
    }
}
