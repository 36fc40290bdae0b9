/*
 * Receives calls from the scripts of an HtmlPageFragment's WebView through @JavascriptInterface
 * methods and turns them into Android actions: sharing an invite link, printing, downloading a
 * file, opening external links, opening embedded components or urls, and loading a url into an
 * inline iframe container. WebView runs these methods on a background thread, not the UI thread.
 * For that reason, the methods that open urls, downloads or containers post that work with
 * runOnUiThread on the fragment's host activity. Where a method starts with getClass calls on its
 * arguments, a null argument fails with a NullPointerException before any work is done.
 */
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
    /**
     * Every method works through this fragment, using its view model, its host activity or its
     * print routine.
     */
    public final HtmlPageFragment fragment;

    public ComponentJsBridge(HtmlPageFragment htmlPageFragment, ZCBaseActivity zCBaseActivity) {
        this.fragment = htmlPageFragment;
    }

    @JavascriptInterface
    public final void doAppInviteWithRerrer(String referrer) {
        referrer.getClass();
        // The referrer is appended as-is to a fixed store link, and the result is shared as plain
        // text through the system chooser, titled with the localized share-using label.
        String shareText = "https://play.google.com/store/apps/details?id=com.example.app&referrer=".concat(referrer);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, shareText);
        ZCComponentBaseFragment zCComponentBaseFragment = this.fragment;
        zCComponentBaseFragment.getHostActivity().startActivity(Intent.createChooser(intent, zCComponentBaseFragment.getHostActivity().getResources().getString(R.string.recordlisting_action_chooserdialog_label_shareusing)));
    }

    @JavascriptInterface
    public final void doHtmlContentPrint(String str, String str2, String action, String str4, String str5) {
        // Only the action argument is used; it is passed to runPrintOrPdf with null as the second
        // argument.
        action.getClass();
        this.fragment.runPrintOrPdf(action, null);
    }

    @JavascriptInterface
    public final void downloadCreatorImage(String url) {
        List list = EmbedPageHelper.componentPrefixes;
        HtmlPageFragment htmlPageFragment = this.fragment;
        HTMLPageViewModel componentViewModel = htmlPageFragment.getViewModel();
        // A link that is not a server file gives no request and nothing is downloaded.
        URLPair urlPair = ZCPageUtil.INSTANCE.getCreatorFileDownloadUrlPair(url, componentViewModel.getZcComponent().getZcApp());
        // The download itself is started on the UI thread with the host activity.
        if (urlPair != null) {
            htmlPageFragment.getHostActivity().runOnUiThread(() -> ZCBaseUtilKt.downloadCreatorFile(urlPair, htmlPageFragment.getHostActivity()));
        }
    }

    @JavascriptInterface
    public final void handleClickToOptions(String url) {
        ZCComponentBaseFragment zCComponentBaseFragment = this.fragment;
        // tel:, mailto:, geo: and maps: links go to whichever app handles them.
        zCComponentBaseFragment.getHostActivity().runOnUiThread(() -> {
            try {
                // Clearing component and selector leaves the intent resolved only by its data and
                // the BROWSABLE category, so the link opens only in an activity that declares
                // itself browsable; when none matches, ActivityNotFoundException is logged and
                // nothing opens.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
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
    public final void loadComp(int buttonIndex) {
        String tagName;
        EmbedComponentInfo componentLink;
        String message;
        String componentUrl;
        HtmlPageFragment htmlPageFragment = this.fragment;
        HTMLPageViewModel zcComponentViewModel = htmlPageFragment.getViewModel();
        // A missing view model raises UninitializedPropertyAccessException here and at each later
        // read, so this method cannot do anything before the fragment has its view model.
        if (zcComponentViewModel != null) {
            // buttonIndex is a position in the view model's list of button elements; only a div
            // (url from its zcDivUrl attribute) or an iframe (url from src) yields a url, and any
            // other element or a blank url ends the call without action.
            Element htmlElement = zcComponentViewModel.getButtonElements().get(buttonIndex);
            if (htmlElement != null) {
                tagName = htmlElement.tagName();
            } else {
                tagName = null;
            }
            componentUrl = "";
            if (tagName != null) {
                // The hash comparison only gates the equals test; the tag name must still equal
                // "div" or "iframe" exactly.
                int hashCode = tagName.hashCode();
                if (hashCode != -1191214428) {
                    if (hashCode == 99473 && tagName.equals("div")) {
                        componentUrl = htmlElement.attr("zcDivUrl");
                    }
                } else if (tagName.equals("iframe")) {
                    componentUrl = htmlElement.attr("src");
                }
            }
            if (componentUrl == null || kotlin.text.StringsKt.isBlank(componentUrl)) {
                return;
            }
            HTMLPageViewModel zcComponentViewModel2 = htmlPageFragment.getViewModel();
            if (zcComponentViewModel2 != null) {
                // The embed info registered for this exact url decides whether an access check
                // applies below.
                componentLink = zcComponentViewModel2.getComponentsUrlMap().get(componentUrl);
            } else {
                throw new kotlin.UninitializedPropertyAccessException("lateinit property viewModel has not been initialized");
            }
        } else {
            throw new kotlin.UninitializedPropertyAccessException("lateinit property viewModel has not been initialized");
        }
        // Without registered embed info, or for a url containing "/record-edit", the url is opened
        // in a new window straight away with no access check.
        if (componentLink != null && !componentUrl.contains("/record-edit")) {
            ZCApplication appDetails = componentLink.getZcApplication();
            String componentLinkName = componentLink.getComponentLinkName();
            String queryParams = componentLink.getQueryParams();
            HTMLPageViewModel zcComponentViewModel3 = htmlPageFragment.getViewModel();
            if (zcComponentViewModel3 != null) {
                // A component found in the view model's cache is opened; a missing one leads
                // either to the record-link case below or to the not-allowed dialog.
                if (zcComponentViewModel3.getComponentFromCache(appDetails, componentLinkName, false) == null) {
                    // Locale.ROOT makes the lowercasing independent of the device language, so the
                    // "reclinkid" and "viewlinkname" checks match any letter case the same way on
                    // every device.
                    String lowerCase = queryParams.toLowerCase(Locale.ROOT);
                    lowerCase.getClass();
                    if (lowerCase.contains("reclinkid")) {
                        String lowerCase2 = queryParams.toLowerCase(Locale.ROOT);
                        lowerCase2.getClass();
                        // a record link that also names a view is loaded without the access dialog
                        if (lowerCase2.contains("viewlinkname")) {
                            openInNewWindow(htmlPageFragment, HtmlPageFragment.normalizeUrl(componentUrl));
                            return;
                        }
                    }
                    ZCBaseActivity hostActivity = htmlPageFragment.getHostActivity();
                    // With no link name, the message is the not-allowed text and the contact-owner
                    // text joined by a space; otherwise the component's display name is quoted
                    // between them, e.g. the not-allowed text, then 'Orders'., then the
                    // contact-owner text.
                    if (componentLinkName.length() == 0) {
                        message = htmlPageFragment.getResources().getString(R.string.permissions_message_youarenotallowedtoaccess) + " " + htmlPageFragment.getResources().getString(R.string.permissions_message_contactappowner);
                    } else {
                        String string = htmlPageFragment.getResources().getString(R.string.permissions_message_youarenotallowedtoaccess);
                        HTMLPageViewModel zcComponentViewModel4 = htmlPageFragment.getViewModel();
                        if (zcComponentViewModel4 != null) {
                            message = string + " '" + zcComponentViewModel4.getComponentDisplayName(appDetails, componentLinkName) + "'. " + htmlPageFragment.getResources().getString(R.string.permissions_message_contactappowner);
                        } else {
                            throw new kotlin.UninitializedPropertyAccessException("lateinit property viewModel has not been initialized");
                        }
                    }
                    AlertDialogUtil.createSimpleDialog(hostActivity, message, "", false);
                    return;
                }
                openInNewWindow(htmlPageFragment, HtmlPageFragment.normalizeUrl(componentUrl));
                return;
            }
            throw new kotlin.UninitializedPropertyAccessException("lateinit property viewModel has not been initialized");
        }
        openInNewWindow(htmlPageFragment, HtmlPageFragment.normalizeUrl(componentUrl));
    }

    @JavascriptInterface
    public final void loadComponentInInlineIframe(String url, String containerName) {
        // The url is loaded on the UI thread into the container with this name as an IFRAME
        // container, together with the embed info the view model holds for the same url.
        url.getClass();
        containerName.getClass();
        HtmlPageFragment htmlPageFragment = this.fragment;
        htmlPageFragment.getHostActivity().runOnUiThread(() -> htmlPageFragment.loadUrlInContainer(url, containerName, EmbedContainerType.IFRAME, htmlPageFragment.getViewModel().getEmbedComponentInfo(url)));
    }

    /**
     * Opens the url in a new window on the UI thread, with request code 2701 and no action handler.
     */
    private static void openInNewWindow(HtmlPageFragment htmlPageFragment, String url) {
        htmlPageFragment.getHostActivity().runOnUiThread(() -> OpenUrlUtil.INSTANCE.openUrl(htmlPageFragment.getHostActivity(), htmlPageFragment, url, ZCOpenUrl.WindowType.NEW_WINDOW, "", null, 2701, null, false, false));
    }

    @JavascriptInterface
    public final void loadUrl(String url, String windowTypeOrdinal, String frameName) {
        url.getClass();
        ZCComponentBaseFragment zCComponentBaseFragment = this.fragment;
        // windowTypeOrdinal is the ordinal of the window type the page's link asked for, frameName the frame's name
        // for an iframe target.
        ZCOpenUrl.WindowType windowType = ZCOpenUrl.WindowType.values()[Integer.parseInt(windowTypeOrdinal.trim())];
        // A null frameName is passed on as an empty string; request code 2701 is the same one
        // openInNewWindow uses.
        zCComponentBaseFragment.getHostActivity().runOnUiThread(() -> OpenUrlUtil.INSTANCE.openUrl(zCComponentBaseFragment.getHostActivity(), zCComponentBaseFragment, url, windowType, frameName != null ? frameName : "", null, 2701, null, false, false));
    }
}
