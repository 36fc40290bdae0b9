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

import android.content.ActivityNotFoundException;
import android.net.Uri;

import com.zoho.creator.framework.model.ZCApplication;
import com.zoho.creator.framework.utils.URLPair;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.page.model.EmbedComponentInfo;
import com.zoho.creator.ui.page.viewmodel.HTMLPageViewModel;

import org.jsoup.nodes.Element;

public final class ComponentJsBridge {
    public final HtmlPageFragment fragment;

    public ComponentJsBridge(HtmlPageFragment htmlPageFragment, ZCBaseActivity zCBaseActivity) {
        this.fragment = htmlPageFragment;
    }

    @JavascriptInterface
    public final void doAppInviteWithRerrer(String str) {
        str.getClass();
        String m = "https://play.google.com/store/apps/details?id=com.example.app&referrer=".concat(str);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, m);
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
        HTMLPageViewModel componentViewModel = htmlPageFragment.getViewModel();
        // A link that is not a server file gives no request and nothing is downloaded.
        URLPair urlPair = ZCPageUtil.INSTANCE.getCreatorFileDownloadUrlPair(str, componentViewModel.getZcComponent().getZcApp());
        if (urlPair != null) {
            htmlPageFragment.getHostActivity().runOnUiThread(() -> ZCBaseUtilKt.downloadCreatorFile(urlPair, htmlPageFragment.getHostActivity()));
        }
    }

    @JavascriptInterface
    public final void handleClickToOptions(String str) {
        ZCComponentBaseFragment zCComponentBaseFragment = this.fragment;
        // tel:, mailto:, geo: and maps: links go to whichever app handles them.
        zCComponentBaseFragment.getHostActivity().runOnUiThread(() -> {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(str));
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                zCComponentBaseFragment.getHostActivity().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        });
    }

    @JavascriptInterface
    public final void loadComp(int i) {
        String str;
        EmbedComponentInfo componentLink;
        String message;
        String str2;
        HtmlPageFragment htmlPageFragment = this.fragment;
        HTMLPageViewModel zcComponentViewModel = htmlPageFragment.getViewModel();
        if (zcComponentViewModel != null) {
            Element htmlElement = zcComponentViewModel.getButtonElements().get(i);
            if (htmlElement != null) {
                str = htmlElement.tagName();
            } else {
                str = null;
            }
            str2 = "";
            if (str != null) {
                int hashCode = str.hashCode();
                if (hashCode != -1191214428) {
                    if (hashCode == 99473 && str.equals("div")) {
                        str2 = htmlElement.attr("zcDivUrl");
                    }
                } else if (str.equals("iframe")) {
                    str2 = htmlElement.attr("src");
                }
            }
            if (str2 == null || kotlin.text.StringsKt.isBlank(str2)) {
                return;
            }
            HTMLPageViewModel zcComponentViewModel2 = htmlPageFragment.getViewModel();
            if (zcComponentViewModel2 != null) {
                componentLink = zcComponentViewModel2.getComponentsUrlMap().get(str2);
            } else {
                throw new kotlin.UninitializedPropertyAccessException("lateinit property viewModel has not been initialized");
            }
        } else {
            throw new kotlin.UninitializedPropertyAccessException("lateinit property viewModel has not been initialized");
        }
        if (componentLink != null && !str2.contains("/record-edit")) {
            ZCApplication appDetails = componentLink.getZcApplication();
            String str3 = componentLink.getComponentLinkName();
            String str4 = componentLink.getQueryParams();
            HTMLPageViewModel zcComponentViewModel3 = htmlPageFragment.getViewModel();
            if (zcComponentViewModel3 != null) {
                if (zcComponentViewModel3.getComponentFromCache(appDetails, str3, false) == null) {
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
                        HTMLPageViewModel zcComponentViewModel4 = htmlPageFragment.getViewModel();
                        if (zcComponentViewModel4 != null) {
                            message = string + " '" + zcComponentViewModel4.getComponentDisplayName(appDetails, str3) + "'. " + htmlPageFragment.getResources().getString(R.string.permissions_message_contactappowner);
                        } else {
                            throw new kotlin.UninitializedPropertyAccessException("lateinit property viewModel has not been initialized");
                        }
                    }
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
        htmlPageFragment.getHostActivity().runOnUiThread(() -> htmlPageFragment.loadUrlInContainer(str, str2, EmbedContainerType.IFRAME, htmlPageFragment.getViewModel().getEmbedComponentInfo(str)));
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
        // str2 is the ordinal of the window type the page's link asked for, str3 the frame's name
        // for an iframe target.
        ZCOpenUrl.WindowType windowType = ZCOpenUrl.WindowType.values()[Integer.parseInt(str2.trim())];
        zCComponentBaseFragment.getHostActivity().runOnUiThread(() -> OpenUrlUtil.INSTANCE.openUrl(zCComponentBaseFragment.getHostActivity(), zCComponentBaseFragment, str, windowType, str3 != null ? str3 : "", null, 2701, null, false, false));
    }
}
