package de.torledex.planetwild.android.ui;

import de.torledex.planetwild.BottomNavigationItem;

// Runs the action unless the flag is set; then emits the Missions item to the bottom navigation events.
public final class GuardedMissionsActionLambda implements kotlin.jvm.functions.Function0 {
    public final boolean isLocked;
    public final kotlin.jvm.functions.Function0 onPlant;

    public GuardedMissionsActionLambda(boolean isLocked, kotlin.jvm.functions.Function0 f) {
        this.isLocked = isLocked;
        this.onPlant = f;
    }

    @Override
    public Object invoke() {
        // Exactly one branch runs. When unlocked the action runs; otherwise only the Missions item
        // is emitted.
        if (!isLocked) {
            onPlant.invoke();
        } else {
            BottomNavigationBarKt.getScrollToTopEvents().tryEmit(BottomNavigationItem.Missions);
        }
        return kotlin.Unit.INSTANCE;
    }
}
