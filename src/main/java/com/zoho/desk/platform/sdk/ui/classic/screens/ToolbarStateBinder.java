/*
 * Routes one ZPlatformViewData update to a toolbar by comparing its key with the keys of two
 * configured items. A match on the icon item updates the navigation icon, and a match on the title
 * item updates the title text. Each branch first sets the raw content, then passes a
 * ToolbarImageButtonStyler or ToolbarTextStyler to ViewStyleHelper.applyConditionalItemStyle for
 * styling. The two checks are independent: data whose key equals both keys updates both, and data
 * matching neither leaves the toolbar untouched.
 */
package com.zoho.desk.platform.sdk.ui.classic.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.Toolbar;

import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.provider.AppDataProvider;
import com.zoho.desk.platform.sdk.ui.classic.ViewStyleHelper;
import com.zoho.desk.platform.sdk.ui.fragments.ScreenFragment;
import com.zoho.desk.platform.sdk.ui.theme.ThemeColorResolver;
import com.zoho.desk.platform.sdk.ui.util.UiUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ToolbarStateBinder extends Lambda implements Function1 {
    public final ZPlatformUIProto.ZPItem iconItem;
    public final ScreenFragment fragment;
    public final Toolbar toolbar;
    public final ZPlatformUIProto.ZPItem titleItem;

    @Override
    public final Object invoke(Object obj) {
        ZPlatformViewData zPlatformViewData = (ZPlatformViewData) obj;
        // Throws NullPointerException on null data before either key is compared.
        zPlatformViewData.getClass();
        ZPlatformUIProto.ZPItem zPItem = this.iconItem;
        ZPlatformViewData iconData = null;
        // With no icon item, the comparison is against null, so data whose key is also null still
        // counts as a match here.
        if (Intrinsics.areEqual(zPlatformViewData.getKey(), zPItem != null ? zPItem.getKey() : null)) {
            iconData = zPlatformViewData;
        }
        if (iconData != null) {
            ScreenFragment screenFragment = this.fragment;
            Toolbar toolbar = this.toolbar;
            ZPlatformViewData.ImageValue imageValue = zPlatformViewData.getImageValue();
            Drawable placeHolderIcon = imageValue != null ? imageValue.getPlaceHolderIcon() : null;
            // Only a placeholder drawable from the image value is set; without one the current
            // icon stays, but styling and hiding below still run.
            if (placeHolderIcon != null) {
                ZPlatformUIProto.ZPItem styledIconItem = this.iconItem;
                ZPlatformUIProto.ZPItemStyle style = styledIconItem != null ? styledIconItem.getStyle() : null;
                // The tint comes from ThemeColorResolver, which receives the item style's tint
                // color id, the theme colors of the fragment's lazily obtained AppDataProvider,
                // and the data color passed through UiUtils.toColorOrNull. A null result leaves
                // the drawable untinted.
                Number tintColor = ThemeColorResolver.resolveColor(style != null ? style.getTintColorId() : null, ((AppDataProvider) screenFragment.appDataProviderLazy.getValue()).themeColors, UiUtils.toColorOrNull(Integer.valueOf(zPlatformViewData.getDataColor())));
                if (tintColor != null) {
                    placeHolderIcon.setTint(tintColor.intValue());
                }
                toolbar.setNavigationIcon(placeHolderIcon);
            }
            ZPlatformUIProto.ZPItem currentIconItem = this.iconItem;
            if (currentIconItem != null) {
                // A new styler per update captures this particular view data for the callback.
                ViewStyleHelper.applyConditionalItemStyle(currentIconItem, this.fragment.getPlatformTheme(), zPlatformViewData, new ToolbarImageButtonStyler(this.toolbar, currentIconItem, this.fragment, zPlatformViewData));
            }
            // Checked after the icon is set, so hidden data always leaves the toolbar with no
            // navigation icon, even right after a placeholder was applied.
            if (zPlatformViewData.isHide()) {
                this.toolbar.setNavigationIcon((Drawable) null);
            }
        }
        ZPlatformUIProto.ZPItem titleKeyItem = this.titleItem;
        // Same key rule as the icon branch: with no title item, only data with a null key matches.
        ZPlatformViewData titleData = Intrinsics.areEqual(zPlatformViewData.getKey(), titleKeyItem != null ? titleKeyItem.getKey() : null) ? zPlatformViewData : null;
        if (titleData != null) {
            Toolbar titleToolbar = this.toolbar;
            ScreenFragment titleFragment = this.fragment;
            ZPlatformViewData.DataValue dataValue = zPlatformViewData.getDataValue();
            // With no data value, the title is set to null.
            titleToolbar.setTitle(dataValue != null ? dataValue.getData() : null);
            ZPlatformUIProto.ZPItem currentTitleItem = this.titleItem;
            if (currentTitleItem != null) {
                ViewStyleHelper.applyConditionalItemStyle(currentTitleItem, titleFragment.getPlatformTheme(), titleData, new ToolbarTextStyler(titleToolbar, currentTitleItem, titleFragment, titleData));
            }
        }
        return Unit.INSTANCE;
    }

    public ToolbarStateBinder(ZPlatformUIProto.ZPItem iconItem, ScreenFragment screenFragment, Toolbar toolbar, ZPlatformUIProto.ZPItem titleItem) {
        super(1);
        this.iconItem = iconItem;
        this.fragment = screenFragment;
        this.toolbar = toolbar;
        this.titleItem = titleItem;
    }
}
