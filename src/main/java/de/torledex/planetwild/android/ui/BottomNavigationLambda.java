package de.torledex.planetwild.android.ui;

import de.torledex.planetwild.BottomNavigationItem;

// Lambda wrapper around BottomBar(onPress, onDismissRequest, onNewItemPosition, onNewItem, item, isSelected, hasNewItem, modifier, composer, changed0) (BottomNavigationBar).
public final class BottomNavigationLambda implements s5.p_2 {
    public final s5.a_2 onPress;
    public final s5.a_2 onDismissRequest;
    public final s5.a_2 onNewItemPosition;
    public final s5.a_2 onNewItem;
    public final BottomNavigationItem item;
    public final boolean isSelected;
    public final boolean hasNewItem;
    public final androidx.compose.ui.g_2 modifier;
    public final int changed0;

    /**
     * Each field stores the parameter one place to its left. onPress takes f and onDismissRequest
     * takes onPress. onNewItemPosition takes onDismissRequest and onNewItem takes
     * onNewItemPosition. Callers must pass arguments in that order.
     */
    public BottomNavigationLambda(s5.a_2 f, s5.a_2 onPress, s5.a_2 onDismissRequest,
                                  s5.a_2 onNewItemPosition, BottomNavigationItem item,
                                  boolean isSelected, boolean hasNewItem,
                                  androidx.compose.ui.g_2 modifier, int changed0) {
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

    @Override
    public Object invoke(Object composer1, Object changed) {
        ((Number) changed).getClass();
        BottomNavigationBar.BottomBar(
            onPress,
            onDismissRequest,
            onNewItemPosition,
            onNewItem,
            item,
            isSelected,
            hasNewItem,
            modifier,
            (androidx.compose.runtime.g_2) composer1,
            S.i_2.z(changed0 | 1)
        );
        return kotlin.Unit.INSTANCE;
    }
}
