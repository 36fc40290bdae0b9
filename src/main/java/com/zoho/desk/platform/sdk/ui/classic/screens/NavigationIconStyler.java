/*
 * Applies an item style to the first ImageButton among the views that MediaUtils.wrapGroup yields
 * for a toolbar. It then removes the toolbar's navigation icon when the bound data is marked
 * hidden. It is a one-argument Kotlin function object: the constructor captures the toolbar, item,
 * fragment and view data, and invoke receives the ZPItemStyle to apply.
 */
package com.zoho.desk.platform.sdk.ui.classic.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ui.classic.ViewStyleHelper;
import com.zoho.desk.platform.sdk.ui.fragments.ScreenFragment;

import java.util.Iterator;

import unnamed.MediaUtils;

public final class NavigationIconStyler extends Lambda implements Function1 {
    public final ZPlatformViewData data;
    public final ScreenFragment fragment;
    public final ZPlatformUIProto.ZPItem item;
    public final Toolbar toolbar;

    @Override
    public final Object invoke(Object obj) {
        ZPlatformUIProto.ZPItemStyle zPItemStyle = (ZPlatformUIProto.ZPItemStyle) obj;
        // Throws NullPointerException on a null style before any view is searched.
        zPItemStyle.getClass();
        // Linear scan that stops at the first ImageButton; when there is none, match stays null
        // and no style is applied.
        Iterator it = MediaUtils.wrapGroup(this.toolbar).iterator();
        Object match = null;
        while (true) {
            if (it.hasNext()) {
                Object next = it.next();
                if (((View) next) instanceof ImageButton) {
                    match = next;
                    break;
                }
            } else {
                break;
            }
        }
        ImageButton imageButton = match instanceof ImageButton ? (ImageButton) match : null;
        if (imageButton != null) {
            ViewStyleHelper.applyImageViewStyle(imageButton, this.item, this.fragment.getPlatformTheme(), zPItemStyle, this.data);
        }
        // Runs after styling whether or not a button was found, so hidden data ends with no
        // navigation icon.
        if (this.data.isHide()) {
            this.toolbar.setNavigationIcon((Drawable) null);
        }
        return Unit.INSTANCE;
    }

    public NavigationIconStyler(Toolbar toolbar, ZPlatformUIProto.ZPItem zPItem, ScreenFragment screenFragment, ZPlatformViewData zPlatformViewData) {
        super(1);
        this.toolbar = toolbar;
        this.item = zPItem;
        this.fragment = screenFragment;
        this.data = zPlatformViewData;
    }
}
