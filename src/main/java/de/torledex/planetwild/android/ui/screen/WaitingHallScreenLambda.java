/*
 * Keeps all arguments of a WaitingHallScreen overload so that Compose can call it again. invoke
 * casts p1 and p2 and remaps the stored changedFlags, with bit 0 set, and the stored defaultFlags.
 * It then calls WaitingHallScreen with the player, WaitingHallState, the boolean flag,
 * NextMission, permission status, enabled, UiMission and six actions. Unlike the body lambda, it
 * passes no scope receiver. The object does not change after construction.
 */
package de.torledex.planetwild.android.ui.screen;

// Compose helper class for recomposition callback
// Type: Function2<Composer, Integer, Unit>
public final class WaitingHallScreenLambda
    implements kotlin.jvm.functions.Function2 {

    // int field: changedFlags
    public final int changedFlags;

    // int field: defaultFlags
    public final int defaultFlags;

    // Type: Action
    public final kotlin.jvm.functions.Function0 onAction1;

    // Type: boolean
    public final boolean enabled;

    // Type: WaitingHallData
    public final missioncounter.NextMission data;

    // Type: Action
    public final kotlin.jvm.functions.Function0 onAction6;

    // Type: Action
    public final kotlin.jvm.functions.Function0 onAction4;

    // Type: boolean
    public final boolean flag;

    // Type: Action
    public final kotlin.jvm.functions.Function0 onAction5;

    // Type: w_2
    public final androidx.media3.common.Player player;

    // Type: WaitingHallState
    public final de.torledex.planetwild.waitinghall.WaitingHallState hallState;

    // Type: MissionDetails
    public final de.torledex.planetwild.permission.NotificationPermissionStatus config;

    // Type: UiMission
    public final app.mission2.UiMission navigation;

    // Type: Action
    public final kotlin.jvm.functions.Function0 onAction2;

    // Type: Action
    public final kotlin.jvm.functions.Function0 onAction3;
    /**
     * The order here matches the target's parameter list. onAction1 through onAction6 are all
     * Function0, so the compiler cannot catch two swapped callbacks.
     */
    public WaitingHallScreenLambda(androidx.media3.common.Player player, 
            de.torledex.planetwild.waitinghall.WaitingHallState hallState, boolean flag, 
            missioncounter.NextMission data, de.torledex.planetwild.permission.NotificationPermissionStatus config, boolean enabled, app.mission2.UiMission navigation, 
            kotlin.jvm.functions.Function0 onAction1, kotlin.jvm.functions.Function0 onAction2, kotlin.jvm.functions.Function0 onAction3, kotlin.jvm.functions.Function0 onAction4, 
            kotlin.jvm.functions.Function0 onAction5, kotlin.jvm.functions.Function0 onAction6, int changedFlags, int defaultFlags) {
        // These are plain reference assignments in parameter order, so the player and state
        // objects are shared with the caller, not copied.
        this.player = player;
        this.hallState = hallState;
        this.flag = flag;
        this.data = data;
        this.config = config;
        this.enabled = enabled;
        this.navigation = navigation;
        this.onAction1 = onAction1;
        this.onAction2 = onAction2;
        this.onAction3 = onAction3;
        this.onAction4 = onAction4;
        this.onAction5 = onAction5;
        this.onAction6 = onAction6;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    
    }

    // Implementation of Function2.invoke
    @Override
    public final Object invoke(Object p1, Object p2) {
        // Cast p1 to Composer (recompose composable call)
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)p1;
        // Cast p2 to Integer (changed flags)
        Integer changedInt = (Integer)p2;
        // A null p2 throws NullPointerException during unboxing, before the screen is called.
        int flags = changedInt.intValue();
        // ORing with 1 forces the lowest bit before updateChangedFlags remaps the result: a stored
        // 2 becomes 3, and a stored 3 stays 3.
        int updatedChangedBits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);;
        // Defaults are remapped exactly as stored, so the target receives
        // updateChangedFlags(defaultFlags) with no bit forced.
        int updatedDefaultBits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(defaultFlags);;
        
        // Call the target compose function
        WaitingHallScreenKt.WaitingHallScreen(player, hallState, flag, data, config, enabled, navigation, onAction1, onAction2, onAction3, onAction4, onAction5, onAction6, composer, updatedChangedBits, updatedDefaultBits);
        
        return kotlin.Unit.INSTANCE;
    }

}
