/*
 * Stores the arguments of one WaitingHallContent call and makes that call again when Compose
 * invokes the object with a Composer and an Integer. invoke supplies BoxScopeInstance.INSTANCE as
 * the receiver. It then forwards the player, WaitingHallState, NextMission, permission status,
 * UiMission, three booleans and five actions in constructor order, followed by the Composer and
 * two remapped flag masks. Every field is final, so repeated invocations reuse the same captured
 * values.
 */
package de.torledex.planetwild.android.ui.screen;

// Compose helper class for recomposition callback
// Type: Function2<Composer, Integer, Unit>
public final class WaitingHallBodyLambda
    implements kotlin.jvm.functions.Function2 {

    // int field: changedFlags
    public final int changedFlags;

    // int field: defaultFlags
    public final int defaultFlags;

    // Type: WaitingHallData
    public final missioncounter.NextMission data;

    // Type: Action
    public final kotlin.jvm.functions.Function0 onAction4;

    // Type: boolean
    public final boolean flag;

    // Type: Action
    public final kotlin.jvm.functions.Function0 onAction5;

    // Type: boolean
    public final boolean visible;

    // Type: w_2
    public final androidx.media3.common.Player player;

    // Type: WaitingHallState
    public final de.torledex.planetwild.waitinghall.WaitingHallState hallState;

    // Type: MissionDetails
    public final de.torledex.planetwild.permission.NotificationPermissionStatus config;

    // Type: UiMission
    public final app.mission2.UiMission navigation;

    // Type: Action
    public final kotlin.jvm.functions.Function0 onAction1;

    // Type: Action
    public final kotlin.jvm.functions.Function0 onAction2;

    // Type: Action
    public final kotlin.jvm.functions.Function0 onAction3;

    // Type: boolean
    public final boolean enabled;
    /**
     * Parameter order is the call order for WaitingHallContent. The five Function0 actions and the
     * three booleans share types, so a swap among them compiles yet changes behavior.
     */
    public WaitingHallBodyLambda(boolean visible, androidx.media3.common.Player player, 
            de.torledex.planetwild.waitinghall.WaitingHallState hallState, boolean flag, 
            missioncounter.NextMission data, de.torledex.planetwild.permission.NotificationPermissionStatus config, boolean enabled, app.mission2.UiMission navigation, 
            kotlin.jvm.functions.Function0 onAction1, kotlin.jvm.functions.Function0 onAction2, kotlin.jvm.functions.Function0 onAction3, 
            kotlin.jvm.functions.Function0 onAction4, kotlin.jvm.functions.Function0 onAction5, int changedFlags, int defaultFlags) {
        // These are plain assignments with no null checks, so a null player or state reaches
        // WaitingHallContent unchanged.
        this.visible = visible;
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
        // Reading intValue throws NullPointerException for a null p2.
        int flags = changedInt.intValue();
        // The changed mask always has bit 0 set before remapping: a stored 4 is passed as
        // updateChangedFlags(5).
        int updatedChangedBits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);;
        // The default mask is remapped without the OR, so a stored 0 becomes
        // updateChangedFlags(0).
        int updatedDefaultBits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(defaultFlags);;
        
        // Call the target compose function
        WaitingHallScreenKt.WaitingHallContent(androidx.compose.foundation.layout.BoxScopeInstance.INSTANCE, visible, player, hallState, flag, data, config, enabled, navigation, onAction1, onAction2, onAction3, onAction4, onAction5, composer, updatedChangedBits, updatedDefaultBits);
        
        return kotlin.Unit.INSTANCE;
    }

}
