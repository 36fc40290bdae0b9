/*
 * Applies a ZPItemStyle to a web view container and its ContentWebView. The container gets the
 * item style and visibility first. The ContentWebView then gets the configured locale, background
 * and text colors, scaled font size, line height and focusability. Colors use the data state's
 * color key. Each optional value is applied only when it resolves to non-null, so otherwise the
 * web view keeps its earlier setting.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.content.Context;
import android.view.ViewGroup;

import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPFontStyle;
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPItem;
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPItemStyle;
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPTextStyle;
import com.zoho.desk.platform.sdk.ZPlatformConfiguration;
import com.zoho.desk.platform.sdk.ZPlatformSDK;
import com.zoho.desk.platform.sdk.data.ComponentData;
import com.zoho.desk.platform.sdk.provider.FontProvider;
import com.zoho.desk.platform.sdk.provider.FontStyleProvider;
import com.zoho.desk.platform.sdk.ui.classic.webview.ContentWebView;
import com.zoho.desk.platform.sdk.ui.classic.webview.WebViewContainer;
import com.zoho.desk.platform.sdk.ui.util.UiUtils;


/**
 * Applies styling data to a WebViewContainer and its ContentWebView
 */
public final class WebViewStyleBinder extends Lambda implements Function1 {

    public final ContentWebView webView;
    public final ComponentData dataState;
    public final ViewGroup container;
    public final ScreenComponentData componentData;
    public final ZPItem item;

    @Override
    public Object invoke(Object o) {
        final ZPItemStyle style = (ZPItemStyle) o;
        style.getClass();
        final Integer colorKey = this.dataState.getDataColor();
        // Container styling and visibility come first, using the same color key that the web view
        // colors below use.
        ComponentUtils.applyItemStyleWithDefaults(this.container, this.componentData, style, colorKey, 8);
        com.zoho.desk.platform.sdk.v2.ui.component.util.ComponentUtils.applyVisibility(this.container, this.dataState.isVisible());
        // The locale is looked up from the SDK configuration for the provider's context on each
        // invoke.
        ZPlatformConfiguration config = ZPlatformSDK.Companion.getConfiguration(componentData.provider.context);
        webView.setLocale(config.getLocale());
        FontProvider fontProvider = this.componentData.provider.fontProvider;
        String key = style.getBgColorId();
        key.getClass();
        // Background and text colors are each applied only when their lookup is non-null;
        // otherwise the web view keeps its earlier colors.
        Number colorBg = fontProvider.getColor(key, colorKey);
        if (colorBg != null) {
            this.webView.setBgColor(colorBg.intValue());
        }
        String key2 = style.getTextStyle().getTextColorId();
        key2.getClass();
        Number colorText = fontProvider.getColor(key2, colorKey);
        if (colorText != null) {
            this.webView.setTextColor(colorText.intValue());
        }

        FontStyleProvider styleProvider = this.componentData.provider.fontStyleProvider;
        ZPTextStyle zpTextStyle = style.getTextStyle();
        zpTextStyle.getClass();
        styleProvider.getClass();
        String id = zpTextStyle.getFontStyleId();
        // Font size applies only when the text style names a font style id present in fontStyles.
        // Otherwise the lookup yields null and the size is left unchanged.
        ZPFontStyle zpFontStyle = null;
        if (id != null) {
            zpFontStyle = (ZPFontStyle) styleProvider.fontStyles.get(id);
        }
        // The size goes through UiUtils.toScaledFontSize, and intValue below drops any fraction,
        // so 15.6 becomes 15.
        Number fontSize = zpFontStyle != null ? UiUtils.toScaledFontSize(Integer.valueOf(zpFontStyle.getFontSize())) : null;
        if (fontSize != null) {
            this.webView.setTextSize(fontSize.intValue());
        }

        ZPTextStyle textStyle = style.getTextStyle();
        Number lineHeight = null;
        // Only a positive lineSpacing sets a line height; 0 or below leaves it unchanged. For
        // example, 1.5 is converted by dpToPx with the web view's context and passed to
        // setLineHeight.
        if (textStyle != null) {
            float lineSpacing = textStyle.getLineSpacing();
            lineHeight = lineSpacing > 0.0f ? Float.valueOf(lineSpacing) : null;
        }
        if (lineHeight != null) {
            ContentWebView contentWebView = this.webView;
            float f = lineHeight.floatValue();
            Context context = contentWebView.getContext();
            context.getClass();
            contentWebView.setLineHeight(UiUtils.dpToPx(f, context));
        }
        // Focusability reads the stored item's style, not the style passed to invoke. An editable
        // text style there makes the web view focusable.
        this.webView.setFocusable(this.item.getStyle().getTextStyle().getIsEditable());
        return Unit.INSTANCE;
    }

    public WebViewStyleBinder(
            final WebViewContainer container,
            final ZPItem item,
            final ComponentData dataState,
            final ContentWebView webView,
            final ScreenComponentData componentData
    ) {
        super(1);
        this.dataState = dataState;
        this.container = container;
        this.componentData = componentData;
        this.webView = webView;
        this.item = item;
    }
}
