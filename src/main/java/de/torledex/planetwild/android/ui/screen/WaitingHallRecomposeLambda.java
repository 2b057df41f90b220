package de.torledex.planetwild.android.ui.screen;

// Compose helper class for recomposition callback
// Type: Function2<Composer, Integer, Unit>
public final class WaitingHallRecomposeLambda
    implements kotlin.jvm.functions.Function2 {

    // int field: changedFlags
    public final int changedFlags;

    // Type: WaitingHallState
    public final de.torledex.planetwild.waitinghall.WaitingHallState state;
    /**
     * Captures the single state argument of WaitingHallScreen together with the caller's change
     * mask, for replay on every rerun.
     */
    public WaitingHallRecomposeLambda(de.torledex.planetwild.waitinghall.WaitingHallState state, 
            int changedFlags) {
        this.state = state;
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
        // Bit 0 is set on the captured mask, e.g. 6 becomes 7; the value of p2 is not used for it.
        int updatedChangedBits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);;
        
        // Call the target compose function
        WaitingHallScreenKt.WaitingHallScreen(state, composer, updatedChangedBits);
        
        return kotlin.Unit.INSTANCE;
    }

}
