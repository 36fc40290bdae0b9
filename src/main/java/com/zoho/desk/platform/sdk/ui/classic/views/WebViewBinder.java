/*
 * Builds and binds ContentWebView items. createWebView puts a ContentWebView inside a
 * WebViewContainer, adds both to the parent, wires the click, action and data-binding callbacks,
 * fetches the data for the item key and calls bindWebView. bindWebView compares the incoming data
 * with the previous data held in the view's NavigationData tag. A changed web data bridge is
 * attached and drives the page; without a bridge, the plain data value sets the content, the hint
 * and the URL, and focus and web events go to the config. The new data is then stored back in the
 * tag, so the next bind compares against it.
 */
package com.zoho.desk.platform.sdk.ui.classic.views;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zoho.desk.platform.binder.core.ZPlatformWebViewDataBridge;
import com.zoho.desk.platform.binder.core.action.ZPlatformInputActionBridge;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ZPlatformSDK;
import com.zoho.desk.platform.sdk.navigation.data.NavigationData;
import com.zoho.desk.platform.sdk.ui.classic.ClassicActionBinder;
import com.zoho.desk.platform.sdk.ui.classic.ClassicConfig;
import com.zoho.desk.platform.sdk.ui.classic.ViewLayoutUtils;
import com.zoho.desk.platform.sdk.ui.classic.ViewStyleHelper;
import com.zoho.desk.platform.sdk.ui.classic.webview.ContentWebView;
import com.zoho.desk.platform.sdk.ui.classic.webview.WebViewContainer;
import com.zoho.desk.platform.sdk.ui.util.UiUtils;

import kotlin.jvm.internal.Intrinsics;

public abstract class WebViewBinder {

    public static final void bindWebView(
            ContentWebView webView,
            ZPlatformViewData data,
            WebViewContainer container,
            String viewId,
            String key,
            ClassicConfig viewContext,
            ZPlatformUIProto.ZPItem item
    ) {
        // Styling runs first on every call, including when data is null.
        ViewStyleHelper.applyConditionalItemStyle(item, viewContext, data, new WebViewStyleUpdater(webView, container, item, viewContext, data));

        // Only a NavigationData tag carries previous data. Any other tag makes previousViewData
        // null, so every part of the data is treated as new.
        Object tag = webView.getTag();
        NavigationData navigationData;
        if (tag instanceof NavigationData) {
            navigationData = (NavigationData) tag;
        } else {
            navigationData = null;
        }
        Object storedViewData = navigationData != null ? navigationData.viewData : null;
        ZPlatformViewData previousViewData;
        if (storedViewData instanceof ZPlatformViewData) {
            previousViewData = (ZPlatformViewData) storedViewData;
        } else {
            previousViewData = null;
        }

        if (data != null) {
            Unit bridgeHandled;

            ZPlatformWebViewDataBridge webDataBridge = data.getWebDataBridge();

            if (webDataBridge != null) {

                // The bridge is attached again only when it is not equal to the previous one, so
                // rebinding with the same bridge does not initialise it or load its page a second
                // time.
                if (!Intrinsics.areEqual(previousViewData != null ? previousViewData.getWebDataBridge() : null, webDataBridge)) {
                    attachWebViewBridge(webView, webDataBridge, new WebViewInitCallback(webView));
                }

                // A non-null marker means the bridge path was taken, and the plain-data path below
                // is skipped.
                bridgeHandled = Unit.INSTANCE;
            } else {
                bridgeHandled = null;
            }

            // Without a web data bridge the view is filled from the plain data value.
            if (bridgeHandled == null) {
                // Focus changes are sent to the config's inputActionBridge with this view id and
                // key.
                webView.setOnFocusChangeListener((v, hasFocus) -> onWebViewFocusChanged(viewContext, viewId, key, v, hasFocus));
                ZPlatformViewData.DataValue dataValue = data.getDataValue();
                ZPlatformViewData.DataValue changedDataValue;
                // An equal data value skips setContent and setHint, so rebinding with unchanged
                // data does not reset what the view shows.
                if (Intrinsics.areEqual(previousViewData != null ? previousViewData.getDataValue() : null, dataValue)) {
                    changedDataValue = null;
                } else {
                    changedDataValue = dataValue;
                }

                if (changedDataValue != null) {
                    CharSequence content = changedDataValue.getData();
                    if (content == null) {
                        content = "";
                    }

                    Object rawData = changedDataValue.getRawData();
                    Boolean rawFlag;
                    if (rawData instanceof Boolean) {
                        rawFlag = (Boolean) rawData;
                    } else {
                        rawFlag = null;
                    }
                    // The raw Boolean is passed as the second argument. For example, a raw false
                    // gives setContent(content, false), while a raw String or null falls back to
                    // true.
                    webView.setContent(content, rawFlag != null ? rawFlag : true);

                    String placeHolderData = changedDataValue.getPlaceHolderData();
                    if (placeHolderData == null) {
                        placeHolderData = "";
                    }

                    webView.setHint(placeHolderData);
                }

                ZPlatformViewData.DataValue currentDataValue = data.getDataValue();
                Object currentRawData;
                if (currentDataValue != null) {
                    currentRawData = currentDataValue.getRawData();
                } else {
                    currentRawData = null;
                }

                // A String raw value is loaded as a URL on every bind, even when it is unchanged,
                // and after setContent has already run with flag true.
                if (currentRawData instanceof String) {
                    ZPlatformViewData.DataValue urlDataValue = data.getDataValue();
                    Object url;
                    if (urlDataValue != null) {
                        url = urlDataValue.getRawData();
                    } else {
                        url = null;
                    }

                    webView.loadUrl(String.valueOf(url));
                } else if (previousViewData == null) {
                    webView.loadHtml(null, null);
                }

                // The listener is replaced on every bind, and it reports web view events with this
                // view id and key.
                webView.setWebViewListener(new WebViewEventListener(viewContext, viewId, key));
            }

            // The tag is read again after binding, and the data is stored only in a NavigationData
            // tag. Null data never reaches this point, so the stored data is kept.
            Object currentTag = webView.getTag();
            NavigationData currentNavigationData;
            if (currentTag instanceof NavigationData) {
                currentNavigationData = (NavigationData) currentTag;
            } else {
                currentNavigationData = null;
            }
            if (currentNavigationData != null) {
                currentNavigationData.viewData = data;
            }
        }

        boolean hasTapAction = ViewLayoutUtils.hasTapAction(item);
        ViewLayoutUtils.applyAccessibility(
                webView,
                data != null ? data.getAccessibilityValue() : null,
                ZPlatformSDK.Companion.getConfiguration(viewContext.sdkContext.appId).getAccessibility(),
                hasTapAction
        );
    }


