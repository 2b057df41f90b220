/*
 * Holds the arguments of one BottomNavigation call. When invoked with a Composer and an int, it
 * calls BottomNavigationBarKt.BottomNavigation again with the same captured values, plus the
 * stored changed mask with its low bit set.
 */
package de.torledex.planetwild.android.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import de.torledex.planetwild.BottomNavigationItem;

// Lambda wrapper around BottomBar(onPress, onDismissRequest, onNewItemPosition, onNewItem, item, isSelected, hasNewItem, modifier, composer, changed0) (BottomNavigationBar).
public final class BottomNavigationLambda implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function0 onPress;
    public final kotlin.jvm.functions.Function0 onDismissRequest;
    public final kotlin.jvm.functions.Function0 onNewItemPosition;
    public final kotlin.jvm.functions.Function0 onNewItem;
    public final BottomNavigationItem item;
    public final boolean isSelected;
    public final boolean hasNewItem;
    public final androidx.compose.ui.Modifier modifier;
    public final int changed0;

    /**
     * The four Function0 parameters are stored by position. The first (f) goes to onPress, the
     * second to onDismissRequest, the third to onNewItemPosition and the fourth to onNewItem, so
     * the field names, not the parameter names, show which slot each lands in.
     */
    public BottomNavigationLambda(kotlin.jvm.functions.Function0 f, kotlin.jvm.functions.Function0 onPress, kotlin.jvm.functions.Function0 onDismissRequest,
                                  kotlin.jvm.functions.Function0 onNewItemPosition, BottomNavigationItem item,
                                  boolean isSelected, boolean hasNewItem,
                                  androidx.compose.ui.Modifier modifier, int changed0) {
        this.onPress = f;
        this.onDismissRequest = onPress;
        this.onNewItemPosition = onDismissRequest;
        this.onNewItem = onNewItemPosition;
        this.item = item;
        this.isSelected = isSelected;
        this.hasNewItem = hasNewItem;
        this.modifier = modifier;
        this.changed0 = changed0;
    }

    /**
     * The second argument must be a Number. The cast throws ClassCastException otherwise, and
     * getClass throws NullPointerException on null, yet its value is discarded.
     */
    @Override
    public Object invoke(Object composer1, Object changed) {
        ((Number) changed).getClass();
        // changed0 | 1 sets bit 0 before updateChangedFlags: 6 becomes 7, while 7 stays 7. The
        // composer argument is cast, so a non-Composer object fails here.
        BottomNavigationBarKt.BottomNavigation(
            onPress,
            onDismissRequest,
            onNewItemPosition,
            onNewItem,
            item,
            isSelected,
            hasNewItem,
            modifier,
            (androidx.compose.runtime.Composer) composer1,
            RecomposeScopeImplKt.updateChangedFlags(changed0 | 1)
        );
        return kotlin.Unit.INSTANCE;
    }
}
