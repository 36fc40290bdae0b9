/*
 * Wires a popup menu to an anchor view. The menu gets an ActionHost callback that points back at
 * this object, and a PopupHelper built with the AppCompat popupMenuStyle attribute shows it at the
 * given gravity.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.appcompat.R;

public final class AnchoredPopupMenu {
   public final View anchor;
   public final PopupAnchor2 menu;
   /**
    * Not set by the constructor; it stays null until a caller assigns it.
    */
   public MenuItemClickListener menuItemClickListener;
   public final PopupHelper popup;

   public AnchoredPopupMenu(Context context, View anchor, int gravity) {
      int popupMenuStyle = R.attr.popupMenuStyle;
      this.anchor = anchor;
      this.menu = new PopupAnchor2(context);
      this.menu.callback = new ActionHost(this);
      this.popup = new PopupHelper(popupMenuStyle, 0, this.menu, context, anchor, false);
      this.popup.gravity = gravity;
      this.popup.dismissListener = new DismissNoOpListener();
   }
}
