package de.torledex.planetwild.android.ui.screen;

import androidx.compose.foundation.layout.ColumnScopeInstance;
// Compose helper class for recomposition callback
// Type: Function2<Composer, Integer, Unit>
public final class DateFieldRecomposeLambda
    implements kotlin.jvm.functions.Function2 {

    // int field: changedFlags
    public final int changedFlags;

    // Type: ComposableFunction1
    public final kotlin.jvm.functions.Function1 onChange;

    // Type: String
    public final String text;

    // Type: Action
    public final kotlin.jvm.functions.Function0 onClick;

    // Type: kotlinx.datetime.Instant
    public final kotlinx.datetime.Instant date;
/**
 * Captures the four showUpdateCard arguments plus the caller's change mask, and the same values
 * are replayed on every rerun.
 */
public DateFieldRecomposeLambda(String text, kotlinx.datetime.Instant date, kotlin.jvm.functions.Function1 onChange, 
            kotlin.jvm.functions.Function0 onClick, int changedFlags) {
        this.text = text;
        this.date = date;
        this.onChange = onChange;
        this.onClick = onClick;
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
        // Only bit 0 is added to the captured mask, e.g. 2 becomes 3; the composer's own p2 value
        // does not feed into it.
        int updatedChangedBits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);;
        
        // Call the target compose function
        MissionScreenKt.showUpdateCard(ColumnScopeInstance.INSTANCE, text, date, onChange, onClick, composer, updatedChangedBits);
        
        return kotlin.Unit.INSTANCE;
    }

}
