package de.torledex.planetwild.android.ui.screen;

// Compose helper class for recomposition callback
// Type: Function2<Composer, Integer, Unit>
public final class ScreenRecomposeLambda
    implements kotlin.jvm.functions.Function2 {

    // int field: changedFlags
    public final int changedFlags;

    // Type: Action
    public final kotlin.jvm.functions.Function0 onClick;

    // Type: NotificationPreference
    public final PushOptionWithResources state;

    // Type: boolean
    public final boolean enabled;

    // Type: boolean
    public final boolean visible;

    // Type: Modifier
    public final androidx.compose.ui.Modifier modifier;
    /**
     * Captures NotificationPreferenceItem's five arguments. enabled and visible are both boolean,
     * so swapping them at the call site compiles but flips behaviour.
     */
    public ScreenRecomposeLambda(PushOptionWithResources state, boolean enabled, boolean visible, kotlin.jvm.functions.Function0 onClick, 
            androidx.compose.ui.Modifier modifier, int changedFlags) {
        this.state = state;
        this.enabled = enabled;
        this.visible = visible;
        this.onClick = onClick;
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
        // Bit 0 is forced on before conversion, e.g. 10 becomes 11, while already-odd masks stay
        // the same.
        int updatedChangedBits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);;
        
        // Call the target compose function
        NotificationPreferencesContentKt.NotificationPreferenceItem(state, enabled, visible, onClick, modifier, composer, updatedChangedBits);
        
        return kotlin.Unit.INSTANCE;
    }

}
