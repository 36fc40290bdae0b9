/*
 * Styles a ContentWebView and its container from a ZPItemStyle. invoke resolves the font providers
 * and the app configuration from the captured ClassicConfig, tolerating a null at each step. It
 * then sets the container background, locale, editability, horizontal scroll, colors, text size
 * and line height. Last, it applies the captured view data and sets focusability.
 */
package com.zoho.desk.platform.sdk.ui.classic.views;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.content.Context;
import android.view.ViewGroup;

import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ZPlatformConfiguration;
import com.zoho.desk.platform.sdk.ZPlatformSDK;
import com.zoho.desk.platform.sdk.provider.AppDataProvider;
import com.zoho.desk.platform.sdk.provider.FontProvider;
import com.zoho.desk.platform.sdk.provider.FontStyleProvider;
import com.zoho.desk.platform.sdk.ui.classic.ClassicConfig;
import com.zoho.desk.platform.sdk.ui.classic.ViewStyleHelper;
import com.zoho.desk.platform.sdk.ui.classic.webview.ContentWebView;
import com.zoho.desk.platform.sdk.ui.classic.webview.WebViewContainer;
import com.zoho.desk.platform.sdk.ui.theme.ThemeColorResolver;
import com.zoho.desk.platform.sdk.ui.util.UiUtils;


/**
 * Applies one ZPItemStyle to a ContentWebView and its container; invoked with the style as its
 * single argument and always returns Unit.INSTANCE.
 */
public final class WebViewStyleUpdater extends Lambda implements Function1 {
    public final ContentWebView webView;
    public final ZPlatformUIProto.ZPItem item;
    public final ClassicConfig itemContext;
    /**
     * Captured at construction; its data color feeds color resolution, and the data is applied to
     * the web view at the end of every call.
     */
    public final ZPlatformViewData viewData;
    public final ViewGroup container;

    public WebViewStyleUpdater(ContentWebView contentWebView, WebViewContainer webViewContainer, ZPlatformUIProto.ZPItem zPItem, ClassicConfig classicConfig, ZPlatformViewData zPlatformViewData) {
        super(1);
        this.webView = contentWebView;
        this.container = webViewContainer;
        this.item = zPItem;
        this.itemContext = classicConfig;
        this.viewData = zPlatformViewData;
    }

    @Override
    public final Object invoke(Object o) {
        ZPlatformUIProto.ZPItemStyle zPItemStyle = (ZPlatformUIProto.ZPItemStyle) o;
        FontProvider fontProvider = null;
        AppDataProvider appDataProvider = null;
        ClassicConfig classicConfig = this.itemContext;
        // The provider is assigned inside the condition. A null config or provider leaves
        // fontProvider null, and that null is then passed to color resolution.
        if (!(classicConfig == null || (appDataProvider = classicConfig.appProvider) == null)) {
            fontProvider = appDataProvider.fontProvider;
        }
        // The data color comes from the captured view data, or from resolveDataColor(null) when
        // there is no view data.
        ViewStyleHelper.applyGroupBackgroundStyleDefault(this.container, this.itemContext, zPItemStyle, UiUtils.resolveDataColor(this.viewData != null ? Integer.valueOf(this.viewData.getDataColor()) : null), 8);
        Integer resolveDataColor = UiUtils.resolveDataColor(this.viewData != null ? Integer.valueOf(this.viewData.getDataColor()) : null);
        ZPlatformConfiguration configuration;
        ClassicConfig classicConfig2 = this.itemContext;
        AppDataProvider appProvider = classicConfig2 != null ? classicConfig2.appProvider : null;
        String appId = appProvider != null ? appProvider.appId : null;
        // Without an app id there is no configuration, and the locale is set to null.
        configuration = appId != null ? ZPlatformSDK.Companion.getConfiguration(appId) : null;
        this.webView.setLocale(configuration != null ? configuration.getLocale() : null);
        // Editability is only switched on here, never off; focusability at the end follows the
        // item's base style instead.
        if (zPItemStyle.getTextStyle().getIsEditable()) {
            this.webView.setIsEditable(true);
        }
        // The parent-scroll flags are passed with right first, then left.
        this.webView.setHorizontalScrollListener(zPItemStyle.getScrollStyle().getParentScroll().getCanScrollRight(), zPItemStyle.getScrollStyle().getParentScroll().getCanScrollLeft());
        // A null result leaves the current background color unchanged, and the text color below
        // works the same way.
        Number resolveColor = ThemeColorResolver.resolveColor(zPItemStyle.getBgColorId(), fontProvider, resolveDataColor);
        if (resolveColor != null) {
            this.webView.setBgColor(resolveColor.intValue());
        }
        ZPlatformUIProto.ZPTextStyle textStyle = zPItemStyle.getTextStyle();
        String textColorId = textStyle != null ? textStyle.getTextColorId() : null;
        // The text color is resolved only when the text style carries a color id.
        if (textColorId != null) {
            Number resolveColor2 = ThemeColorResolver.resolveColor(textColorId, fontProvider, resolveDataColor);
            if (resolveColor2 != null) {
                this.webView.setTextColor(resolveColor2.intValue());
            }
        }

        ZPlatformUIProto.ZPTextStyle textStyle2 = zPItemStyle.getTextStyle();
        if (textStyle2 != null) {
            FontStyleProvider fontStyleProvider = null;
            if (this.itemContext != null && (appDataProvider = this.itemContext.appProvider) != null) {
                fontStyleProvider = appDataProvider.fontStyleProvider;
            }

            ZPlatformUIProto.ZPFontStyle zPFontStyle = null;
            if (fontStyleProvider != null) {
                String fontStyleId = textStyle2.getFontStyleId();
                // Font styles are looked up by id; an unknown id gives null, and the text size
                // stays as it was.
                zPFontStyle = fontStyleId != null ? (ZPlatformUIProto.ZPFontStyle) fontStyleProvider.fontStyles.get(fontStyleId) : null;
            }
            if (zPFontStyle != null) {
                this.webView.setTextSize(zPFontStyle.getFontSize());
            }
        }

        ZPlatformUIProto.ZPTextStyle textStyle3 = zPItemStyle.getTextStyle();
        Number valueOf = textStyle3 != null ? textStyle3.getLineSpacing() : null;
        // Only positive spacing is applied: 0 is skipped, while 1.5 is converted into pixels with
        // the web view's context and used as the line height.
        if (valueOf != null && valueOf.floatValue() > 0.0f) {
            float floatValue = valueOf.floatValue();
            Context context = this.webView.getContext();
            this.webView.setLineHeight(UiUtils.toPixels(floatValue, context));
        }
        ViewStyleHelper.applyViewData(this.webView, this.viewData);
        // Read from the item's own style rather than the style argument, so a style passed in
        // cannot change focusability.
        this.webView.setFocusable(this.item.getStyle().getTextStyle().getIsEditable());
        return Unit.INSTANCE;
    }
}
