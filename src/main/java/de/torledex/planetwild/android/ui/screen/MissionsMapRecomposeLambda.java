package de.torledex.planetwild.android.ui.screen;

// Compose helper class for recomposition callback
// Type: Function2<Composer, Integer, Unit>
public final class MissionsMapRecomposeLambda
    implements kotlin.jvm.functions.Function2 {

    // int field: changedFlags
    public final int changedFlags;

    // Type: ComposableFunction1
    public final kotlin.jvm.functions.Function1 onFocus;

    // Type: Action
    public final kotlin.jvm.functions.Function0 onAction1;

    // Type: Action
    public final kotlin.jvm.functions.Function0 onAction2;

    // Type: ComposableFunction1
    public final kotlin.jvm.functions.Function1 onSelect;

    // Type: ComposableFunction1
    public final kotlin.jvm.functions.Function1 onClose;

    // Type: ImmutableList2
    public final kotlinx.collections.immutable.ImmutableList missions;

    // Type: boolean
    public final boolean visible;
    /**
     * onSelect, onFocus and onClose share one type, and onAction1 and onAction2 another, so the
     * order must match MissionsMapScreen or callbacks land in the wrong slots.
     */
    public MissionsMapRecomposeLambda(kotlinx.collections.immutable.ImmutableList missions, boolean visible, 
            kotlin.jvm.functions.Function1 onSelect, kotlin.jvm.functions.Function1 onFocus, 
            kotlin.jvm.functions.Function1 onClose, kotlin.jvm.functions.Function0 onAction1, kotlin.jvm.functions.Function0 onAction2, 
            int changedFlags) {
        this.missions = missions;
        this.visible = visible;
        this.onSelect = onSelect;
        this.onFocus = onFocus;
        this.onClose = onClose;
        this.onAction1 = onAction1;
        this.onAction2 = onAction2;
        this.changedFlags = changedFlags;
    
    }

    // Implementation of Function2.invoke
    @Override
    public final Object invoke(Object p1, Object p2) {
        // Cast p1 to Composer (recompose composable call)
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)p1;
        // Cast p2 to Integer (changed flags)
        Integer changedInt = (Integer)p2;
        // p2 must be a non-null Integer, because unboxing null throws NullPointerException.
        int flags = changedInt.intValue();
        // Bit 0 is forced on before conversion, e.g. 8 becomes 9.
        int updatedChangedBits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);;
        
        // Call the target compose function
        MissionsMapScreenKt.MissionsMapScreen(missions, visible, onSelect, onFocus, onClose, onAction1, onAction2, composer, updatedChangedBits);
        
        return kotlin.Unit.INSTANCE;
    }

}
