/*
 * Implements PageModuleUIHelper for the "page" module. It maps page component types to
 * PageActivity, supplies the state restoration and print helpers, and builds the chart HTML page.
 * When a page is shown as a popup, links opened inside it are queued on an
 * EmbedContainerHelperForPopup that handleLink fetches through a key in the activity intent.
 * getPageTitle returns the key the root page publishes for that helper. handlePageAction adds a
 * callback listener to a PageActivity and showPage takes it off again.
 */
package com.zoho.creator.ui.page;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.zoho.creator.framework.model.components.ZCComponent;
import com.zoho.creator.framework.model.components.ZCComponentType;
import com.zoho.creator.framework.model.components.ZCOpenUrl;
import com.zoho.creator.framework.model.components.ZCOpenUrl.WindowType;
import com.zoho.creator.ui.base.ComponentPrintHelper;
import com.zoho.creator.ui.base.CustomActivityCallbackListener;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCTaskInvoker;
import com.zoho.creator.ui.base.interfaces.PageModuleUIHelper;
import com.zoho.creator.ui.base.interfaces.SignOutCallbackForModule;
import com.zoho.creator.ui.base.staterestoration.interfaces.StateRestorationModuleHelper;

import com.zoho.creator.ui.page.model.EmbedContainerType;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import unnamed.HostActivity;
import unnamed.PageStateRestorationHelper;

public final class PageModuleHelper implements PageModuleUIHelper {
    @Override
    public final void setTaskInvoker(ZCTaskInvoker zCTaskInvoker) {
        zCTaskInvoker.getClass();
    }

    @Override
    public final Class getActivityClass(ZCComponentType componentType) {
        // Only ZML_PAGE and PAGE components open in PageActivity; every other type gets null.
        if (componentType != ZCComponentType.ZML_PAGE && componentType != ZCComponentType.PAGE) {
            return null;
        }
        return PageActivity.class;
    }

    @Override
    public final StateRestorationModuleHelper getStateRestorationHelper() {
        return PageStateRestorationHelper.INSTANCE;
    }

    @Override
    public final String getModuleName() {
        return "page";
    }

