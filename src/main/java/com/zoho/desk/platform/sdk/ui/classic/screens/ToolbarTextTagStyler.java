/*
 * Styles the first TextView among the views that MediaUtils.wrapGroup yields for a toolbar through
 * ViewStyleHelper.applyTextViewItemStyle. It then stores the bound data's key as that view's tag.
 * It is a one-argument Kotlin function object: the constructor captures the toolbar, item,
 * fragment and view data, and invoke receives the ZPItemStyle to apply.
 */
package com.zoho.desk.platform.sdk.ui.classic.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ui.classic.ViewStyleHelper;
import com.zoho.desk.platform.sdk.ui.fragments.ScreenFragment;

import java.util.Iterator;

import unnamed.MediaUtils;

public final class ToolbarTextTagStyler extends Lambda implements Function1 {
    public final ZPlatformViewData data;
    public final ScreenFragment fragment;
    public final ZPlatformUIProto.ZPItem item;
    public final Toolbar toolbar;

    @Override
    public final Object invoke(Object obj) {
        ZPlatformUIProto.ZPItemStyle zPItemStyle = (ZPlatformUIProto.ZPItemStyle) obj;
        // Throws NullPointerException on a null style before the toolbar is searched.
        zPItemStyle.getClass();
        // Stops at the first TextView in iteration order; with none, neither style nor tag is set.
        Iterator it = MediaUtils.wrapGroup(this.toolbar).iterator();
        Object match = null;
        while (true) {
            if (it.hasNext()) {
                Object next = it.next();
                if (((View) next) instanceof TextView) {
                    match = next;
                    break;
                }
            } else {
                break;
            }
        }
        TextView textView = match instanceof TextView ? (TextView) match : null;
        if (textView != null) {
            ZPlatformUIProto.ZPItem zPItem = this.item;
            ScreenFragment screenFragment = this.fragment;
            ZPlatformViewData zPlatformViewData = this.data;
            ViewStyleHelper.applyTextViewItemStyle(textView, zPItem, screenFragment.getPlatformTheme(), zPItemStyle, zPlatformViewData);
            // Set after styling, so the data key is what remains as the view's tag; a null key
            // leaves a null tag.
            textView.setTag(zPlatformViewData.getKey());
        }
        return Unit.INSTANCE;
    }

    public ToolbarTextTagStyler(Toolbar toolbar, ZPlatformUIProto.ZPItem zPItem, ScreenFragment screenFragment, ZPlatformViewData zPlatformViewData) {
        super(1);
        this.toolbar = toolbar;
        this.item = zPItem;
        this.fragment = screenFragment;
        this.data = zPlatformViewData;
    }
}
