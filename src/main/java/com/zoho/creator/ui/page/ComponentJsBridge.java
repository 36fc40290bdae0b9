package com.zoho.creator.ui.page;

import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.zoho.creator.framework.model.components.ZCOpenUrl;
import com.zoho.creator.ui.base.OpenUrlUtil;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCComponentBaseFragment;
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil;
import com.zoho.creator.ui.page.model.EmbedContainerType;

import java.util.List;
import java.util.Locale;

import unnamed.ActionLogger;
import unnamed.AppDetails;
import unnamed.ApiRequestHelper;
import unnamed.ComponentLink;
import unnamed.ComponentViewModel;
import unnamed.DelayedAction2;
import unnamed.HtmlElement;
import unnamed.HttpRequest;
import unnamed.UiTaskRunnable;
import unnamed.ZcComponentViewModel;

public final class ComponentJsBridge {
    public final HtmlPageFragment fragment;

    public ComponentJsBridge(HtmlPageFragment htmlPageFragment, ZCBaseActivity zCBaseActivity) {
        this.fragment = htmlPageFragment;
    }

    @JavascriptInterface
    public final void doAppInviteWithRerrer(String str) {
        str.getClass();
        String m = "https://play.google.com/store/apps/details?id=com.example.app&referrer=".concat(str);
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.TEXT", m);
        ZCComponentBaseFragment zCComponentBaseFragment = this.fragment;
        zCComponentBaseFragment.getHostActivity().startActivity(Intent.createChooser(intent, zCComponentBaseFragment.getHostActivity().getResources().getString(R.string.recordlisting_action_chooserdialog_label_shareusing)));
    }

    @JavascriptInterface
    public final void doHtmlContentPrint(String str, String str2, String str3, String str4, String str5) {
        str3.getClass();
        this.fragment.runPrintOrPdf(str3, null);
    }

    @JavascriptInterface
    public final void downloadCreatorImage(String str) {
        List list = EmbedPageHelper.componentPrefixes;
        HtmlPageFragment htmlPageFragment = this.fragment;
        ComponentViewModel componentViewModel = htmlPageFragment.viewModel4;
        if (componentViewModel != null) {
            HttpRequest httpRequest = ApiRequestHelper.createImageRequest(componentViewModel.getComponentState().appInfo, str);
            if (httpRequest != null) {
                htmlPageFragment.getHostActivity().runOnUiThread(new DelayedAction2(22, htmlPageFragment, httpRequest));
            }
            return;
        }
        throw new kotlin.UninitializedPropertyAccessException("lateinit property viewModel has not been initialized");
    }

    @JavascriptInterface
    public final void handleClickToOptions(String str) {
        ZCComponentBaseFragment zCComponentBaseFragment = this.fragment;
        zCComponentBaseFragment.getHostActivity().runOnUiThread(new DelayedAction2(23, str, zCComponentBaseFragment));
    }

