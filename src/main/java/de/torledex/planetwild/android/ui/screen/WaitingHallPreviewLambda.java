package de.torledex.planetwild.android.ui.screen;

// Compose helper class for recomposition callback
// Type: Function2<Composer, Integer, Unit>
public final class WaitingHallPreviewLambda
    implements kotlin.jvm.functions.Function2 {

    // int field: changedFlags
    public final int changedFlags;
    /**
     * Only the change mask is captured, since WaitingHallPreviewSecond takes nothing but the
     * composer and the mask.
     */
    public WaitingHallPreviewLambda(int changedFlags) {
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
        // Bit 0 is forced on, e.g. 0 becomes 1.
        int updatedChangedBits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);;
        
        // Call the target compose function
        WaitingHallScreenKt.WaitingHallPreviewSecond(composer, updatedChangedBits);
        
        return kotlin.Unit.INSTANCE;
    }

}
