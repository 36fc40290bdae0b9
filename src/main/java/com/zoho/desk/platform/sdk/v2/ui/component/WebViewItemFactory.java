/*
 * Builds a web-view item inside its parent and wires it to the screen. createItemView wraps a
 * ContentWebView in a clickable WebViewContainer, adds both to the parent and applies the item's
 * conditional style once. It then optionally attaches rich-text state from the screen's web-view
 * data provider. Finally it binds the data listeners and passes the component data to the caller's
 * prepare step. resetWebView focuses the web content and opens the soft keyboard on it.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.jvm.functions.Function0;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.data.ComponentData;
import com.zoho.desk.platform.sdk.data.WebViewData;
import com.zoho.desk.platform.sdk.ui.classic.ClassicActionBinder;
import com.zoho.desk.platform.sdk.ui.classic.ViewLayoutUtils;
import com.zoho.desk.platform.sdk.ui.classic.views.WebViewClickListener;
import com.zoho.desk.platform.sdk.ui.classic.webview.ContentWebView;
import com.zoho.desk.platform.sdk.ui.classic.webview.WebViewContainer;
import com.zoho.desk.platform.sdk.ui.util.UiUtils;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ActionBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ComponentUtils;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentData;
import com.zoho.desk.platform.sdk.v2.ui.component.util.SelectionActionModeCallback;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ViewAttachListener2;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ViewGenerationData;
import com.zoho.desk.platform.sdk.v2.ui.component.util.WebViewStyleBinder;

import java.util.Objects;

import unnamed.ResultHolder2;
import unnamed.ViewStateStore;

public abstract class WebViewItemFactory {

    /**
     * Requires non-null generation data; its parent, item and screen data drive every step below.
     */
    public static void createItemView(ViewGenerationData data) {
        data.getClass();
        ViewGroup parent = data.parent;
        ZPlatformUIProto.ZPItem item = data.item;
        ScreenComponentData screenComponentData = data.componentListener;
        // The container takes the parent's context, and requireNonNull throws if that context is
        // null.
        WebViewContainer webViewContainer = new WebViewContainer(Objects.requireNonNull(parent.getContext()));
        // Layout params and padding are derived from the item's size attributes relative to the
        // parent.
        webViewContainer.setLayoutParams(ViewLayoutUtils.applyPaddingAndCreateParams(webViewContainer, item.getItemSizeAttribute(), data.parent));
        webViewContainer.setClickable(true);
        // Only the container itself is marked not important for accessibility; the inner web view
        // is still reported on its own.
        webViewContainer.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        ContentWebView webView = new ContentWebView(parent.getContext());
        // The id is the key's hashCode, the same rule ConstraintLayoutPositioner uses to find a
        // child, so positioning by item key targets this web view.
        webView.setId(item.getKey().hashCode());
        // The web view spans the container's full width, and its height follows the content.
        webView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));

        // Editing is only ever switched on here; a non-editable style leaves the view's default in
        // place.
        if (item.getStyle().getTextStyle().getIsEditable()) {
            webView.setIsEditable(true);
        }

        webView.setPlatformV2$ui_builder_sdk_release(true);

        // Actions are bound before either view joins the hierarchy.
        ClassicActionBinder.bindActions(webView, screenComponentData);
        // The container is attached to the parent before the web view is added into it.
        data.parent.addView(webViewContainer);
        webViewContainer.addView(webView);
        // Taps on the container are routed through a WebViewClickListener built for the inner web
        // view.
        webViewContainer.setOnClickListener(new WebViewClickListener(webView, 1));

        // The item data provider must return non-null data; the getClass() on the next line throws
        // otherwise.
        ComponentData componentData = (ComponentData) screenComponentData.itemDataProvider.invoke(item);
        componentData.getClass();
        String conditionalValue = componentData.getConditionalValue();
        WebViewStyleBinder binder = new WebViewStyleBinder(webViewContainer, item, componentData, webView, screenComponentData);
        // The style is applied once at creation. Later reapplications go through the
        // WebViewConditionalUpdater registered with the listeners below.
        ComponentUtils.applyConditionalStyle(item, screenComponentData, conditionalValue, binder);

        WebViewData webViewData = null;
        // The web-view data provider is optional. When it is absent or returns null, no rich-text
        // state or attach listener is set up.
        Function0 function0 = screenComponentData.webViewDataProvider;
        if (function0 != null) {
            webViewData = (WebViewData) function0.invoke();
        }

        WebViewData zpRichText = webViewData;
        if (zpRichText != null) {
            ViewStateStore viewStateStore = screenComponentData.stateStore;
            WebViewDetachListener detachListener = new WebViewDetachListener(webView);
            SelectionActionModeCallback selectionActionModeCallback = ActionBinder.defaultCallback;
            viewStateStore.getClass();
            ResultHolder2 resultHolder = new ResultHolder2(0);
            ViewAttachListener2 attachListener = new ViewAttachListener2(resultHolder, zpRichText, viewStateStore, detachListener);
            // The listener is run once immediately and then registered, so it acts both now and on
            // every later attach of the web view to a window.
            attachListener.onViewAttachedToWindow(webView);
            webView.addOnAttachStateChangeListener(attachListener);
        }

        ViewGenerationData viewGenData = data;
        ScreenComponentData componentListener = screenComponentData;
        // the last argument marks which optional arguments keep their defaults
        ComponentData.bindListeners(componentData, webViewContainer, componentListener.stateStore,
                new WebViewClickHandler(webViewContainer),
                new WebViewLongClickHandler(webViewContainer),
                new WebViewConditionalHandler(webView, webViewContainer, item, componentListener, componentData),
                new WebViewHeightHandler(webViewContainer),
                new WebViewAccessibilityHandler(webView, componentListener),
                new WebViewFocusHandler(webView),
                new WebViewConditionalUpdater(webView, webViewContainer, item, componentListener, componentData),
                null, null, null,
                new WebViewDataHandler(webView, item, zpRichText),
                null,
                56832);

        // Runs last, after every listener is bound, with the same component data that the style
        // and listeners use.
        viewGenData.prepareData.invoke(componentData);
    }

    /**
     * Focus is moved to the content before the keyboard is requested, so the keyboard opens for
     * the focused web content.
     */
    public static void resetWebView(ContentWebView contentWebView, View view) {
        // A null web view throws NullPointerException here, before focus or the keyboard is
        // touched.
        contentWebView.getClass();
        contentWebView.focusContent();
        UiUtils.showKeyboard(contentWebView);
    }
}
