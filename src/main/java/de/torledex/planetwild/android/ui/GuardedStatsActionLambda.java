package de.torledex.planetwild.android.ui;

import de.torledex.planetwild.BottomNavigationItem;

// Runs the action unless the flag is set; then emits the Stats item to the bottom navigation events.
public final class GuardedStatsActionLambda implements kotlin.jvm.functions.Function0 {
    public final boolean isLocked;
    public final kotlin.jvm.functions.Function0 onPlant;

    public GuardedStatsActionLambda(boolean isLocked, kotlin.jvm.functions.Function0 f) {
        this.isLocked = isLocked;
        this.onPlant = f;
    }

    @Override
    public Object invoke() {
        // Exactly one branch runs. When unlocked the action runs; otherwise only Stats is emitted.
        if (!isLocked) {
            onPlant.invoke();
        } else {
            BottomNavigationBarKt.getScrollToTopEvents().tryEmit(BottomNavigationItem.Stats);
        }
        return kotlin.Unit.INSTANCE;
    }
}
