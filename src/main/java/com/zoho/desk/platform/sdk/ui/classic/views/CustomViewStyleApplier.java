/*
 * Style callback for a SavedScrollView that is called with a ZPItemStyle. It applies the group
 * style, turns nested scrolling on or off from the style's scroll setting, and then works out a
 * tint colour from the style's tint colour id, the config's font provider and the captured data
 * colour. When a tint results, it becomes the scroll edge glow colour.
 */
package com.zoho.desk.platform.sdk.ui.classic.views;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.provider.AppDataProvider;
import com.zoho.desk.platform.sdk.provider.FontProvider;
import com.zoho.desk.platform.sdk.ui.classic.ClassicConfig;
import com.zoho.desk.platform.sdk.ui.classic.ViewStyleHelper;
import com.zoho.desk.platform.sdk.ui.classic.customviews.SavedScrollView;
import com.zoho.desk.platform.sdk.ui.theme.ThemeColorResolver;
import com.zoho.desk.platform.sdk.ui.util.UiUtils;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ComponentBase;


public final class CustomViewStyleApplier extends Lambda implements Function1 {
    public final SavedScrollView customView;
    public final ZPlatformUIProto.ZPItem item;
    public final ClassicConfig viewContext;
    public final ZPlatformViewData data;

    public CustomViewStyleApplier(ZPlatformViewData data, ZPlatformUIProto.ZPItem item, ClassicConfig viewContext, SavedScrollView customView) {
        super(1);
        this.customView = customView;
        this.item = item;
        this.viewContext = viewContext;
        this.data = data;
    }

    @Override
    public final Object invoke(Object value) {
        ZPlatformUIProto.ZPItemStyle itemStyle = (ZPlatformUIProto.ZPItemStyle) value;
        SavedScrollView customView = this.customView;
        ZPlatformUIProto.ZPItem item = this.item;
        // The config is used through its ComponentBase type, whose sdkContext supplies the font
        // provider used below.
        ComponentBase component = viewContext;
        ZPlatformViewData data = this.data;
        ViewStyleHelper.applyGroupStyle(customView, item, component, itemStyle, data);
        // This is set on every call, so a style whose scroll is disabled turns nested scrolling
        // off, even after an earlier style turned it on.
        customView.setNestedScrollingEnabled(itemStyle.getScrollStyle().getIsScrollEnabled());

        String tintColorId = itemStyle.getTintColorId();
        AppDataProvider provider;
        FontProvider fontProvider;
        // With no config or no sdkContext, the font provider is null and the tint is resolved
        // without one.
        if (component != null && (provider = component.sdkContext) != null) {
            fontProvider = provider.fontProvider;
        } else {
            fontProvider = null;
        }
        Number tintColor = ThemeColorResolver.resolveTintColor(
                tintColorId,
                fontProvider,
                UiUtils.normalizeColor(
                        data != null ? Integer.valueOf(data.getDataColor()) : null
                )
        );
        // When no tint resolves, the edge glow colour is left unchanged.
        if (tintColor != null) {
            ViewStyleHelper.setEdgeGlowColor(customView, tintColor.intValue());
        }
        return Unit.INSTANCE;
    }
}