    /**
     * Hands the view over to the bridge. It sets a focus listener that forwards to the bridge,
     * initialises the bridge with the callback, loads the bridge's script and link content, and
     * then installs a listener tied to the bridge. Both listeners replace any that the plain-data
     * path set.
     */
    public static final void attachWebViewBridge(
            ContentWebView editText,
            final ZPlatformWebViewDataBridge bridge,
            final WebViewInitCallback initListener
    ) {
        editText.setOnFocusChangeListener(new BridgeFocusListener(bridge, 0));
        bridge.initialize(initListener);

        editText.loadHtml(bridge.getScriptContent(), bridge.getLinkContent());

        editText.setWebViewListener(new WebViewBridgeListener(bridge));
    }

    /**
     * Does nothing when the config has no inputActionBridge.
     */
    public static final void onWebViewFocusChanged(ClassicConfig classicConfig, String uiItemId, String dataItemId, View view, boolean hasFocus) {
        ZPlatformInputActionBridge inputActionBridge = classicConfig.inputActionBridge;
        if (inputActionBridge != null) {
            inputActionBridge.onFocusChange(uiItemId, dataItemId, hasFocus);
        }
    }

    /**
     * Forwards only the focus flag, and the view argument is not used.
     */
    public static final void onBridgeFocusChanged(final ZPlatformWebViewDataBridge bridge, View v, boolean hasFocus) {
        bridge.onFocusChange(hasFocus);
    }

    /**
     * The parent must already have a Context, and dataProvider must return a ZPlatformViewData or
     * null for the item key; any other type throws ClassCastException.
     */
    public static final void createWebView(
            ZPlatformUIProto.ZPItem item,
            ViewGroup parent,
            String instanceId,
            Function1 dataProvider,
            ClassicConfig viewContext
    ) {
        Context context = parent.getContext();
        WebViewContainer container = new WebViewContainer(context);

        ZPlatformUIProto.ZPSizeAttribute itemSizeAttribute = item.getItemSizeAttribute();
        // The layout params come from the item's size attribute and the parent, and the same call
        // applies padding to the container.
        container.setLayoutParams(ViewLayoutUtils.applyPaddingAndCreateParams(container, itemSizeAttribute, parent));
        container.setClickable(true);
        // The container is left out of accessibility, because bindWebView applies accessibility to
        // the web view.
        container.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

        ContentWebView webView = new ContentWebView(context);
        webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // The tag starts as the item key String. bindWebView reads previous data only from a
        // NavigationData tag.
        webView.setTag(item.getKey());
        ClassicActionBinder.bindActions(webView, viewContext);

        parent.addView(container);
        container.addView(webView);
        // Index 0 selects the release branch of WebViewClickListener.
        container.setOnClickListener(new WebViewClickListener(webView, 0));

        String actionKey = item.getKey();
        // A WebViewDataBinder is registered for the item key, so this web view can be bound again
        // later.
        ClassicActionBinder.bindWebViewAction(webView, actionKey, viewContext, instanceId, new WebViewDataBinder(webView, instanceId, viewContext, container, item));

        String dataKey = item.getKey();
        ZPlatformViewData data = (ZPlatformViewData) dataProvider.invoke(dataKey);
        String itemKey = item.getKey();
        bindWebView(webView, data, container, instanceId, itemKey, viewContext, item);
    }

    /**
     * Focuses the content and then releases the view; the parent argument is not used.
     */
    public static final void releaseWebView(ContentWebView webView, View parent) {
        webView.focusContent();
        UiUtils.releaseView(webView);
    }

}