    @JavascriptInterface
    public final void loadComp(int i) {
        String str;
        ComponentLink componentLink;
        String message;
        String str2;
        HtmlPageFragment htmlPageFragment = this.fragment;
        ZcComponentViewModel zcComponentViewModel = htmlPageFragment.viewModel4;
        if (zcComponentViewModel != null) {
            HtmlElement htmlElement = (HtmlElement) zcComponentViewModel.htmlElements.get(i);
            if (htmlElement != null) {
                str = htmlElement.getTagName();
            } else {
                str = null;
            }
            str2 = "";
            if (str != null) {
                int hashCode = str.hashCode();
                if (hashCode != -1191214428) {
                    if (hashCode == 99473 && str.equals("div")) {
                        str2 = htmlElement.getAttribute("zcDivUrl");
                    }
                } else if (str.equals("iframe")) {
                    str2 = htmlElement.getAttribute("src");
                }
            }
            if (str2 == null || kotlin.text.StringsKt.isBlank(str2)) {
                return;
            }
            ZcComponentViewModel zcComponentViewModel2 = htmlPageFragment.viewModel4;
            if (zcComponentViewModel2 != null) {
                componentLink = (ComponentLink) zcComponentViewModel2.linkInfoByUrl.get(str2);
            } else {
                throw new kotlin.UninitializedPropertyAccessException("lateinit property viewModel has not been initialized");
            }
        } else {
            throw new kotlin.UninitializedPropertyAccessException("lateinit property viewModel has not been initialized");
        }
        if (componentLink != null && !str2.contains("/record-edit")) {
            AppDetails appDetails = componentLink.appDetails;
            String str3 = componentLink.componentLinkName;
            String str4 = componentLink.urlParams;
            ZcComponentViewModel zcComponentViewModel3 = htmlPageFragment.viewModel4;
            if (zcComponentViewModel3 != null) {
                if (zcComponentViewModel3.findComponent(appDetails, str3, false) == null) {
                    String lowerCase = str4.toLowerCase(Locale.ROOT);
                    lowerCase.getClass();
                    if (lowerCase.contains("reclinkid")) {
                        String lowerCase2 = str4.toLowerCase(Locale.ROOT);
                        lowerCase2.getClass();
                        // a record link that also names a view is loaded without the access dialog
                        if (lowerCase2.contains("viewlinkname")) {
                            String normalizeUrl = HtmlPageFragment.normalizeUrl(str2);
                            openInNewWindow(htmlPageFragment, normalizeUrl);
                            return;
                        }
                    }
                    ZCBaseActivity hostActivity = htmlPageFragment.getHostActivity();
                    if (str3.length() == 0) {
                        message = htmlPageFragment.getResources().getString(R.string.permissions_message_youarenotallowedtoaccess) + " " + htmlPageFragment.getResources().getString(R.string.permissions_message_contactappowner);
                    } else {
                        String string = htmlPageFragment.getResources().getString(R.string.permissions_message_youarenotallowedtoaccess);
                        ZcComponentViewModel zcComponentViewModel4 = htmlPageFragment.viewModel4;
                        if (zcComponentViewModel4 != null) {
                            message = string + " '" + zcComponentViewModel4.getComponentDisplayName(appDetails, str3) + "'. " + htmlPageFragment.getResources().getString(R.string.permissions_message_contactappowner);
                        } else {
                            throw new kotlin.UninitializedPropertyAccessException("lateinit property viewModel has not been initialized");
                        }
                    }
                    ActionLogger actionLogger = ZCBaseUtil.croutonConfiguration;
                    AlertDialogUtil.createSimpleDialog(hostActivity, message, "", false);
                    return;
                }
                String normalizeUrl2 = HtmlPageFragment.normalizeUrl(str2);
                openInNewWindow(htmlPageFragment, normalizeUrl2);
                return;
            }
            throw new kotlin.UninitializedPropertyAccessException("lateinit property viewModel has not been initialized");
        }
        String normalizeUrl3 = HtmlPageFragment.normalizeUrl(str2);
        openInNewWindow(htmlPageFragment, normalizeUrl3);
    }

    @JavascriptInterface
    public final void loadComponentInInlineIframe(String str, String str2) {
        str.getClass();
        str2.getClass();
        HtmlPageFragment htmlPageFragment = this.fragment;
        htmlPageFragment.getHostActivity().runOnUiThread(() -> htmlPageFragment.loadUrlInContainer(str2, str, EmbedContainerType.IFRAME, htmlPageFragment.getViewModel().getEmbedComponentInfo(str2)));
    }

    /**
     * Opens the url in a new window on the UI thread, with request code 2701 and no action handler.
     */
    private static void openInNewWindow(HtmlPageFragment htmlPageFragment, String url) {
        htmlPageFragment.getHostActivity().runOnUiThread(() -> OpenUrlUtil.INSTANCE.openUrl(htmlPageFragment.getHostActivity(), htmlPageFragment, url, ZCOpenUrl.WindowType.NEW_WINDOW, "", null, 2701, null, false, false));
    }

    @JavascriptInterface
    public final void loadUrl(String str, String str2, String str3) {
        str.getClass();
        ZCComponentBaseFragment zCComponentBaseFragment = this.fragment;
        zCComponentBaseFragment.getHostActivity().runOnUiThread(new UiTaskRunnable(zCComponentBaseFragment, str, str2, str3, 7));
    }
}
