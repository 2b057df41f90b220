package de.torledex.planetwild.android.ui.screen;

import androidx.compose.foundation.layout.ColumnScopeInstance;
// Compose helper class for recomposition callback
// Type: Function2<Composer, Integer, Unit>
public final class ItemRecomposeLambda
    implements kotlin.jvm.functions.Function2 {

    // int field: changedFlags
    public final int changedFlags;
    
    // Type: UiMission.Partner
    public final app.mission2.UiMission.Partner item;
/**
 * Holds the arguments for showPartnerCard so the composer can rerun that call with the same
 * partner item and change mask.
 */
public ItemRecomposeLambda(app.mission2.UiMission.Partner item, int changedFlags) {
        this.item = item;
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
        // Bit 0 is forced on before conversion, e.g. changedFlags 6 becomes 7, and 7 stays 7, so
        // repeated reruns never change the mask further.
        int updatedChangedBits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);;
        
        // Call the target compose function
        MissionScreenKt.showPartnerCard(ColumnScopeInstance.INSTANCE, item, composer, updatedChangedBits);
        
        return kotlin.Unit.INSTANCE;
    }

}
