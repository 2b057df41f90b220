/*
 * Keeps a listener, a bounds value and four optional callbacks, and supplies static helpers that
 * add one menu item or make an item's presence follow whether its callback is set.
 */
package app.menu

import android.view.Menu

import androidx.compose.ui.platform.actionmodecallback.MenuItemOption

import geometry.Bounds

class MenuOptions(@JvmField val listener: () -> Unit) {
  @JvmField var state: Bounds = Bounds.EMPTY;
  @JvmField var showCallback: (() -> Unit)? = null;
  @JvmField var hideCallback: (() -> Unit)? = null;
  @JvmField var clickCallback: (() -> Unit)? = null;
  @JvmField var closeCallback: (() -> Unit)? = null;

  companion object {
    @JvmStatic
    fun addOption(menu: Menu, info: MenuItemOption) {
      // The item goes in group 0 with the option's id, order and title; action flag 1 is
      // MenuItem.SHOW_AS_ACTION_IF_ROOM.
      menu.add(0, info.id, info.order, info.titleResource).setShowAsAction(1);
    }

    /**
     * Adds the item when a callback exists and the item is missing, and removes it when the
     * callback is null and the item exists. Otherwise nothing changes, so repeated calls leave a
     * single item.
     */
    @JvmStatic
    fun updateOption(menu: Menu, info: MenuItemOption, callback: (() -> Unit)?) = when {
      callback != null && menu.findItem(info.id) == null -> addOption(menu, info);
      callback == null && menu.findItem(info.id) != null -> menu.removeItem(info.id);
      else -> {}
    }
  }
}
