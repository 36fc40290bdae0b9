/*
 * Wraps a NavigationMenuItemView. When node info is initialized, the base delegate fills the
 * unwrapped AccessibilityNodeInfo first, and this class then sets checkability from the view's x
 * field and adds a role description.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.R;
import com.google.android.material.internal.NavigationMenuItemView;

/**
 * Marks the menu item view's node as checkable as the view is and gives it a role description.
 */
public final class NavigationItemAccessibilityDelegate extends BaseAccessibilityDelegate {
    public final NavigationMenuItemView menuItemView;

    public NavigationItemAccessibilityDelegate(NavigationMenuItemView menuItemView) {
        this.menuItemView = menuItemView;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View v, NodeInfoWrapper info) {
        final AccessibilityNodeInfo infoObj = info.nodeInfo;
        // Runs first, so the checkable flag and extra set below take effect over anything the base
        // delegate sets.
        this.delegate.onInitializeAccessibilityNodeInfo(v, infoObj);

        infoObj.setCheckable(menuItemView.x);
        
        String roleDescription = menuItemView.getResources().getString(R.string.item_view_role_description);
        // Stored in the node's extras bundle under a string key, not through a setter.
        infoObj.getExtras().putCharSequence("AccessibilityNodeInfo.roleDescription", roleDescription);
    }
}
