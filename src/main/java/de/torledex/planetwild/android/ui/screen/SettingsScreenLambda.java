/*
 * Captures all arguments of a SettingsScreen call so that Compose can repeat it on recomposition.
 * invoke casts p1 to Composer and p2 to Integer and derives two flag masks from the stored
 * changedFlags and defaultFlags. It then calls SettingsScreenKt.SettingsScreen with the title,
 * VersionState, PaymentState, the nine actions in order from onAction1 to onAction9, the Composer
 * and the two masks. Nothing is changed after construction.
 */
package de.torledex.planetwild.android.ui.screen;

// Compose helper class for recomposition callback
// Type: Function2<Composer, Integer, Unit>
public final class SettingsScreenLambda
    implements kotlin.jvm.functions.Function2 {

    // int field: changedFlags
    public final int changedFlags;

    // int field: defaultFlags
    public final int defaultFlags;

    // Type: Action
    public final kotlin.jvm.functions.Function0 onAction1;

    // Type: String
    public final String title;

    // Type: Action
    public final kotlin.jvm.functions.Function0 onAction3;

    // Type: VersionState
    public final de.torledex.planetwild.settings.VersionState settings;

    // Type: Action
    public final kotlin.jvm.functions.Function0 onAction2;

    // Type: Action
    public final kotlin.jvm.functions.Function0 onAction4;

    // Type: Action
    public final kotlin.jvm.functions.Function0 onAction7;

    // Type: Action
    public final kotlin.jvm.functions.Function0 onAction5;

    // Type: Action
    public final kotlin.jvm.functions.Function0 onAction6;

    // Type: PaymentState
    public final de.torledex.planetwild.settings.PaymentState section;

    // Type: Action
    public final kotlin.jvm.functions.Function0 onAction8;

    // Type: Action
    public final kotlin.jvm.functions.Function0 onAction9;
    /**
     * Parameters follow SettingsScreen's own order, while the field declarations above use a
     * different order, so match fields by name, not by position, when editing.
     */
    public SettingsScreenLambda(String title, de.torledex.planetwild.settings.VersionState settings, 
            de.torledex.planetwild.settings.PaymentState section, kotlin.jvm.functions.Function0 onAction1, 
            kotlin.jvm.functions.Function0 onAction2, kotlin.jvm.functions.Function0 onAction3, kotlin.jvm.functions.Function0 onAction4, kotlin.jvm.functions.Function0 onAction5, 
            kotlin.jvm.functions.Function0 onAction6, kotlin.jvm.functions.Function0 onAction7, kotlin.jvm.functions.Function0 onAction8, kotlin.jvm.functions.Function0 onAction9, 
            int changedFlags, int defaultFlags) {
        this.title = title;
        this.settings = settings;
        this.section = section;
        this.onAction1 = onAction1;
        this.onAction2 = onAction2;
        this.onAction3 = onAction3;
        this.onAction4 = onAction4;
        this.onAction5 = onAction5;
        this.onAction6 = onAction6;
        this.onAction7 = onAction7;
        this.onAction8 = onAction8;
        this.onAction9 = onAction9;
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
        // Unboxing throws NullPointerException if p2 is null, and a p2 that is not an Integer has
        // already failed at the cast.
        int flags = changedInt.intValue();
        // ORing 1 sets the lowest bit of the changed mask: 8 becomes 9, while an odd value such as
        // 9 stays the same.
        int updatedChangedBits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);;
        // The default mask is remapped as stored, without the OR, so its lowest bit keeps whatever
        // value the caller gave.
        int updatedDefaultBits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(defaultFlags);;
        
        // Call the target compose function
        SettingsScreenKt.SettingsScreen(title, settings, section, onAction1, onAction2, onAction3, onAction4, onAction5, onAction6, onAction7, onAction8, onAction9, composer, updatedChangedBits, updatedDefaultBits);
        
        return kotlin.Unit.INSTANCE;
    }

}