    /**
     * Returns true only when the link was queued for an embed or iframe of the popup page; a blank
     * url, a window not opened as a popup, a missing or wrongly typed shared helper, or a target
     * the helper rejects all give false.
     */
    @Override
    public final boolean handleLink(HostActivity hostActivity, String url, WindowType openTarget, String frameName) {
        hostActivity.getClass();
        openTarget.getClass();
        if (url == null || StringsKt.isBlank(url)) {
            return false;
        }
        List list = EmbedPageHelper.componentPrefixes;
        ZCBaseUtilKt zCBaseUtilKt = ZCBaseUtilKt.INSTANCE;
        Intent intent = hostActivity.getIntent();
        // Both intent extras are needed: openAsPopup set to true and a key that resolves to a
        // shared EmbedContainerHelperForPopup; anything else leaves the queue null.
        boolean openAsPopup = intent != null ? intent.getBooleanExtra("openAsPopup", false) : false;
        EmbedContainerHelperForPopup pendingActionQueue = null;
        if (openAsPopup) {
            Intent intent2 = hostActivity.getIntent();
            String popupHelperKey = intent2 != null ? intent2.getStringExtra("IFRAME_HELPER_OBJECT_KEY_FOR_POPUP") : null;
            if (popupHelperKey != null) {
                Object sharedObject = ZCBaseUtil.INSTANCE.getSharedObject(popupHelperKey);
                if (sharedObject instanceof EmbedContainerHelperForPopup) {
                    pendingActionQueue = (EmbedContainerHelperForPopup) sharedObject;
                }
            }
        }
        if (pendingActionQueue != null) {
            // For same- or parent-window links, the embed id comes from the url and the container
            // type is DEFAULT; a url without an embed id, or an add the helper rejects, falls
            // through to false.
            if (openTarget == WindowType.SAME_WINDOW || openTarget == WindowType.PARENT_WINDOW) {
                String extractEmbedId = EmbedPageHelper.extractEmbedId(url);
                // a link loaded into one of the page's embeds is kept for that embed; an action
                // for the same target replaces the queued one
                if (extractEmbedId != null && pendingActionQueue.addPendingContainerOpenUrl(extractEmbedId, EmbedContainerType.DEFAULT, url)) {
                    return true;
                }
            }
            // IFRAME links are keyed by the frame name rather than by an id from the url, so a
            // null or blank frame name means nothing is queued.
            if (openTarget == WindowType.IFRAME && frameName != null && !StringsKt.isBlank(frameName)) {
                if (pendingActionQueue.addPendingContainerOpenUrl(frameName, EmbedContainerType.IFRAME, url)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the chart page for chartData with an empty chart config; with isInitialLoad true,
     * the third argument of loadZCChart is false.
     */
    @Override
    public final String getLocalizedText(String chartData, boolean isInitialLoad) {
        return buildChartHtmlForLoad(chartData, "", isInitialLoad);
    }

    /**
     * The chart page for chartData: loadZCChart's third argument is true on reloads and false on
     * the first load; chartConfig is placed into the script as-is. Each "/" of the data becomes
     * "\\/", so a "</script>" in the data cannot end the tag early, and the chart is drawn once its
     * holder has a width above zero (retried every 50 ms), since charts measured at zero width
     * render empty.
     */
    private static String buildChartHtmlForLoad(String chartData, String chartConfig, boolean isInitialLoad) {
        // The boolean is joined in by string concatenation, so the script holds the literal true
        // or false.
        String loadCall = "ZCPageChart.loadZCChart(holder[0],config," + (!isInitialLoad) + ',' + chartConfig + ");";
        return "<html>\n<head>\n    <meta name=\"viewport\" content=\"initial-scale=1.0\"/>\n    <title>Chart</title>\n    <script src=\"file:///android_asset/jquery.js\"></script>\n    <script src=\"file:///android_asset/d3.min.js\"></script>\n    <script src=\"file:///android_asset/zc.min.js\"></script>\n    <script src=\"file:///android_asset/pagechart.js\"></script>\n    <style>\n         body{ margin:0px; padding:0px; } .zcMobileUI .canvas-property { border: 0!important; box-shadow: none!important; }\n    </style>\n</head>\n<body>\n<div class='zpAlignPos zcMobileUI' style=''></div>\n<div class='zc-pb-elem-hdr-container'>\n    <div class='zc-pb-elem-title-container' style='display:none'><span class='zc-pb-elem-title-val'\n                                                                       style='' selectable='title'\n                                                                       fsize='4'> Title </span>\n    </div>\n</div>\n<script>\n     (function initChart() {       var holder = $(\".zpAlignPos\"); holder.css(\"height\",\"100%\");       var width = holder.css(\"width\");       if (!width || width === \"0px\" || parseFloat(width) <= 0) { setTimeout(initChart, 50); return; }       holder.css(\"width\", width);       var config = JSON.stringify("
                + chartData.replace("/", "\\/") + ");       " + loadCall + "     })();\n</script>\n</body>\n</html>";
    }

    /**
     * Looks first for the fragment in the activity's fragment_place container and falls back to
     * the given fragment's root page; the result is the popup helper key, not a display title, and
     * is null when neither lookup yields a PageBaseFragment.
     */
    @Override
    public final String getPageTitle(HostActivity hostActivity, Fragment fragment) {
        hostActivity.getClass();
        List list = EmbedPageHelper.componentPrefixes;
        Fragment rootFragment;
        if (hostActivity instanceof ZCBaseActivity) {
            rootFragment = ((ZCBaseActivity) hostActivity).getSupportFragmentManager().findFragmentById(R.id.fragment_place);
        } else {
            rootFragment = null;
        }
        if (rootFragment == null && (fragment instanceof PageBaseFragment)) {
            rootFragment = ((PageBaseFragment) fragment).getRootPage();
        }
        if (rootFragment instanceof PageBaseFragment) {
            // The root page collects its embed containers and publishes the popup helper's key.
            return ((PageBaseFragment) rootFragment).getIframeHelperInstanceKeyForPopupOpenUrl();
        }
        return null;
    }

    @Override
    public final SignOutCallbackForModule getSignOutCallback() {
        return null;
    }

    /**
     * Returns true only for a PageActivity, whose callback list then holds the listener until
     * showPage removes it.
     */
    @Override
    public final boolean handlePageAction(ZCBaseActivity zCBaseActivity, CustomActivityCallbackListener pageCallback) {
        if (zCBaseActivity instanceof PageActivity) {
            ((PageActivity) zCBaseActivity).callbackListeners.add(pageCallback);
            return true;
        }
        return false;
    }

    @Override
    public final boolean isPageSupported(ZCComponent viewComponent) {
        String queryString = viewComponent.getQueryString();
        // The match is case-sensitive, so only the exact "ZCPageSearchText=" parameter counts; a
        // null query string gives false.
        if (queryString != null && StringsKt.contains(queryString, "ZCPageSearchText=", false)) {
            return true;
        }
        return false;
    }

    @Override
    public final void showPage(ZCBaseActivity zCBaseActivity, CustomActivityCallbackListener pageCallback) {
        pageCallback.getClass();
        if (zCBaseActivity instanceof PageActivity) {
            ((PageActivity) zCBaseActivity).callbackListeners.remove(pageCallback);
        }
    }

    public final ComponentPrintHelper getPrintHelper(ZCBaseActivity zCBaseActivity, Fragment fragment) {
        zCBaseActivity.getClass();
        fragment.getClass();
        // A new PagePrintHelper bound to the given activity and fragment is created on each call.
        PagePrintHelper pagePrintHelper = new PagePrintHelper(zCBaseActivity, fragment);
        return pagePrintHelper;
    }

    @Override
    public final Toolbar createToolbar(ZCBaseActivity zCBaseActivity) {
        if (zCBaseActivity instanceof PageActivity) {
            // On a PageActivity the toolbar view has to exist and be a Toolbar: a missing view
            // fails the getClass check and another view type fails the cast; other activities get
            // null.
            View findViewById = zCBaseActivity.findViewById(R.id.toolBarStartScreen);
            findViewById.getClass();
            return (Toolbar) findViewById;
        }
        return null;
    }
}
