/*
 * Holds every argument of one HelpScreen call so that Compose can make the call again. invoke
 * casts the incoming pair to a Composer and an Integer. It then calls HelpScreenKtKt.HelpScreen
 * with the twelve stored values, the Composer and two adjusted bitmasks. All fields are final and
 * set once in the constructor, so each invoke repeats the same call with the same captured values
 * and callbacks.
 */
package de.torledex.planetwild.android.ui.screen;

// Compose helper class for recomposition callback
// Type: Function2<Composer, Integer, Unit>
public final class FullScreenRecomposeLambda
    implements kotlin.jvm.functions.Function2 {

    // int field: changedFlags
    public final int changedFlags;

    // int field: defaultFlags
    public final int defaultFlags;

    // Type: Action
    public final kotlin.jvm.functions.Function0 onAction1;

    // Type: Action
    public final kotlin.jvm.functions.Function0 onAction2;

    // Type: Action
    public final kotlin.jvm.functions.Function0 onAction3;

    // Type: Action
    public final kotlin.jvm.functions.Function0 onAction4;

    // Type: Action
    public final kotlin.jvm.functions.Function0 onAction5;

    // Type: Action
    public final kotlin.jvm.functions.Function0 onAction6;

    // Type: Action
    public final kotlin.jvm.functions.Function0 onAction7;

    // Type: Action
    public final kotlin.jvm.functions.Function0 onAction8;

    // Type: PairChangeListener
    public final de.torledex.planetwild.android.ui.PairChangeListener leftItem;

    // Type: PairChangeListener
    public final de.torledex.planetwild.android.ui.PairChangeListener rightItem;

    // Type: ContactDetails
    public final model.ContactDetails model;

    // Type: boolean
    public final boolean visible;
    /**
     * Arguments arrive in the order HelpScreen takes them, with the two bitmask ints last. All
     * eight actions share the Function0 type, so swapping two of them still compiles but wires the
     * wrong callbacks.
     */
    public FullScreenRecomposeLambda(boolean visible, model.ContactDetails model, 
            kotlin.jvm.functions.Function0 onAction1, kotlin.jvm.functions.Function0 onAction2, kotlin.jvm.functions.Function0 onAction3, kotlin.jvm.functions.Function0 onAction4, 
            kotlin.jvm.functions.Function0 onAction5, de.torledex.planetwild.android.ui.PairChangeListener leftItem, 
            de.torledex.planetwild.android.ui.PairChangeListener rightItem, kotlin.jvm.functions.Function0 onAction6, 
            kotlin.jvm.functions.Function0 onAction7, kotlin.jvm.functions.Function0 onAction8, int changedFlags, int defaultFlags) {
        this.visible = visible;
        this.model = model;
        this.onAction1 = onAction1;
        this.onAction2 = onAction2;
        this.onAction3 = onAction3;
        this.onAction4 = onAction4;
        this.onAction5 = onAction5;
        this.leftItem = leftItem;
        this.rightItem = rightItem;
        this.onAction6 = onAction6;
        this.onAction7 = onAction7;
        this.onAction8 = onAction8;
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
        // A null p2 throws NullPointerException while unboxing here, and a p2 that is not an
        // Integer has already failed at the cast above.
        int flags = changedInt.intValue();
        // Bit 0 is ORed into the stored changed mask before it is remapped: a stored 6 becomes 7,
        // and a stored 7 stays 7.
        int updatedChangedBits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);;
        // The default mask goes through updateChangedFlags as stored, with no bit forced, so a
        // stored 0 is passed as updateChangedFlags(0).
        int updatedDefaultBits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(defaultFlags);;
        
        // Call the target compose function
        HelpScreenKtKt.HelpScreen(visible, model, onAction1, onAction2, onAction3, onAction4, onAction5, leftItem, rightItem, onAction6, onAction7, onAction8, composer, updatedChangedBits, updatedDefaultBits);
        
        return kotlin.Unit.INSTANCE;
    }

}
