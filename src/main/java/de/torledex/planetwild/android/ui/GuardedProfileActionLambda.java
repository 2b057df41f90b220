package de.torledex.planetwild.android.ui;

import de.torledex.planetwild.BottomNavigationItem;

// Runs the action unless the flag is set; then emits the Profile item to the bottom navigation events.
public final class GuardedProfileActionLambda implements kotlin.jvm.functions.Function0 {
    public final boolean isLocked;
    public final kotlin.jvm.functions.Function0 onPlant;

    public GuardedProfileActionLambda(boolean isLocked, kotlin.jvm.functions.Function0 onPlant) {
        this.isLocked = isLocked;
        this.onPlant = onPlant;
    }

    @Override
    public Object invoke() {
        // Exactly one branch runs. When unlocked the action runs; otherwise only the Profile item
        // is emitted.
        if (!isLocked) {
            onPlant.invoke();
        } else {
            BottomNavigationBarKt.getScrollToTopEvents().tryEmit(BottomNavigationItem.Profile);
        }
        return kotlin.Unit.INSTANCE;
    }
}
