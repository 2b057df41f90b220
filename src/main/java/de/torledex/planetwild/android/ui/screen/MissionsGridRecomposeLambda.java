package de.torledex.planetwild.android.ui.screen;

// Compose helper class for recomposition callback
// Type: Function2<Composer, Integer, Unit>
public final class MissionsGridRecomposeLambda
    implements kotlin.jvm.functions.Function2 {

    // int field: changedFlags
    public final int changedFlags;

    // Type: ComposableFunction1
    public final kotlin.jvm.functions.Function1 missions;

    // Type: Modifier
    public final androidx.compose.ui.Modifier modifier;

    // Type: UiMission
    public final app.mission2.UiMission state;
/**
 * Constructor order missions, state, modifier is also MissionCard's argument order in invoke, so
 * new parameters must keep both orders in step.
 */
public MissionsGridRecomposeLambda(kotlin.jvm.functions.Function1 missions, app.mission2.UiMission state, 
            androidx.compose.ui.Modifier modifier, int changedFlags) {
        this.missions = missions;
        this.state = state;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    
    }

    // Implementation of Function2.invoke
    @Override
    public final Object invoke(Object p1, Object p2) {
        // Cast p1 to Composer (recompose composable call)
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)p1;
        // Cast p2 to Integer (changed flags)
        Integer changedInt = (Integer)p2;
        int flags = changedInt.intValue();
        // Bit 0 is forced on before conversion, e.g. 2 becomes 3.
        int updatedChangedBits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);;
        
        // Call the target compose function
        MissionsGridScreenKt.MissionCard(missions, state, modifier, composer, updatedChangedBits, 0);
        
        return kotlin.Unit.INSTANCE;
    }

}
