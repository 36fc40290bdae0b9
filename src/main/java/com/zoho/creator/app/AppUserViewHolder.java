/*
 * Holds the views of one app-user row and sets up the swipe menu on its right side. When it gets a
 * SwipeMenuLayout, the constructor sets swipe type 2 on the right menu and caps the swipe distance
 * at a dimension derived from 160. It then gives the edit and delete items themed ripple
 * backgrounds and the data objects 1 and 2. The view fields are public and start unset;
 * AppUsersAdapter assigns them right after construction, and setDividerInset needs userItemDivider
 * to be assigned first.
 */
package com.zoho.creator.app;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zoho.creator.customviews.ZCCustomImageView;
import com.zoho.creator.customviews.customrecyclerview.SwipeMenuLayout;
import com.zoho.creator.customviews.customrecyclerview.impl.SwipeMenuItemImpl;
import com.zoho.creator.customviews.customrecyclerview.impl.SwipeMenuViewImpl;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextView;

import com.zoho.creator.customviews.customrecyclerview.CustomBaseViewHolder;

public final class AppUserViewHolder extends CustomBaseViewHolder {
    public SwipeMenuLayout swipeMenuLayout;
    public View userItemDivider;
    public LinearLayout appUserListLayout;
    public ZCCustomImageView userPicView;
    public ZCCustomTextView userNameView;
    public ZCCustomTextView userEmailAddressView;
    public ZCCustomTextView userRolesView;

    public AppUserViewHolder(View view, SwipeMenuLayout contentView) {
        super(view);
        this.swipeMenuLayout = contentView;
        SwipeMenuLayout menuLayout = this.swipeMenuLayout;
        // A null layout leaves the holder without a swipe menu and skips all of the menu setup
        // below.
        if (menuLayout == null) {
            return;
        }
        SwipeMenuViewImpl rightMenuLayout = menuLayout.getMRightMenuLayout();
        rightMenuLayout.setSwipeType(2);
        menuLayout.setMaxSwipeForSwipeMenuView(ZCBaseUtil.getDimensionFloat(itemView.getContext(), 160));
        SwipeMenuItemImpl menuItem = (SwipeMenuItemImpl) rightMenuLayout.findViewById(R.id.app_users_list_item_edit_view);
        // The item's current background becomes the base of a ripple tinted for the theme, and the
        // ripple replaces it.
        Drawable background = ZCBaseUtil.createThemedRipple(itemView.getContext(), menuItem.getBackground());
        menuItem.setBackground(background);
        // Each menu item gets its own data object, 1 for edit and 2 for delete, so the two items
        // can be told apart.
        menuItem.setDataObj(1);
        SwipeMenuItemImpl menuItem2 = (SwipeMenuItemImpl) rightMenuLayout.findViewById(R.id.app_users_list_item_delete_view);
        Drawable background2 = ZCBaseUtil.createThemedRipple(itemView.getContext(), menuItem2.getBackground());
        menuItem2.setBackground(background2);
        menuItem2.setDataObj(2);
    }

    @Override
    public boolean isLeftSwipeMenuExists() {
        return false;
    }

    /** The edit and delete items sit in the right menu. */
    @Override
    public boolean isRightSwipeMenuExists() {
        return true;
    }

    public final boolean isSwipeEnabled() {
        return true;
    }

    public final boolean isLongPressEnabled() {
        return false;
    }

    /**
     * When true, the divider runs to the end edge with no end margin. When false, it stops 20 dp
     * short of the end, converted to pixels for the current density. The cast needs the divider's
     * parent to hand out MarginLayoutParams. The params are set again so the new margin takes
     * effect.
     */
    public final void setDividerInset(boolean fullWidth) {
        boolean isFullWidth = fullWidth;
        ViewGroup.LayoutParams layoutParams = userItemDivider.getLayoutParams();
        ViewGroup.MarginLayoutParams divLayoutParam = (ViewGroup.MarginLayoutParams) layoutParams;
        if (isFullWidth == true) {
            divLayoutParam.setMarginEnd(0);
        } else {
            divLayoutParam.setMarginEnd(ZCBaseUtil.dpToPxInt(itemView.getContext(), 20));
        }
        userItemDivider.setLayoutParams(divLayoutParam);
    }
}
