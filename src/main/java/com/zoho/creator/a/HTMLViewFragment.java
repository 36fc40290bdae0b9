/*
 * Renders a ZCHtmlView page inside a fragment and turns the components embedded in it into
 * tappable buttons, in-page iframe targets or native inline views. Loading runs as a small state
 * machine through a ZCAsyncTask. doInBackground fetches the markup (or takes a ZML string), cleans
 * it and rewrites it with jsoup, then either serialises it or splits it into WebView chunks and
 * inline elements. onPostExecute then builds the views. Page JavaScript calls back through the
 * JavaScriptInterface bridge, which looks up the elements and parsed URL details stored during the
 * rewrite in hashMapForTagElements and creatorComponentsElementsMapping. Named iframes act as
 * targets that links can fill later, and they are found through a chain of ZCPageInlineHelper
 * parents.
 */
package com.zoho.creator.a;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zoho.android.zmlpagebuilder.util.CustomWebView;
import com.zoho.creator.a.ViewFragment.InlineReportHelper;
import com.zoho.creator.a.ZCPageUtil.ZCPageInlineHelper;
import com.zoho.creator.jframework.JSONParser;
import com.zoho.creator.jframework.ZCApplication;
import com.zoho.creator.jframework.ZCComponent;
import com.zoho.creator.jframework.ZCException;
import com.zoho.creator.jframework.ZCHtmlTag;
import com.zoho.creator.jframework.ZCHtmlView;
import com.zoho.creator.jframework.ZCOpenUrl;
import com.zoho.creator.jframework.ZCSection;
import com.zoho.creator.jframework.ZCTheme;
import com.zoho.creator.jframework.ZCURL;
import com.zoho.creator.jframework.ZCView;
import com.zoho.creator.jframework.ZOHOCreator;
import com.zoho.creator.jframework.ZOHOUser;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Attribute;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.parser.Parser;
import org.jsoup.parser.Tag;
import org.jsoup.select.Elements;

/**
 * Acts as its own ZCTaskInvoker, supplying progress and reload ids plus the
 * doInBackground/onPostExecute pair. It is also the InlineReportHelper that embedded reports
 * notify about bulk-action mode, and a ZCPageInlineHelper node in the tree that is searched for
 * iframe targets.
 */
public class HTMLViewFragment extends InlineViewFragment implements ZCTaskInvoker, InlineReportHelper, ZCPageInlineHelper {

    /**
     * State codes for the loader. setState maps the strings "OPENURL", "LOAD" and
     * "LINK_NAME_ERROR" to them, and both doInBackground and onPostExecute branch on the current
     * value.
     */
    private static final int OPEN_URL_CODE = 3;
    private static final int LOAD = 2;
    private static final int LINK_NAME_ERROR = 1;
    /**
     * Bounds and default for the zc_mobileviewport scale, clamped in getWebviewScaleValue. The
     * maximum also divides the screen density into densityRatio, so a density of 3.0 gives 0.75.
     */
    private static final float WEBVIEW_MAX_SCALE = 4;
    private static final float WEBVIEW_MIN_SCALE = 1;
    private static final float WEBVIEW_DEFAULT_SCALE = 2;
    /**
     * Checked together with the section listing type in onCreateView to turn off over-scroll on
     * the full-page WebView.
     */
    private static final boolean IS_OVERVIEWMODE_ENABLED = true;
    private static final boolean IS_NEWHTML_FLOW = true;
    private static final boolean IS_DIRECT_INLINE_CHILD_FLOW = true;
    /**
     * Set when print or PDF hides the page header. onResume shows the header again and clears the
     * flag.
     */
    private boolean isPrintOrPDFActionPerformed = false;
    /**
     * Section lists keyed as "owner/appLinkName". getSectionList fills it, and the type,
     * display-name and permission lookups read it before falling back to the current section list.
     */
    private HashMap<String, List<ZCSection>> sectionsMap = new HashMap<String, List<ZCSection>>();
    /**
     * View id given to containers below API 17, where generateViewId is not available. Each embed
     * increments it, so sibling containers keep distinct ids.
     */
    private int fragmentViewId = 1000;
    private CustomNestedScrollView scrollView;
    private LinearLayout inlineLinearLayout;
    private Document doc;
    private List<Element> handledNodeList = new ArrayList<Element>();
    private long time;
    /**
     * True when the rewritten document still holds an element marked zc_mobileview="inline".
     * onPostExecute uses it to choose between the single full-page WebView and the split layout,
     * and the print bridge uses it to choose which WebView to print.
     */
    private boolean hasInlineDivComponent;
    private ZCComponent zcCurrentComponent = null;
    /**
     * Maps bridge keys to the elements that were replaced by buttons or kept as named iframes;
     * loadComp(key) reads it. Keys count up from 0 within each load and the map is cleared at the
     * start of the next load.
     */
    HashMap<Integer, Element> hashMapForTagElements = new HashMap<Integer, Element>();
    private ZCActionBarActivity mActivity;
    /**
     * Read from the activity intent in onCreateView and handed out through getGroupPosition and
     * getChildPosition.
     */
    private int groupPosition = 0, childPosition = 0;
    private View fragmentView;
    private ZOHOUser zohoUser = null;
    /**
     * Layout ids reported through the task-invoker contract. They are set in onCreateView before
     * the first task runs.
     */
    private int progressBarId, reloadPageId;
    /**
     * Current loader state. It stays LOAD unless setState, setValuesforOpenUrl or refresh changes
     * it.
     */
    private int state = LOAD;
    /**
     * isZCComponentObtained reports whether the link-name recovery found the page again.
     * isAccessedComponent makes doInBackground refresh the section list first.
     * isOpenUrlContainsPage is only passed on for open-URL handling.
     */
    private boolean isZCComponentObtained = false, isAccessedComponent = false, isOpenUrlContainsPage = false;
    private boolean doSync = false;
    /**
     * Target of an OPENURL run. These fields are set through setValuesforOpenUrl and handed to
     * MobileUtil in onPostExecute.
     */
    private String queryString = null;
    private String compLinkName = null, appLinkName = null, appOwnerName = null;
    private ZCAsyncTask htmlViewTask;
    private List<ZCSection> zcSections = null;
    /**
     * Page markup: the fetched text after comment and iframe cleanup. It is replaced by the
     * serialised document only when no inline element remains, so in the split case it keeps the
     * text as it was before the jsoup rewrite.
     */
    private String htmlContent = "";
    private WebView htmlView = null;
    private boolean isCustomerPortal = false, isOpenUrlIsOpenRecordSummary = false, isRecordPdfOrPrint = false, isFromHtmlView = false;
    private String openUrlOtherAppWindowType = null;
    private int openUrlOtherAppRequestCode = -1;
    private boolean isLoadingUrl = false;
    /**
     * True when the page is a single inline component beside the link-info div. In that case
     * embeds receive the fragment's measured height instead of 0.
     */
    private boolean isNeedToFillLayout = false;
    /**
     * Parsed component details per raw URL, filled by getComponentParams and the rewrite passes
     * and cleared at each load. A named iframe whose src is not a component URL is stored with a
     * null value, so containsKey can be true while get returns null.
     */
    private HashMap<String, HtmlEmbedComponentInfo> creatorComponentsElementsMapping = new HashMap<String, HtmlEmbedComponentInfo>();
    private boolean isSingleWebviewFlow = true;
    private List<ZCViewInterface> zcViewInterfaces = new ArrayList<ZCViewInterface>();
    private ZCViewInterface currentZCViewInterface;
    private ZCApplication zcCurrentApplication = null;
    /**
     * Initial WebView scale in percent for setInitialScale. It is applied only when a
     * zc_mobileviewport tag enables the wide viewport.
     */
    private int webviewScaleValue = 100;
    /**
     * Clamped size of each named iframe. The map is created on first use in
     * addInlineComponentsViewToLayout and read again when a link fills that target later.
     */
    private HashMap<String, IframeTargetInfo> iframeTargetInfoHashMap;
    List<PivotViewFetchThread> pivotViewFetchThreads = new ArrayList<>();
    /**
     * Names of this page's iframes that links may target. getTargetIframeContainer answers with
     * this fragment when a name is listed here.
     */
    private List<String> targetNamesList;
    /**
     * Theme colour as "#rrggbb", used for the background of component buttons.
     */
    private String themeColor = "";
    private float scale = 1;
    private float densityRatio = 1;
    /**
     * Ordered output of splitHtmlForInlineView, in document order. String items are HTML for a
     * WebView chunk; Element items are inline components rendered natively.
     */
    private List<Object> seperatedHtmlObjects = new ArrayList<>();
    private boolean isZMLDsp = false;
    private String zmlDspString = null;
    /**
     * Enabled by a zc_mobileviewport tag. It switches WebViews to the wide viewport and enlarges
     * button padding and font size.
     */
    private boolean isViewportEnabled = false;
    private List<ZCOpenUrl> openUrlLsit = new ArrayList<>();
    /**
     * Nested inline pages registered through addInlinePage. They are searched for iframe targets
     * after this page's own names.
     */
    private List<ZCPageInlineHelper> inlinePages;
    private ZCPageInlineHelper mParentPageInlineHelper;
    private ZCHtmlView zcHtmlView;
    /**
     * Default display, read in onCreateView. Its sides size the native embeds and resolve
     * percentage iframe sizes.
     */
    private Display display;
    /**
     * Builds the view for one inline element from the split list. It reads link name, owner, app
     * and parameters from the element's attributes, then returns one of: a native form, report or
     * page embed; a WebView card; a permission error view; or null when nothing applies. Named
     * iframes are sized, clamped, recorded in iframeTargetInfoHashMap and wrapped in a scroll
     * container, so links can target them later.
     */
    private View addInlineComponentsViewToLayout(Element divElement, boolean isLastComponent) {
        String compLinkName = null;
        String appOwnerName = null;
        String appLinkName = null;
        String queryParams = null;
        ZCHtmlTag zcHtmlTag = null;
        String targetName = "";
        HtmlEmbedComponentInfo embedComponentInfo = null;

        // Attributes are read in document order, so a src or href parsed later replaces link names
        // taken from earlier attributes, and the other way round.
        List<Attribute> listAttr = divElement.attributes().asList();
        if(listAttr.size() > 0) {
            for(int i = 0; i < listAttr.size(); i++) {
                Attribute attr = listAttr.get(i);
                if(attr.getKey().equalsIgnoreCase("formlinkname")) {
                    compLinkName = attr.getValue();
                } else if(attr.getKey().equalsIgnoreCase("viewLinkName") || attr.getKey().equalsIgnoreCase("reportLinkName")) {
                    compLinkName = attr.getValue();
                } else if(attr.getKey().equalsIgnoreCase("appowner")) {
                    appOwnerName = attr.getValue();
                } else if(attr.getKey().equalsIgnoreCase("applinkname")) {
                    appLinkName = attr.getValue();
                } else if(attr.getKey().equalsIgnoreCase("params")) {
                    // The params attribute is split on '&' into a ZCHtmlTag, and the element's
                    // inner markup becomes the embed's loading message.
                    queryParams = attr.getValue();
                    String[] queryArgs = queryParams.split("&");
                    zcHtmlTag = ZCPageUtil.getHtmlTagParamsForInlineTags(queryArgs);
                    zcHtmlTag.setLoadingMessage(divElement.html());
                } else if(attr.getKey().equalsIgnoreCase("src") || attr.getKey().equalsIgnoreCase("href")) {
                    // A src or href that getComponentParams recognises supplies owner, app, link
                    // name and query. Record-edit URLs add their record pair after an '&': "x=1"
                    // and "viewLinkName=v&recLinkID=9" give "x=1&viewLinkName=v&recLinkID=9".
                    embedComponentInfo = getComponentParams(attr.getValue());
                    if(embedComponentInfo != null) {
                        appLinkName = embedComponentInfo.getAppLinkName();
                        appOwnerName = embedComponentInfo.getAppOwnerName();
                        compLinkName = embedComponentInfo.getComponentLinkName();
                        queryParams = embedComponentInfo.getQueryParams();
                        if(embedComponentInfo.getEditRecQueryParams() != null && !embedComponentInfo.getEditRecQueryParams().isEmpty()) {
                            if(queryParams != null && !queryParams.isEmpty()) {
                                queryParams = queryParams + "&";
                            } else {
                                queryParams = "";
                            }
                            queryParams = queryParams + embedComponentInfo.getEditRecQueryParams();
                        }
                        zcHtmlTag = embedComponentInfo.getZcHtmlTag();
                    }
                }
            }
        }
        // A missing owner or app defaults to that of the page's own component.
        if(appOwnerName == null ) appOwnerName = zcCurrentComponent.getAppOwner();
        if(appLinkName== null) appLinkName = zcCurrentComponent.getAppLinkName();
        String compType = getComponentType(appOwnerName, appLinkName, compLinkName);
        View inlineComponentView = null;
        // MATCH_PARENT and WRAP_CONTENT stay unless an iframe states a size. With a non-positive
        // width, the scale applied below stays 1.
        int width = ViewGroup.LayoutParams.MATCH_PARENT, height = ViewGroup.LayoutParams.WRAP_CONTENT;
        String urlString = "";
        // Only iframes get a target name and an explicit size. Percentages are taken of the
        // display width or height, so width "50%" on a 1080-pixel display gives 540. A size with
        // no digits throws, is logged, and leaves the default in place.
        if(divElement.tagName().equals("iframe")) {
            targetName = divElement.attr("name");
            urlString = divElement.attr("src");
            try {
                if (divElement.hasAttr("width")) {
                    width = getPixelValueFromHtml(divElement.attr("width"), display.getWidth());
                }
                if (divElement.hasAttr("height")) {
                    height = getPixelValueFromHtml(divElement.attr("height"), display.getHeight());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if(!targetName.isEmpty()) {
                if(iframeTargetInfoHashMap == null) {
                    iframeTargetInfoHashMap = new HashMap<>();
                }
                // Named iframes are clamped in width to between 70% of the shorter display side
                // and that full side, and in height to between 60% of the visible height and the
                // whole visible height. With a shorter side of 1080, a width of 300 becomes 756
                // and 2000 becomes 1080. A missing width (MATCH_PARENT, -1) also becomes 756.
                int minWidthThreshold = (int) (getDeviceWidth() * 0.7);
                int minHeightThreshold = (int) (getVisibleHeight() * 0.6);
                if (width < minWidthThreshold) {
                    width = minWidthThreshold;
                } else if (width > getDeviceWidth()) {
                    width = getDeviceWidth();
                }
                if (height < minHeightThreshold) {
                    height = minHeightThreshold;
                } else if (height > getVisibleHeight()) {
                    height = getVisibleHeight();
                }
                // Stored so that a later link into this target, or an error view for it, reuses
                // the same size.
                iframeTargetInfoHashMap.put(targetName, new IframeTargetInfo(width, height));
            }
        } else if(divElement.tagName().equals("a")) {
            // For links only the href is kept; it feeds the unsupported-URL check below.
            urlString = divElement.attr("href");
        }
        // Only a known type together with a non-empty link name leads to an embed. Otherwise a
        // named iframe still gets a WebView card in the last branch.
        if(compType != null && compLinkName != null && !compLinkName.isEmpty()) {
            // Report types are rendered as views
            if (compType.equals("grid") || compType.equals("spreadsheet") || compType.equals("tablereport") || compType.equals("record") || compType.equals("summary")) {
                compType = "view";
            }

            if (zcHtmlTag == null) {
                zcHtmlTag = new ZCHtmlTag();
            }
            // Without permission, an error text replaces the component. It is wrapped like an
            // iframe when the element had a name, and the method returns early.
            if (!isComponentHasPermission(compLinkName, appLinkName, appOwnerName,
                    queryParams, false)) {
                inlineComponentView = getErrorViewForInline(appLinkName, appOwnerName, compLinkName, targetName, !targetName.isEmpty());
                if(!targetName.isEmpty()) {
                    inlineComponentView = getIframeContainer(inlineComponentView, width, height);
                }
                return inlineComponentView;
            }

            // Record summary, PDF, print, XLS and CSV URLs clear the type. They are then never
            // embedded natively and fall through to the WebView card branch.
            if (isUnsupportedUrlInInline(urlString)) {
                compType = "";
            }
            // Built locally instead of fetched, and carrying the html tag so the embed applies the
            // element's parameters.
            ZCComponent zcComponent = new ZCComponent(appOwnerName,
                    appLinkName, compType, compLinkName,
                    compLinkName, -1);
            zcComponent.setZCHtmlTag(zcHtmlTag);


            // Forms receive the layout's htmldummyEditText. Views and pages receive the fragment's
            // measured height when isNeedToFillLayout is set, otherwise 0. Each container takes
            // the current fragmentViewId, and the counter advances afterwards.
            if (isSupportedInlineViewType(compType)) {
                if (compType.equals("form")) {
                    inlineComponentView = FormFragment.getViewForEmbedZCForm(mActivity, zcComponent,
                            (ProximaNovaEditText) fragmentView.findViewById(R.id.htmldummyEditText),
                            zcHtmlTag, fragmentViewId, getContainerToAddComponents(!targetName.isEmpty(), fragmentViewId, "", getWidthForInlineComponents(), getHeightForInlineComponents(!targetName.isEmpty())));
                    fragmentViewId++;
                } else if (!compType.equals("html") && !compType.equals("page")) {
                    inlineComponentView = ZCPageUtil.getViewForEmbedZCView(mActivity, zcComponent, zcHtmlTag, isNeedToFillLayout ? fragmentView.getMeasuredHeight() : 0,
                            fragmentViewId, this, getContainerToAddComponents(!targetName.isEmpty(), fragmentViewId, "", getWidthForInlineComponents(), getHeightForInlineComponents(!targetName.isEmpty())), false, null);
                    fragmentViewId++;
                } else {
                    inlineComponentView = ZCPageUtil.getViewForEmbedPage(mActivity, zcComponent, zcHtmlTag, isNeedToFillLayout ? fragmentView.getMeasuredHeight() : 0,
                            fragmentViewId, getContainerToAddComponents(!targetName.isEmpty(), fragmentViewId, "", getWidthForInlineComponents(), getHeightForInlineComponents(!targetName.isEmpty())), false, null);
                    setAttrForIframeCardview(inlineComponentView, true);
                    fragmentViewId++;
                }
                if(inlineComponentView != null) {
                    // The scale fits the native embed, which is built at the shorter display side,
                    // into the iframe width: 756 over 1080 gives 0.7. Non-iframe elements keep
                    // MATCH_PARENT (-1), so their scale stays 1.
                    inlineComponentView.setScaleX(width > 0 ? ((float) width / getWidthForInlineComponents()) : 1);
                    inlineComponentView.setScaleY(width > 0 ? ((float) width / getWidthForInlineComponents()) : 1);
                }
            } else {
                // A named iframe whose URL is a component that can't be embedded gets a 200×100 dp
                // card holding a WebView with one button. The button's key is the iframe's
                // zc_mobile_id, so loadComp finds the iframe element and opens its src in a new
                // window.
                if(embedComponentInfo != null && !targetName.isEmpty()) {
                    inlineComponentView = getCardviewForIframe(fragmentViewId, targetName, MobileUtil.dp2px(200, mActivity), MobileUtil.dp2px(100,mActivity));
                    setAttrForIframeCardview(inlineComponentView, true);
                    addInlineWebViewToLayout(getComponentBtn(embedComponentInfo.getComponentLinkName(), Integer.parseInt(divElement.attr("zc_mobile_id"))).toString(),
                            null,true, (ViewGroup) inlineComponentView, false);
                    fragmentViewId++;
                }
            }
            // Only callers that pass true reveal the scroll container and hide the progress bar
            // here.
            if (isLastComponent) {
                scrollView.setVisibility(View.VISIBLE);
                getFragmentView().findViewById(getProgressBarId()).setVisibility(View.GONE);
            }

            // A pivot at the top-left keeps the scaled embed anchored to the corner of its scroll
            // container. The tag lets loadComponentIntoIframe find the view by target name.
            if(!targetName.isEmpty() && inlineComponentView != null) {
                inlineComponentView.setPivotX(0);
                inlineComponentView.setPivotY(0);
                inlineComponentView.setTag(targetName);
                inlineComponentView = getIframeContainer(inlineComponentView,width,height);
            }
        } else if(!targetName.isEmpty()) {
            FrameLayout dummyView = getCardviewForIframe(fragmentViewId, targetName, width, height);
            setAttrForIframeCardview(dummyView, true);
            inlineComponentView = getIframeContainer(dummyView,width,height);
            addInlineWebViewToLayout(divElement.toString(),null,true, dummyView, false);
            fragmentViewId++;
        }
        return inlineComponentView;
    }

    /**
     * Strips every character that is not a digit before parsing, so "300px" is 300 and "50%" of
     * 1080 is 540. A string with no digits makes parseInt throw NumberFormatException, which the
     * caller catches.
     */
    private int getPixelValueFromHtml(String string, int percentOf) throws Exception {
        // Values without a percent sign are taken as pixels
        boolean isPercent = false;
        if(string.contains("%")) {
            isPercent = true;
        }

        int value = Integer.parseInt(string.replaceAll("[^0-9]", ""));
        if(isPercent) {
            value = (value * percentOf) / 100;
        }
        return value;
    }

    /**
     * Height for native embeds: 60% of the longer display side for ordinary inline elements, and
     * the whole longer side for iframe targets. On a 1080×2160 display that is 1296 or 2160.
     */
    private int getHeightForInlineComponents(boolean isIframeTarget) {
        return !isIframeTarget ?
                (display.getHeight() > display.getWidth()
                ? (int) (display.getHeight() * 0.6) :
                 (int) (display.getWidth() * 0.6)) :
                (display.getWidth() > display.getHeight() ?
                 display.getWidth() : display.getHeight());
    }

    /**
     * Shorter display side, so embeds get the same width in either orientation.
     */
    private int getWidthForInlineComponents() {
        return (display.getHeight() > display.getWidth() ? display.getWidth() : display.getHeight());
    }

    private int getWidthForIframeComponents(int width) {
        return width;
    }

    private int getHeightForIframeComponents(int height) {
        return height;
    }

    /**
     * Wraps an iframe's view in a nested scroll container 4 dp larger than the given size on each
     * axis, centred horizontally, with its vertical scroll bar hidden. The container is also told
     * to handle scale on scroll, and nested scrolling is enabled on API 21 and above.
     */
    private ViewGroup getIframeContainer(View scrollView, int width, int height) {
        CustomNestedScrollView hScrollView = new CustomNestedScrollView(mActivity);
        hScrollView.setSmoothScrollingEnabled(true);
        hScrollView.setNeedToHandleScaleOnScroll(true);
        if(Build.VERSION.SDK_INT >= 21) {
            hScrollView.setNestedScrollingEnabled(true);
        }
        int margin = MobileUtil.dp2px(4, mActivity);
        LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(
                (width + margin),
                (height + margin));
        viewParams.gravity = Gravity.CENTER_HORIZONTAL;
        hScrollView.setLayoutParams(viewParams);
        hScrollView.setVerticalScrollBarEnabled(false);
        hScrollView.addView(scrollView);
        return hScrollView;
    }

    /**
     * Builds the centred permission message for a component. For iframes the message sits in a
     * card of the target's recorded size, or WRAP_CONTENT both ways when no size was recorded, and
     * fragmentViewId advances.
     */
    private View getErrorViewForInline(String appLinkName, String appOwnerName, String componentLinkName, String targetName, boolean isIframe) {
        ProximaNovaTextView textview =   new ProximaNovaTextView(getContext(), null);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textview.setLayoutParams(lp);
        textview.setMinHeight(MobileUtil.dp2px(100, getContext()));
        textview.setGravity(Gravity.CENTER);
        textview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textview.setTextStyle(ProximaNovaTextStyle.SEMI_BOLD);
        textview.setPadding(MobileUtil.dp2px(12, getContext()),0,MobileUtil.dp2px(12, getContext()),0);
        textview.setTextColor(Color.parseColor("#AA000000"));
        textview.setText(getAlertMsgOnClickOfComponent(appLinkName, appOwnerName, componentLinkName));

        View viewToRemoved = textview;
        if(isIframe) {
            // Called with isIframe only after the iframe branch has created
            // iframeTargetInfoHashMap for this name.
            IframeTargetInfo info = iframeTargetInfoHashMap.get(targetName);
            int width = FrameLayout.LayoutParams.WRAP_CONTENT;
            int height = FrameLayout.LayoutParams.WRAP_CONTENT;
            if(info != null) {
                width = info.getWidth();
                height = info.getHeight();
            }
            viewToRemoved = getCardviewForIframe(fragmentViewId, targetName, width, height);
            ((FrameLayout) viewToRemoved).addView(textview);
            viewToRemoved.setPivotX(0);
            viewToRemoved.setPivotY(0);
            fragmentViewId++;
        }
        return viewToRemoved;
    }

    /**
     * Iframe targets get an elevated card; other embeds get a plain FrameLayout. The width and
     * height are applied only to the card.
     */
    private FrameLayout getContainerToAddComponents(boolean isIframe, int viewID, String targetName, int width, int height) {
        return isIframe ? (FrameLayout) getCardviewForIframe(viewID,targetName, width, height) :
                (FrameLayout) getFrameLayoutToAdd(viewID,targetName, width, height);
    }

    /**
     * Card sized to the given width and height with 2 dp margins, tagged with the target name.
     * findViewWithTag and findFragmentById in loadComponentIntoIframe rely on that tag and id.
     */
    private FrameLayout getCardviewForIframe(int viewID, String targetName , int width, int height) {
        CardView parent = new CardView(mActivity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width,height);
        int margin = MobileUtil.dp2px(2, mActivity);
        params.setMargins(margin,margin,margin,margin);
        setAttrForIframeCardview(parent, false);
        parent.setLayoutParams(params);
        if (Build.VERSION.SDK_INT >= 17) parent.setId(View.generateViewId());
        else parent.setId(viewID);
        parent.setTag(targetName);
        return parent;
    }

    private FrameLayout getFrameLayoutToAdd(int viewID, String targetName, int width, int height) {
        FrameLayout parent = new FrameLayout(mActivity);
        if (Build.VERSION.SDK_INT >= 17) parent.setId(View.generateViewId());
        else parent.setId(viewID);
        parent.setTag(targetName);
        return parent;
    }

    /**
     * Full-page path. Hides the progress bar and the split container, then loads the whole page
     * into the layout's WebView with JavaScript, DOM storage, overview mode and pinch zoom without
     * on-screen controls. One bridge object is registered under Component and MobileZCView, the
     * names that the rewritten onclick handlers call.
     */
    private void addInlineWebViewToLayout(String htmlContent) {
        getFragmentView().findViewById(getProgressBarId()).setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);
        htmlView.setVisibility(View.VISIBLE);
        WebSettings webSettings = htmlView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(isViewportEnabled);
        if (isViewportEnabled) {
            htmlView.setInitialScale(webviewScaleValue);
        }
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        JavaScriptInterface loader = new JavaScriptInterface(mActivity);
        htmlView.addJavascriptInterface(loader, "Component");
        htmlView.addJavascriptInterface(loader, "MobileZCView");
        htmlView.loadDataWithBaseURL("",htmlContent,"text/html","UTF-8","");
        if(Build.VERSION.SDK_INT >= 21) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(htmlView, true);
        }

        // A plain client is used when OAuth is off and there is either no portal id or no user.
        // Otherwise requests to the server are re-issued with an Authorization header. If the user
        // lookup throws, the exception is only logged.
        try {
            if (!ZOHOCreator.oAuthImplementationEnabled && (ZOHOCreator.getPortalID() == 0 || ZOHOCreator.getZohoUser(true) == null)) {
                htmlView.setWebViewClient(new WebViewClient());
            } else {
                htmlView.setWebViewClient(getWebviewClientWithAuthorizationHeader());
            }
        } catch (ZCException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates one WebView chunk and adds it to parentView. It loads HTML text when isLoadWithUrl
     * is false and a URL otherwise; null or empty content adds nothing. The JavaScript bridge is
     * attached only for HTML text. The chunk tagged LAST_WEBVIEW reveals the scroll container and
     * hides the progress bar once its page finishes.
     */
    private void addInlineWebViewToLayout(String htmlContent, Elements styleElements, final boolean isLastWebview, final ViewGroup parentView, boolean isLoadWithUrl) {
        if(htmlContent == null || htmlContent.isEmpty()) return;
        CustomWebView singleWebview = new CustomWebView(getContext());
        singleWebview.setNestedTouchEventHandlingEnabled(true);
        singleWebview.setFocusable(true);
        singleWebview.setFocusableInTouchMode(true);
        // WRAP_CONTENT height lets each chunk grow to its content inside the vertical linear
        // layout.
        singleWebview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.WRAP_CONTENT));
        JavaScriptInterface loader = new JavaScriptInterface(mActivity);
        WebSettings webSettings = singleWebview.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(isViewportEnabled);
        if (isViewportEnabled) {
            singleWebview.setInitialScale(webviewScaleValue);
        }
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        singleWebview.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        if(!isLoadWithUrl) {
            singleWebview.addJavascriptInterface(loader, "Component");
            singleWebview.addJavascriptInterface(loader, "MobileZCView");
        }
        if(Build.VERSION.SDK_INT >= 21) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(singleWebview, true);
        }
        try {
                if(!ZOHOCreator.oAuthImplementationEnabled && (ZOHOCreator.getPortalID() == 0 ||
                        ZOHOCreator.getZohoUser(true) == null)) {
                    singleWebview.setWebViewClient(getWebViewClientForSingleWebView());
                } else {
                    singleWebview.setWebViewClient(new WebViewClient(){
                        // Delegates to the default, which passes the request URL on to the String
                        // overload below, so both API levels go through the same check.
                        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                        @Override
                        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                            return super.shouldInterceptRequest(view,request);
                        }

                        @Override
                        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                            // Only requests beginning with the server or export-server URL are
                            // fetched here with the token; a null result lets the WebView load the
                            // resource itself.
                            if(url.startsWith(ZCURL.getCreatorServerURL()) || url.startsWith(ZCURL.getCreatorExportServerURL())) {
                                return shouldInterceptRequestMethod(view, url);
                            }
                            return super.shouldInterceptRequest(view, url);
                        }

                        @Override
                        public void onPageFinished(WebView view, String url) {
                            super.onPageFinished(view, url);
                            if(view.getTag() != null && view.getTag().toString().equals("LAST_WEBVIEW")) {
                                scrollView.setVisibility(View.VISIBLE);
                                getFragmentView().findViewById(getProgressBarId()).setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onPageStarted(WebView view, String url, Bitmap favicon) {
                            super.onPageStarted(view, url, favicon);
                        }
                    });
                }

        } catch (ZCException e) {
            e.printStackTrace();
            singleWebview.setWebViewClient(getWebViewClientForSingleWebView());
        }
        singleWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
        // The tag is what the page-finished callbacks compare against to reveal the layout.
        if(isLastWebview) {
            singleWebview.setTag("LAST_WEBVIEW");
        }
        parentView.addView(singleWebview);
        if(isLoadWithUrl) {
            singleWebview.loadUrl(htmlContent);
        } else {
            singleWebview.loadDataWithBaseURL("", htmlContent, "text/html",  "UTF-8", "");
        }
    }

    private void setAccelerationForWebview(WebView webView) {
        if(Build.VERSION.SDK_INT >= 19) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    /**
     * Client for the unauthenticated path. It does no interception and only handles the
     * LAST_WEBVIEW reveal.
     */
    private WebViewClient getWebViewClientForSingleWebView() {
        return new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if(view.getTag() != null && view.getTag().toString().equals("LAST_WEBVIEW")) {
                    scrollView.setVisibility(View.VISIBLE);
                    getFragmentView().findViewById(getProgressBarId()).setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        };
    }

    /**
     * Keeps the hosting activity. The splash-screen check is repeated in onCreateView, where its
     * result guards all setup.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (ZCActionBarActivity) getActivity();
        if (MobileUtil.startAppFromSplashIfAppKilled(mActivity)) {
            // do nothing
        }
    }
    /**
     * Inflates the layout, reads the user, positions and flags from the intent, and starts the
     * first load. If the app must restart from the splash screen, nothing else is set up. Without
     * a current component or application, the activity is closed instead of loading.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.layout_htmlview_fragment, container, false);
        htmlView = (WebView) fragmentView.findViewById(R.id.htmlView);
        scrollView = (CustomNestedScrollView) fragmentView.findViewById(R.id.inline_scrollview);
        // In ZML mode the fragment, WebView and scroll container wrap their content, so the host
        // layout sizes itself to the page.
        if(isZMLDsp) {
            fragmentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            htmlView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            scrollView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if(MobileUtil.startAppFromSplashIfAppKilled(mActivity)) {
            // do nothing
        } else {
            if (savedInstanceState != null) {
                zohoUser = savedInstanceState.getParcelable("ZOHOUSER");
            }
            mActivity = (ZCActionBarActivity) getActivity();
            // Display and density are read here, before any task runs; the sizing helpers and the
            // scale percentage depend on them.
            display = mActivity.getWindowManager().getDefaultDisplay();
            scale = mActivity.getResources().getDisplayMetrics().density;
            densityRatio = scale / WEBVIEW_MAX_SCALE;
            groupPosition = mActivity.getIntent().getIntExtra("GROUPPOSITION", 0);
            childPosition = mActivity.getIntent().getIntExtra("CHILDPOSITION", 0);
            zohoUser = mActivity.getIntent().getParcelableExtra("ZOHOUSER");
            isAccessedComponent = mActivity.getIntent().getBooleanExtra("isAccessedComponent", false);


            if(ZCTheme.getSectionListingType() == 100 && IS_OVERVIEWMODE_ENABLED) {
                htmlView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            }

            inlineLinearLayout = (LinearLayout) fragmentView.findViewById(R.id.inline_linearlayout);

            scrollView.setNeedToAvoidHorizontalScroll(true);
            if (ZOHOCreator.getCurrentComponent() == null || ZOHOCreator.getCurrentApplication() == null) {
                mActivity.finish();
            } else {
                zcCurrentComponent = ZOHOCreator.getCurrentComponent();
                // Inline use renders the component supplied by the parent instead of the current
                // one and skips the section refresh. It shows the tag's loading message, or a
                // default one.
                if(isInlineView) {
                    zcCurrentComponent = dummyZCComponent;
                    isAccessedComponent = false;
                    ProximaNovaTextView textview = (ProximaNovaTextView) fragmentView.findViewById(R.id.inlineview_loading_msg);
                    if(zcHtmlTag != null && zcHtmlTag.getLoadingMessage() != null &&
                            !zcHtmlTag.getLoadingMessage().isEmpty()) {
                        textview.setText(zcHtmlTag.getLoadingMessage());
                    } else {
                        textview.setText(getString(R.string.htmlpage_loadingview)+"...");
                    }
                    textview.setVisibility(View.VISIBLE);
                    MobileUtil.setShowLoading(false);
                } else {
                    ProximaNovaTextView tv = (ProximaNovaTextView) mActivity.findViewById(R.id.actionBarTitle);
                    tv.setText(zcCurrentComponent.getComponentName());
                    tv.setSelected(true);
                    tv.setMovementMethod(ScrollingMovementMethod.getInstance());
                }

                zcCurrentApplication = ZOHOCreator.getCurrentApplication();


                // doSync is set only when the ISFROMSECTION extra is present and true.
                if (mActivity.getIntent().hasExtra("ISFROMSECTION") && mActivity.getIntent().getExtras().getBoolean("ISFROMSECTION", false)) {
                    doSync = true;
                }


                setProgressBarId(R.id.relativelayout_progressbar);
                setReloadPageId(R.id.networkerrorlayout);


                // Each run uses a new task object. The task calls back into doInBackground and
                // then onPostExecute on this invoker.
                htmlViewTask = new ZCAsyncTask(this);
                htmlViewTask.execute();
            }
            // Keeps the low 24 bits as six hex digits, so 0xFF3366CC gives "3366cc", which is then
            // prefixed with '#'.
            String color =  String.format("%06x", MobileUtil.getThemeColor(mActivity) & 0xFFFFFF);
            themeColor = (color.startsWith("#") ? "" : "#") + color;
        }
        return fragmentView;
    }

    /**
     * Saves the user so a recreated fragment can read it back in onCreateView.
     */
    @Override
    public void onSaveInstanceState(Bundle b) {
        super.onSaveInstanceState(b);
        b.putParcelable("ZOHOUSER", zohoUser);
    }

    int getGroupPosition() {
        return groupPosition;
    }

    int getChildPosition() {
        return childPosition;
    }

    @Override
    public ZCComponent getZCComponent() {
        return zcCurrentComponent;
    }

    @Override
    public ZCView getZCView() {
        return null;
    }

    /**
     * Looks for a named iframe anywhere in the page tree, starting at the root helper, so a link
     * in a nested page can fill a target in its parent. Returns false when there is no root, when
     * the URL is a record, PDF, print or export link, or when no page lists the target; callers
     * then open the URL instead. URLs from open-URL calls are parsed first so the target receives
     * their component details.
     */
    @Override
    public boolean findIframeAndLoadComponent(String value, String targetName, boolean isFromOpenUrl) {
        boolean isTargetFound = false;
        ZCPageInlineHelper parentHelper = getRootPageInlineHelper(this);
        if(parentHelper != null && !isUnsupportedUrlInInline(value)) {
            if(isFromOpenUrl) {
                if (!creatorComponentsElementsMapping.containsKey(value)) {
                    getComponentParams(value);
                }
            }
            ZCPageInlineHelper inlineHelper = parentHelper.getTargetIframeContainer(targetName);
            if(inlineHelper != null) {
                inlineHelper.loadComponentIntoIframe(value, targetName, creatorComponentsElementsMapping.get(value));
                isTargetFound = true;
            }
        }
        return isTargetFound;
    }

    /**
     * Mutable holder created by getComponentParams and cached per URL. componentType is refreshed
     * once the app's sections are loaded, and editRecQueryParams holds the record pair built for
     * record-edit links.
     */
    static class HtmlEmbedComponentInfo {
        // Used to store all the component info for valid creator URL
        private String appOwnerName = "";
        private String appLinkName = "";
        private String componentLinkName = "";
        private String queryParams = "";
        private String editRecQueryParams = "";
        private ZCHtmlTag zcHtmlTag = null;
        private String componentType = "";

        HtmlEmbedComponentInfo(String appOwnerName, String appLinkName, String componentLinkName, String queryParams,
                               String componentType, ZCHtmlTag zcHtmlTag, String editRecQueryParams) {
            this.appOwnerName = appOwnerName;
            this.appLinkName = appLinkName;
            this.componentLinkName = componentLinkName;
            this.queryParams = queryParams;
            this.zcHtmlTag = zcHtmlTag;
            this.componentType = componentType;
            this.editRecQueryParams = editRecQueryParams;
        }

        public String getAppLinkName() {
            return appLinkName;
        }

        public String getAppOwnerName() {
            return appOwnerName;
        }

        public String getComponentLinkName() {
            return componentLinkName;
        }

        public String getQueryParams() {
            return queryParams;
        }

        public ZCHtmlTag getZcHtmlTag() {
            return zcHtmlTag;
        }

        public String getComponentType() {
            return componentType;
        }

        public void setComponentType(String componentType) {
            this.componentType = componentType;
        }

        public void setEditRecQueryParams(String editRecQueryParams) {
            this.editRecQueryParams = editRecQueryParams;
        }

        public String getEditRecQueryParams() {
            return editRecQueryParams;
        }
    }


    /**
     * Bridge object registered under two names on each WebView. Its methods are invoked on the
     * WebView's JavaScript thread, so the ones that touch views post their work to the UI thread.
     */
    public class JavaScriptInterface {
        Context mContext;

        JavaScriptInterface(Context c) {
            mContext = c;
        }


        /**
         * Opens the component behind a button. For a zc-component div it reads sharedby,
         * applinkname, the link names, displayname and params, checks permission, and builds a
         * component with all report features re-enabled. For an iframe it opens the src in a new
         * window after the permission check. For other elements the component is parsed from an
         * absolute src URL. The matching activity is started with request code 27.
         */
        @SuppressLint("JavascriptInterface")
        @JavascriptInterface
        public void loadComp(int key) throws ZCException {
            String appOwnerName = "", appLinkName = "", compLinkName = "", queryString = "", componentName = "", componentType = "form";
            boolean isOpenrecSummary = false, hasBrowserIntent = false;
            // The key must exist in hashMapForTagElements; a key of -1, used for fallback buttons,
            // finds no entry, so nothing is done here.
            Element e = hashMapForTagElements.get(key);
            if (e == null) return;
            List<Attribute> listAttr = e.attributes().asList();
            ZCComponent zcComp = null;
            if (e.nodeName().equals("div")) {
                for (int i = 0; i < listAttr.size(); i++) {
                    String keyValue = listAttr.get(i).getKey();
                    if (keyValue.equalsIgnoreCase("sharedby")) {
                        appOwnerName = listAttr.get(i).getValue();
                    } else if (keyValue.equalsIgnoreCase("applinkname")) {
                        appLinkName = listAttr.get(i).getValue();
                    } else if (keyValue.equalsIgnoreCase("formlinkname")) {
                        compLinkName = listAttr.get(i).getValue();
                    } else if (keyValue.equalsIgnoreCase("viewlinkname") || keyValue.equalsIgnoreCase("reportlinkname")) {
                        compLinkName = listAttr.get(i).getValue();
                    } else if (keyValue.equalsIgnoreCase("displayname")) {
                        componentName = listAttr.get(i).getValue();
                    } else if (keyValue.equalsIgnoreCase("params")) {
                        queryString = listAttr.get(i).getValue();
                    }
                }
                // The type is looked up before the owner and app defaults are filled in;
                // getComponentType applies the same defaults itself.
                componentType = getComponentType(appOwnerName, appLinkName, compLinkName);
                if (appOwnerName.isEmpty()) {
                    appOwnerName = zcCurrentComponent.getAppOwner();
                }
                if (appLinkName.isEmpty()) {
                    appLinkName = zcCurrentComponent.getAppLinkName();
                }
                if (componentName.isEmpty()) {
                    componentName = compLinkName;
                }
                if (!isComponentHasPermission(compLinkName, appLinkName, appOwnerName,
                        queryString, true)) {
                    return;
                }
                // Field values parsed from params become the component's query when present;
                // otherwise the component is fetched without one.
                ZCHtmlTag zcHtmlTag = ZCPageUtil.getHtmlTagParamsForInlineTags(queryString.split("&"));
                resetMobileRelatedParams(zcHtmlTag);
                if (zcHtmlTag.getFieldValueParams().trim().isEmpty()) {
                    zcComp = ZOHOCreator.getComponent(appOwnerName, appLinkName, componentType, compLinkName, componentName, null);
                } else {
                    zcComp = ZOHOCreator.getComponent(appOwnerName, appLinkName, componentType, compLinkName, componentName, zcHtmlTag.getFieldValueParams());
                }
                zcComp.setZCHtmlTag(zcHtmlTag);
            } else if (e.nodeName().equals("iframe")) {
                final String srcValue = e.attr("src");
                final HtmlEmbedComponentInfo embedComponentInfo = creatorComponentsElementsMapping.get(srcValue);
                // A component URL without permission stops here after the alert is shown. Other
                // URLs go straight to the browser flow with their query rebuilt.
                if (embedComponentInfo != null && !showPermissionErrorAlertForLoadUrl(srcValue, embedComponentInfo)) {
                    return;
                }
                final String finalSrcValue = getUrlStringForOpenUrl(srcValue, embedComponentInfo);
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MobileUtil.openUrl(finalSrcValue, mActivity, zohoUser, "New window", "",
                                27, false, embedComponentInfo == null
                                        ? null : embedComponentInfo.getZcHtmlTag(), true, null, null,
                                false);
                    }
                });
                return;
            } else {
                for (int i = 0; i < listAttr.size(); i++) {
                    if (listAttr.get(i).getKey().equals("src")) {
                        String srcValue = listAttr.get(i).getValue();
                        // The string after its first nine characters is split on '/'. For an
                        // absolute URL, tokens[0] is the rest of the host, so tokens[1] and
                        // tokens[2] are the first two path segments, taken as owner and app.
                        srcValue = srcValue.substring(9);
                        String[] tokens = srcValue.split("/");
                        appOwnerName = tokens[1];
                        appLinkName = tokens[2];

                        // Perma and embed paths carry the kind in tokens[3] and the link name,
                        // with an optional query after '?', in tokens[4]. Form kinds set the type
                        // directly; the others look it up.
                        if (srcValue.contains("view-perma") || srcValue.contains("report-perma") || srcValue.contains("form-perma")
                                || srcValue.contains("view-embed") || srcValue.contains("form-embed") || srcValue.contains("report-embed")) {
                            if (tokens.length > 4) {
                                if (tokens[4].contains("?")) {
                                    int index = tokens[4].indexOf("?");
                                    compLinkName = tokens[4].substring(0, index);
                                    queryString = tokens[4].substring(index + 1);
                                } else {
                                    compLinkName = tokens[4];
                                }
                                if (tokens[3].equals("form-perma") || tokens[3].equals("form-embed")) {
                                    componentType = "form";
                                } else {
                                    componentType = getComponentType(appOwnerName, appLinkName, compLinkName);
                                }

                            }
                        } else if (tokens.length > 3) {
                            if (tokens[3].contains("#Form:") || tokens[3].contains("#form:")) {
                                componentType = "form";
                                compLinkName = tokens[3].substring(6);
                            } else if (tokens[3].contains("#View:") || tokens[3].contains("#view:")) {
                                compLinkName = tokens[3].substring(6);
                                componentType = getComponentType(appOwnerName, appLinkName, compLinkName);
                            } else if (tokens[3].contains("#Report:") || tokens[3].contains("#report:")) {
                                compLinkName = tokens[3].substring(8);
                                componentType = getComponentType(appOwnerName, appLinkName, compLinkName);
                            }

                        }


                    } else if (listAttr.get(i).getKey().equals("displayname")) {
                        componentName = listAttr.get(i).getValue();
                    }
                }
                if (componentName.isEmpty()) {
                    componentName = compLinkName;
                }
                if (!isComponentHasPermission(compLinkName, appLinkName, appOwnerName,
                        queryString, true)) {
                    return;
                }
                if (queryString.equals("")) {
                    zcComp = ZOHOCreator.getComponent(appOwnerName, appLinkName, componentType, compLinkName, componentName, null);

                } else {
                    zcComp = ZOHOCreator.getComponent(appOwnerName, appLinkName, componentType, compLinkName, componentName, queryString);
                }
            }
            // Report types open the record list; the other known types map to their own activity.
            if (!hasBrowserIntent) {
                Class nextActivityClass = null;
                if (zcComp.isReportComponent()) {
                    nextActivityClass = MCRecordListActivity.class;
                    if (isOpenrecSummary) nextActivityClass = RecordsSummaryActivity.class;
                } else if (zcComp.getType().equals("form")) {
                    nextActivityClass = FormActivity.class;
                } else if (zcComp.getType().equals("calendar")) {
                    nextActivityClass = CalenderActivity.class;
                } else if (zcComp.getType().equals("pivotchart") || zcComp.getType().equals("pivottable")) {
                    nextActivityClass = PivotViewActivity.class;
                } else if (zcComp.getType().equals("html")) {
                    nextActivityClass = HTMLViewActivity.class;
                } else if (zcComp.getType().equals("map")) {
                    nextActivityClass = MCMapViewActivity.class;
                } else if (zcComp.getType().equals("kanban")) {
                    nextActivityClass = KanbanViewActivity.class;
                }
                // A type not matched above leaves the class null, and then nothing is opened.
                if (nextActivityClass == null) return;
                Intent intent = new Intent(mActivity, nextActivityClass);
                Bundle mBundle = new Bundle();
                mBundle.putParcelable("ZOHOUSER", zohoUser);
                intent.putExtras(mBundle);
                if (isOpenrecSummary) {
                    intent.putExtra("ZCComponentForRecordSummary", zcComp);
                    intent.putExtra("FROM_LINK_URL", true);
                }
                intent.putExtra("ISFROMHTMLVIEW", true);
                // The opened component becomes the global current component before the activity
                // starts. onActivityResult puts this page's component back on return.
                ZOHOCreator.setCurrentComponent(zcComp);
                startActivityForResult(intent, 27);
            }

        }

        /**
         * Handles rewritten link clicks. A named target that some page in the tree owns is filled
         * in place. Otherwise, component URLs must pass the permission check, and the URL, with
         * its query rebuilt from the tag's field values, is opened with the given window type.
         */
        @SuppressLint("JavascriptInterface")
        @JavascriptInterface
        public void loadUrl(final String urlString, final String windowType, final String targetValue) throws ZCException {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (targetValue == null || targetValue.isEmpty()
                            || !findIframeAndLoadComponent(urlString, targetValue, false)) {
                        HtmlEmbedComponentInfo embedComponentInfo = creatorComponentsElementsMapping.get(urlString);
                        if (embedComponentInfo == null || showPermissionErrorAlertForLoadUrl(urlString, embedComponentInfo)) {
                            String urlString1 = getUrlStringForOpenUrl(urlString, embedComponentInfo);
                            MobileUtil.openUrl(urlString1, mActivity, zohoUser, windowType, "",
                                    27, false, embedComponentInfo == null
                                            ? null : embedComponentInfo.getZcHtmlTag(), false, null, null,
                                    false);
                        }
                    }
                }
            });
        }

        /**
         * Called by rewritten image links; the download is posted to the UI thread.
         */
        @SuppressLint("JavascriptInterface")
        @JavascriptInterface
        public void downloadCreatorImage(final String urlString) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MobileUtil.downloadCreatorImage(mActivity, urlString, true);
                }
            });
        }

        /**
         * Fills a named iframe of this page from a link rewritten with that target. Unlike
         * loadUrl, it does not search nested pages.
         */
        @JavascriptInterface
        public void loadComponentInInlineIframe(final String urlString, final String targetName) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadCreatorComponentInInlineIframe(urlString, targetName);
                }
            });
        }

        /**
         * Opens tel:, mailto:, maps: and geo: links with ACTION_VIEW. maps: is rewritten to geo:,
         * so "maps:0,0" becomes "geo:0,0". Other schemes are ignored, and a missing handler app is
         * only logged.
         */
        @JavascriptInterface
        public void handleClickToOptions(final String urlString) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (urlString != null && !urlString.isEmpty() && (urlString.startsWith("tel:")
                            || urlString.startsWith("mailto:") || urlString.startsWith("maps:")
                            || urlString.startsWith("geo:"))) {
                        String uriString = urlString;
                        if (uriString.startsWith("maps:")) uriString = uriString.replaceFirst("maps:", "geo:");
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(uriString));
                            mActivity.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }

        /**
         * Target of the rewritten print/PDF buttons; only actionType is read. With inline
         * components the page is spread across several views, so a hidden WebView loads
         * htmlContent, which then still holds the pre-rewrite text, and prints once loading
         * finishes. Otherwise the full-page WebView is printed directly.
         */
        @SuppressLint("JavascriptInterface")
        @JavascriptInterface
        public void mobilehtmlprint_pdfView(final String viewLinkName, final String params, final String actionType,
                                            final String unknown, final String domainURL) {
            if(hasInlineDivComponent) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        WebView singleWebview = new WebView(getContext());
                        if(Build.VERSION.SDK_INT >= 21) {
                            CookieManager.getInstance().setAcceptThirdPartyCookies(singleWebview, true);
                        }
                        singleWebview.getSettings().setJavaScriptEnabled(true);
                        singleWebview.setWebChromeClient(new WebChromeClient());
                        singleWebview.setWebViewClient(new WebViewClient(){
                            @Override
                            public void onPageFinished(WebView view, String url) {
                                super.onPageFinished(view, url);
                                performPrintOrPDF(actionType,view);
                            }
                        });
                        singleWebview.loadDataWithBaseURL("",htmlContent,"text/html","UTF-8","");
                    }
                });
            } else {
                performPrintOrPDF(actionType,htmlView);
            }
        }
    }

    /**
     * Creates a fragment in ZML mode that renders the given string instead of fetching a page, and
     * adds it to a new wrap-content FrameLayout. The commit runs later, so the returned layout
     * must be attached to the activity's views by then for its id to be found.
     */
    public static FrameLayout getHtmlFragmentForZMLDsp(Activity mActivity, String zmlDspString, int viewID) {
        HTMLViewFragment mFragment = new HTMLViewFragment();
        mFragment.setZMLDsp(true);
        mFragment.setZmlDspString(zmlDspString);
        FrameLayout parent = new FrameLayout(mActivity);
        parent.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        parent.setFocusable(true);
        parent.setFocusableInTouchMode(true);
        parent.setScrollContainer(true);
        if (Build.VERSION.SDK_INT >= 17) {
            parent.setId(View.generateViewId());
        } else {
            parent.setId(viewID);
        }

        FragmentManager manager = ((AppCompatActivity)mActivity).getSupportFragmentManager();
        manager.beginTransaction().add(parent.getId(), mFragment).commit();
        return parent;
    }

    /**
     * Hides the element with id zc-htmlpage-header through JavaScript, then hands the WebView to
     * PrintOrPDFHelper: printing for "print" and producing a PDF for "pdf", ignoring case.
     * evaluateJavascript needs API 19, so older devices get an alert instead. Any other action
     * type does nothing.
     */
    public void performPrintOrPDF(String actionType, final WebView webViewToRender) {
        if (actionType.equalsIgnoreCase("print")) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @TargetApi(19)
                    @Override
                    public void run() {
                        // The flag is set before the header is hidden, so onResume knows to show
                        // it again.
                        isPrintOrPDFActionPerformed = true;
                        webViewToRender.evaluateJavascript("document.getElementById(\"zc-htmlpage-header\").style.display = \"none\"", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                // Printing starts only in the callback, after the header change
                                // has run in the page.
                                PrintOrPDFHelper printOrPDFHelper = new PrintOrPDFHelper(mActivity, webViewToRender);
                                printOrPDFHelper.doPrint(false);
                            }
                        });
                    }
                });
            } else {
                MobileUtil.showAlertDialog(mActivity,getResources().getString(R.string.permissions_errormessage_printnotsupported),"");
            }
        } else if (actionType.equalsIgnoreCase("pdf")) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @TargetApi(19)
                    @Override
                    public void run() {
                        isPrintOrPDFActionPerformed = true;
                        webViewToRender.evaluateJavascript("document.getElementById(\"zc-htmlpage-header\").style.display = \"none\"", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                PrintOrPDFHelper printOrPDFHelper = new PrintOrPDFHelper(mActivity, webViewToRender);
                                printOrPDFHelper.doPrint(true);
                            }
                        });
                    }
                });

            } else {
                MobileUtil.showAlertDialog(mActivity,getResources().getString(R.string.permissions_errormessage_pdfnotsupported),"");
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
    }

    /**
     * Home is handled only once the load task has finished; during a load the default handling
     * applies.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (htmlViewTask.getStatus() == AsyncTask.Status.FINISHED) {
            switch (item.getItemId()) {
                case android.R.id.home:
                    onBackPressed();
                    return true;
                default:
                    break;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setProgressBarId(int inProgressId) {
        progressBarId = inProgressId;
    }

    @Override
    public int getProgressBarId() {
        return progressBarId;
    }

    @Override
    public void setReloadPageId(int inReloadPageId) {
        reloadPageId = inReloadPageId;
    }

    @Override
    public int getReloadPageId() {
        return reloadPageId;
    }

    @Override
    public void setShowCrouton(boolean b) {
    }

    @Override
    public boolean getShowCrouton() {
        return false;
    }

    ZOHOUser getZOHOUser() {
        return zohoUser;
    }


    /**
     * Returns the stored activity, so the bridge and callbacks use the same context that was
     * captured at creation.
     */
    @Override
    public Context getContext() {
        return mActivity;
    }


    /**
     * Loader body, branching on state. LOAD builds the page. LINK_NAME_ERROR reloads the app's
     * sections and finds the page again by display name. OPEN_URL_CODE loads the target app's
     * sections for onPostExecute.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void doInBackground() throws ZCException {
        if (isAccessedComponent) {
            if (zcCurrentApplication == null || zcCurrentApplication.getAppLinkName() == null || zcCurrentApplication.getAppOwner() == null
                    || zcCurrentApplication.getAppLinkName().length() <= 0 || zcCurrentApplication.getAppOwner().length() <= 0) {
                SharedPreferences preference = mActivity.getSharedPreferences("BAIHUI", Context.MODE_PRIVATE);
                preference.getBoolean("ISBAIHUI", false);
            } else {
                // With isAccessedComponent set, the global section list for the current
                // application is refreshed before anything else.
                ZOHOCreator.setCurrentSectionList(ZOHOCreator.getSectionList(zcCurrentApplication, false, MobileUtil.isZohoBoxApp(mActivity)&&!ZOHOCreator.is_Creator_Service));
            }
        }
        if (doSync) {
            doSync = false;
        }
        if (state == LINK_NAME_ERROR) {
            // The cached section file for this app is deleted first, so loadSelectedApplication
            // reads fresh sections. If no html component matches, isZCComponentObtained stays
            // false and onPostExecute shows the alert.
            File f = new File(mActivity.getFilesDir().getPath().toString() + "/sections_" + zcCurrentApplication.getAppOwner() + "_" + zcCurrentApplication.getAppLinkName() + "List.xml");
            if(f.exists()) {
                f.delete();
            }
            List<ZCSection> sections = ZOHOCreator.loadSelectedApplication(zcCurrentApplication, false, MobileUtil.isZohoBoxApp(mActivity)&&!ZOHOCreator.is_Creator_Service);

            for (int i = 0; i < sections.size(); i++) {
                List<ZCComponent> components = sections.get(i).getComponents();
                // The component is matched by its display name only
                String compDispName = zcCurrentComponent.getComponentName();
                for (int j = 0; j < components.size(); j++) {
                    ZCComponent zccomp = components.get(j);
                    if (zccomp.getType().equals("html")) {
                        if (zccomp.getComponentName().equals(compDispName)) {
                            ZOHOCreator.setCurrentComponent(zccomp);
                            zcCurrentComponent = zccomp;
                            isZCComponentObtained = true;
                            return;
                        }
                    }
                }
            }
        } else if (state == LOAD) {
            // btnCount numbers the bridge keys given to buttons and named iframes. All three
            // rewrite passes share it, so keys never collide within one load.
            int btnCount = 0;
            int start = 0;
            time = System.currentTimeMillis();
            // Both lookup maps are cleared, so bridge calls only see elements and URLs from this
            // load.
            hashMapForTagElements.clear();
            creatorComponentsElementsMapping.clear();
            if(!isZMLDsp) {
                // ZML mode renders the string it was given. Otherwise the page is fetched for the
                // current component and kept in zcHtmlView, which onActivityResult sets back as
                // the current HTML view.
                zcHtmlView = ZOHOCreator.loadSelectedHtmlView(zcCurrentComponent);
                htmlContent = zcHtmlView.getHtmlContent();
            } else {
                htmlContent = zmlDspString;
            }

            // Image URLs and the font-family style are rewritten on the raw text before parsing.
            htmlContent = JSONParser.replaceHtmlBgURLForCreatorImage(htmlContent);
            htmlContent = MobileUtil.includefontFamilyStyleInHtmlContent(htmlContent);
            // Every complete comment is blanked to a single space, including all repeats of the
            // same text. The search restarts from 0 each time, since blanked comments no longer
            // match. An unclosed "<!--" stops the loop and stays in the text.
            while (true) {
                int indexOfCommentStart = htmlContent.indexOf("<!--", start);
                if (indexOfCommentStart == -1) {
                    break;
                } else {
                    int indexOfCommentEnd = htmlContent.indexOf("-->", indexOfCommentStart);
                    if (indexOfCommentEnd == -1) {
                        break;
                    } else {
                        String commentLineOld = htmlContent.substring(indexOfCommentStart,
                                indexOfCommentEnd + "-->".length());
                        String commentLineNew = commentLineOld.replace(commentLineOld, " ");
                        htmlContent = htmlContent.replace(commentLineOld, commentLineNew);
                    }
                }
            }
            start = 0;
            // Turns each self-closed iframe, such as <iframe src="x"/>, into <iframe
            // src="x"></iframe>. The HTML parser ignores the slash on iframe and would otherwise
            // read the rest of the page as the iframe's text.
            while (true) {
                int indexOfCommentStart = htmlContent.indexOf("<iframe", start);
                if (indexOfCommentStart == -1) {
                    break;
                } else {
                    int indexOfCommentEnd = htmlContent.indexOf(">", indexOfCommentStart);
                    if (indexOfCommentEnd == -1) {
                        break;
                    } else {
                        if(htmlContent.charAt(indexOfCommentEnd - 1) == '/') {
                            String commentLineOld = htmlContent.substring(indexOfCommentStart,
                                    indexOfCommentEnd + 1);
                            String commentLineNew = commentLineOld.replace("/>", "></iframe>");
                            htmlContent = htmlContent.replace(commentLineOld, commentLineNew);
                        }
                    }
                    // Scanning resumes at this tag's '>', so the same tag is not found again.
                    start = indexOfCommentEnd;
                }
            }

            doc = Jsoup.parse(htmlContent, "", Parser.htmlParser());
            // Pretty printing is off, so toString and html() reproduce the markup without added
            // indentation; the split output depends on that.
            Document.OutputSettings settings = new Document.OutputSettings().prettyPrint(false);
            doc.outputSettings(settings);
            // Image URLs inside the parsed tree are rewritten as well.
            JSONParser.findElementAndReplaceUrlForCreatorImage(doc);
            // Any viewport meta from the page is removed and an empty one is appended to head; a
            // zc_mobileviewport tag may fill its content below. A page without a head gets no
            // viewport meta at all.
            for(Element ele : doc.select("[name=viewport]")){
                if("meta".equals(ele.tagName())){
                    ele.remove();
                }

            }
            Elements headElements = doc.select("head");
            Element viewportElement = new Element(Tag.valueOf("meta"),"");
            if (headElements.size() > 0) {
                viewportElement.attr("name", "viewport");
                headElements.get(0).appendChild(viewportElement);
            }

            Elements bodyElements = doc.select("body");
            if (bodyElements.size() > 0) {
                // A body with no style or class of its own gets zero margin.
                if (!bodyElements.get(0).hasAttr("style") && !bodyElements.get(0).hasAttr("class")) {
                    bodyElements.get(0).attr("style","margin:0;");
                }
            }

            Elements zmlViewPortTags = doc.select("zc_mobileviewport");
            isViewportEnabled = false;
            // The default scale factor is 2, so density 3.0 gives 100 × 0.75 × 2 = 150. The last
            // zc_mobileviewport tag wins and may set its own scale, width and height.
            webviewScaleValue = (int) (100 * densityRatio * WEBVIEW_DEFAULT_SCALE);
            if (zmlViewPortTags.size() > 0) {
                Element mobileviewport = zmlViewPortTags.get(zmlViewPortTags.size() - 1);
                isViewportEnabled = true;
                if (mobileviewport.hasAttr("scale")) {
                    String scaleValue = mobileviewport.attr("scale");
                    webviewScaleValue = (int) (100 * densityRatio * getWebviewScaleValue(scaleValue));
                }

                String width = mobileviewport.attr("width");
                String height = mobileviewport.attr("height");

                if(viewportElement != null && (!width.isEmpty() || !height.isEmpty())) {
                    StringBuilder builder = new StringBuilder("");
                    // Width and height are separated by a comma, so when both are set the
                    // content reads as "width=...,height=...".
                    if(!width.isEmpty()) {
                        builder.append("width="+width);
                    }
                    if(!height.isEmpty()) {
                        builder.append((builder.length() > 0 ? "," : "") + "height="+height);
                    }
                    viewportElement.attr("content", builder.toString());
                }
            }


            if (doc != null) {
                Elements divZCComponents = doc.select("div");
                Elements iframeComponents = doc.select("iframe");
                Elements aTagElements = doc.select("a");


                String compLinkName = "", appLinkName = "", appOwnerName = "";
                String componentName = "";
                pivotViewFetchThreads.clear();

                // First pass, over divs with elname="zc-component". The link name comes from
                // formlinkname, then viewlinkname, then reportlinkname; owner and app come from
                // sharedby and applinkname, defaulting to the page's app. Pivots are queued for
                // fetching, supported inline types keep their marker, duplicates of an enclosing
                // link are dropped, and the rest are replaced by a button keyed with btnCount.
                for (Element divZCComponent : divZCComponents) {
                    if ("zc-component".equals(divZCComponent.attr("elname"))) {
                        compLinkName = "";
                        componentName = "";
                        if (divZCComponent.hasAttr("formlinkname")) {
                            compLinkName = divZCComponent.attr("formlinkname");
                        }
                        else if (divZCComponent.hasAttr("viewlinkname")) {
                            compLinkName = divZCComponent.attr("viewlinkname");
                        }
                        else if (divZCComponent.hasAttr("reportlinkname")) {
                            compLinkName = divZCComponent.attr("reportlinkname");
                        }
                        if (divZCComponent.hasAttr("displayname")) {
                            componentName = divZCComponent.attr("displayname");
                        }

                        appOwnerName = divZCComponent.attr("sharedby");
                        appLinkName = divZCComponent.attr("applinkname");

                        if (appOwnerName.isEmpty()) appOwnerName = zcCurrentComponent.getAppOwner();
                        if (appLinkName.isEmpty()) appLinkName = zcCurrentComponent.getAppLinkName();

                        // Sections will be loaded for later inline rendering
                        getSectionList(appOwnerName, appLinkName, compLinkName);

                        String componentType = getComponentType(appOwnerName, appLinkName, compLinkName);
                        // Pivot components are fetched on worker threads that rewrite the element
                        // in place; each is started and joined in turn after the document scan,
                        // before the document is serialised or split.
                        if("pivotchart".equals(componentType) || "pivottable".equals(componentType)) {
                            PivotViewFetchThread thread = new PivotViewFetchThread(divZCComponent, appOwnerName, appLinkName, compLinkName);
                            pivotViewFetchThreads.add(thread);
                            divZCComponent.removeAttr("zc_mobileview");
                            continue;
                        }

                        if("inline".equals(divZCComponent.attr("zc_mobileview").toLowerCase())
                                && isSupportedInlineViewType(componentType)) {
                            // Inline view types
                            continue;
                        }

                        // True means the element is already gone and needs no button.
                        if(removeElementIfParentHasSameComponent(divZCComponent, appOwnerName, appLinkName, compLinkName)) continue;

                        divZCComponent.removeAttr("zc_mobileview");
                        hashMapForTagElements.put(btnCount, divZCComponent);
                        // A missing displayname falls back to the name found in the app's
                        // sections.
                        if (componentName.isEmpty()) componentName = getComponentDisplayName(appLinkName, appOwnerName, compLinkName);
                        // The key ties the button's loadComp call to this element through
                        // hashMapForTagElements.
                        Element btn = getComponentBtn(componentName, btnCount);
                        divZCComponent.replaceWith(btn);
                        btnCount += 1;
                    } else {
                        // Plain divs lose the marker, so only component divs, named iframes and
                        // component links can be split out as inline.
                        divZCComponent.removeAttr("zc_mobileview");
                    }
                }

                if (targetNamesList == null) {
                    targetNamesList = new ArrayList<>();
                }else {
                    targetNamesList.clear();
                }

                // Second pass, over iframes. A named iframe becomes an inline target: its name is
                // listed, and it gets a bridge key, the inline marker and zc_mobile_id, while its
                // src details are stored even when null. Unnamed iframes whose src is a component
                // URL are handled like component divs.
                for(Element element : iframeComponents) {
                    String targetName = element.attr("name");
                    boolean isNeedToAdd = false;
                    if (!targetName.isEmpty()) {
                        isNeedToAdd = true;
                        targetNamesList.add(targetName);
                        // Named iframes take a key too, so a fallback button built later from
                        // zc_mobile_id reaches this element through loadComp.
                        hashMapForTagElements.put(btnCount, element);
                        element.attr("zc_mobileview", "inline");
                        element.attr("zc_mobile_id", btnCount+"");
                        btnCount += 1;
                    } else {
                        element.removeAttr("name");
                    }
                    if(element.hasAttr("src")) {
                        final String srcValue = element.attr("src");

                        // An image URL in an iframe starts a download and leaves the element as it
                        // is.
                        if(MobileUtil.isCreatorImageUrl(srcValue)) {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    MobileUtil.downloadCreatorImage(mActivity, srcValue, true);
                                }
                            });
                            continue;
                        }
                        // Parsing caches the result. The app's sections are loaded first so that
                        // the type comes from that app's own list.
                        HtmlEmbedComponentInfo embedComponentInfo = getComponentParams(srcValue);
                        String displayName = "";
                        String componentType = "";
                        String zcMobileview = element.attr("zc_mobileview").toLowerCase();
                        if (embedComponentInfo != null) {
                            getSectionList(embedComponentInfo);
                            componentType = getComponentType(embedComponentInfo.getAppOwnerName(), embedComponentInfo.getAppLinkName(),
                                    embedComponentInfo.getComponentLinkName());
                            embedComponentInfo.setComponentType(componentType);
                        }
                        // Named iframes stop here; their content is rendered later by
                        // addInlineComponentsViewToLayout.
                        if (isNeedToAdd) {
                            creatorComponentsElementsMapping.put(srcValue, embedComponentInfo);
                            continue;
                        }
                        if(embedComponentInfo != null) {
                            if ("pivotchart".equals(componentType) || "pivottable".equals(componentType)) {
                                PivotViewFetchThread thread = new PivotViewFetchThread(element, embedComponentInfo.getAppOwnerName(), embedComponentInfo.getAppLinkName(), embedComponentInfo.getComponentLinkName());
                                pivotViewFetchThreads.add(thread);
                                element.removeAttr("zc_mobileview");
                                continue;
                            }
                            // A component iframe marked inline, with a supported type and an
                            // embeddable URL, stays in place for native rendering.
                            if (!isUnsupportedUrlInInline(srcValue) && "inline".equals(zcMobileview)
                                                    && isSupportedInlineViewType(embedComponentInfo.getComponentType())) {
                                // Inline view types
                                continue;
                            }
                            if(removeElementIfParentHasSameComponent(element, embedComponentInfo.getAppOwnerName(),
                                    embedComponentInfo.getAppLinkName(), embedComponentInfo.getComponentLinkName())) continue;

                            if (element.hasAttr("displayname")) {
                                displayName = element.attr("displayname");
                            } else {
                                displayName = getComponentDisplayName(embedComponentInfo.getAppLinkName(),
                                        embedComponentInfo.getAppOwnerName(), embedComponentInfo.getComponentLinkName());
                            }
                            element.removeAttr("zc_mobileview");
                            // Buttons open the full component, so restrictions carried in its
                            // embed parameters are lifted.
                            resetMobileRelatedParams(embedComponentInfo.getZcHtmlTag());
                            hashMapForTagElements.put(btnCount, element);
                            creatorComponentsElementsMapping.put(srcValue, embedComponentInfo);
                            Element btn = getComponentBtn(displayName, btnCount);
                            element.replaceWith(btn);
                            btnCount += 1;
                        }
                    } else {
                        if(!isNeedToAdd) {
                            element.removeAttr("zc_mobileview");
                        }
                    }
                }

                // Third pass, over links. Phone, mail and map links, image links and #script:
                // links get bridge handlers. Other links that target a named iframe of this page
                // fill it in place, component links open through loadUrl, and links marked inline
                // stay for inline rendering.
                for (Element element : aTagElements) {
                    String urlString = element.attr("href");
                    if(isClickToOptionsUrl(urlString)) {
                        element.attr("href","javascript:void();");
                        // The URL is escaped for a double-quoted JavaScript string, so a"b becomes
                        // a\"b inside the call.
                        element.attr("onclick", "Component.handleClickToOptions(\""+escapeJsString(urlString)+"\")");
                        continue;
                    } else if(MobileUtil.isCreatorImageUrl(urlString)) {
                        element.attr("href","javascript:void();");
                        element.attr("onclick", "Component.downloadCreatorImage(\""+escapeJsString(urlString)+"\")");
                        continue;
                    } else if (urlString.toLowerCase().contains("#script:"))  {
                        element.attr("href","javascript:void();");
                        element.attr("onclick", "Component.loadUrl(\""+escapeJsString(urlString)+"\",\"\",\"\")");
                        continue;
                    } else {
                        // Any target other than empty, _blank, _self, _parent or _top is taken as
                        // an iframe name.
                        boolean isIframeTarget = false;
                        String targetValue = element.attr("target");
                        String tempTargetValue = targetValue.toLowerCase();
                        if(!tempTargetValue.isEmpty() && !tempTargetValue.equals("_blank")
                                && !tempTargetValue.equals("_self") && !tempTargetValue.equals("_parent")
                                && !tempTargetValue.equals("_top")) {
                            isIframeTarget = true;
                        }
                        if (!urlString.startsWith("mailto:")) {
                            HtmlEmbedComponentInfo embedComponentInfo = getComponentParams(urlString);
                            if (embedComponentInfo != null) {
                                creatorComponentsElementsMapping.put(urlString, embedComponentInfo);
                            }
                            // Only targets listed in targetNamesList count here. A link to an
                            // iframe in a nested page goes through loadUrl instead, which searches
                            // the whole tree.
                            if(!isInlineViewElement(element) && isIframeTarget && targetNamesList.contains(targetValue)) {
                                element.attr("onclick", "Component.loadComponentInInlineIframe(\"" + escapeJsString(urlString) + "\",\"" + escapeJsString(targetValue) + "\")");
                                element.attr("href", "javascript:void();");
                            } else if (embedComponentInfo != null) {
                                getSectionList(embedComponentInfo);
                                String componentType = getComponentType(embedComponentInfo.getAppOwnerName(), embedComponentInfo.getAppLinkName(),
                                        embedComponentInfo.getComponentLinkName());
                                embedComponentInfo.setComponentType(componentType);
                                if(!isUnsupportedUrlInInline(urlString) && "inline".equalsIgnoreCase(element.attr("zc_mobileview"))
                                        && isSupportedInlineViewType(embedComponentInfo.getComponentType())) {
                                    // Pivot links marked inline lose the marker and are queued for
                                    // fetching, so the fetched markup stays inside the WebView.
                                    if ("pivotchart".equals(componentType) || "pivottable".equals(componentType)) {
                                        element.removeAttr("zc_mobileview");
                                        PivotViewFetchThread thread = new PivotViewFetchThread(element, embedComponentInfo.getAppOwnerName(), embedComponentInfo.getAppLinkName(), embedComponentInfo.getComponentLinkName());
                                        pivotViewFetchThreads.add(thread);
                                        continue;
                                    }
                                    // Inline view types
                                    continue;
                                }
                                element.removeAttr("zc_mobileview");
                                String openUrlWindowType = "New window";

                                // _self, _parent and _top open in the same window; everything
                                // else, including _blank, opens in a new one.
                                if(tempTargetValue.equals("_self") || tempTargetValue.equals("_parent") ||
                                        tempTargetValue.equals("_top")) {
                                    openUrlWindowType = "Same window";
                                }
                                element.removeAttr("zc_mobileview");
                                resetMobileRelatedParams(embedComponentInfo.getZcHtmlTag());
                                element.attr("href","javascript:void();");
                                element.attr("onclick", "Component.loadUrl(\""+escapeJsString(urlString)+"\",\""+openUrlWindowType+"\", \""+escapeJsString(targetValue)+"\")");
                            } else {
                                element.removeAttr("zc_mobileview");
                            }
                        }
                    }
                }

                // Print and PDF buttons inside the page header are pointed at the bridge method.
                Element printPdfElement = doc.getElementById("zc-htmlpage-header");
                if (printPdfElement != null)
                    replaceOnClickValueForPrintPdf(printPdfElement
                            .children());

                // Scans scripts for openWindowTask(...) calls. For 'a,b','New window','w' the
                // comma split gives 'a, b', 'New window' and 'w'; pieces are rejoined until the
                // first one ends with a quote, so the URL is a,b, the type New window and the name
                // w. Every call found is added to the component's open-URL list.
                int index = 0;
                start = 0;
                String openWindowTask = "openWindowTask(";
                for (Element element : doc.select("script")) {

                    String script = element.toString();
                    start = 0;
                    if (script.contains(openWindowTask)) {
                        String openUrl = "", windowType = "", windowName = "";
                        while (true) {

                            String subStr = "";
                            index = script.indexOf(openWindowTask, start);
                            int count = 0;
                            if (index == -1) {
                                break;
                            } else {
                                int i = index;
                                // The argument text ends at the first ')' after the call name.
                                while (script.charAt(i) != ')') {
                                    count++;
                                    i++;
                                }
                                subStr = script.substring(
                                        index + openWindowTask.length(), index
                                                + count);
                            }
                            start = index + count;
                            String[] token = subStr.split(",");
                            int i = 1;
                            while (i < token.length) {
                                if (!token[0].endsWith("'")) {
                                    token[0] = token[0].concat(",");
                                    token[0] = token[0].concat(token[i]);
                                } else {
                                    break;
                                }
                                i++;
                            }
                            openUrl = token[0].substring(1,
                                    token[0].length() - 1);
                            // If no piece ends with a quote, i runs past the end and the window
                            // type stays empty.
                            windowType = i < token.length ? token[i].trim() : "";
                            if (windowType.startsWith("'"))
                                windowType = windowType.substring(1);
                            if (windowType.endsWith("'"))
                                windowType = windowType.substring(0,
                                        windowType.length() - 1);
                            if (token.length > i + 1 && token[i + 1] != null) {
                                windowName = token[i + 1];
                                if (windowName.startsWith("'"))
                                    windowName = windowName.substring(1);
                                if (windowName.endsWith("'"))
                                    windowName = windowName.substring(0,
                                            windowName.length() - 1);
                            }
                            ZCOpenUrl zcOpenUrl = new ZCOpenUrl(openUrl, windowType);
                            zcCurrentComponent.addOpenUrl(zcOpenUrl);
                        }
                        // After the loop, the values from the last call in this script are opened
                        // together with the whole open-URL list, posted to the UI thread.
                        final String finalOpenUrl = openUrl;
                        final String finalWindowType = windowType;
                        final String finalWindowName = windowName;
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                MobileUtil
                                        .openUrl(finalOpenUrl, mActivity,
                                                zohoUser, finalWindowType,
                                                finalWindowName,
                                                27,
                                                zcCurrentComponent.getOpenUrlList());
                            }
                        });
                    }
                }

                // Any element still marked inline switches onPostExecute to the split layout.
                Elements inlineViewInfos = doc.select("[zc_mobileview=inline]");
                hasInlineDivComponent = (inlineViewInfos == null) ? false : inlineViewInfos.size() > 0;
                if(hasInlineDivComponent) {
                    isNeedToFillLayout = false;
                    // isNeedToFillLayout is set only when the single zc-linkinfo-div has exactly
                    // one sibling other than link, style and script tags, and that sibling is
                    // marked inline. A second counted sibling clears it again.
                    Elements divLinkElements = doc.select("[elName=zc-linkinfo-div]");
                    if(divLinkElements.size() == 1) {
                        Elements divLinkSiblingElements = divLinkElements.get(0).siblingElements();
                        int tagCount = 0;
                        for(int i = 0; i < divLinkSiblingElements.size(); i++) {
                            Element tag = divLinkSiblingElements.get(i);
                            if(tag.tagName() != null) {
                                if(tag.tagName().contains("link") || tag.tagName().contains("style")
                                        || tag.tagName().contains("script")) continue;
                                if(tagCount != 0) {
                                    isNeedToFillLayout = false;
                                    break;
                                }
                                String zcmobileViewValue = tag.attr("zc_mobileview");
                                if(zcmobileViewValue != null && zcmobileViewValue.toLowerCase().equals("inline")) {
                                    isNeedToFillLayout = true;
                                }
                                tagCount++;
                            }
                        }
                    }
                }
                for(int i = 0; i < pivotViewFetchThreads.size(); i++) {
                    try {
                        pivotViewFetchThreads.get(i).start();
                        pivotViewFetchThreads.get(i).join();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                pivotViewFetchThreads.clear();
                // The split works on the document after all rewrites. Without inline elements, the
                // serialised document replaces htmlContent for the full-page WebView.
                if(hasInlineDivComponent) {
                    seperatedHtmlObjects.clear();
                    splitHtmlForInlineView(doc);
                } else {
                    htmlContent = doc.toString();
                }
            }
        } else if (state == OPEN_URL_CODE) {
            // Load the sections of the target application
            if (appLinkName == null || appOwnerName == null || appLinkName.length() <= 0 || appOwnerName.length() <= 0) {
                SharedPreferences preference = mActivity.getSharedPreferences("BAIHUI", Context.MODE_PRIVATE);
                preference.getBoolean("ISBAIHUI", false);
            } else {
                zcSections = ZOHOCreator.getSectionList(appLinkName, appOwnerName, false, MobileUtil.isZohoBoxApp(mActivity)&&!ZOHOCreator.is_Creator_Service);
            }
        }
    }

    /**
     * Drops an embed whose parent link points at the same owner, app and component, so the link
     * alone opens it. If the element was the link's only child element, a button with key -1 is
     * prepended; loadComp ignores that key, and the click reaches the link, which the anchor pass
     * rewrites. Returns true when the element was removed.
     */
    private boolean removeElementIfParentHasSameComponent(Element element, String appOwnerName, String appLinkName, String compLinkName) {
        if(element.parent() != null && element.parent().tagName().equals("a")) {
            String hrefValue = element.parent().attr("href");
            HtmlEmbedComponentInfo embedComponentInfo = getComponentParams(hrefValue);
            if(embedComponentInfo != null) {
                if(embedComponentInfo.getAppLinkName().equals(appLinkName) &&
                        embedComponentInfo.getAppOwnerName().equals(appOwnerName) &&
                        embedComponentInfo.getComponentLinkName().equals(compLinkName)) {
                    if(element.siblingElements().size() <= 0) {
                        element.parent().prepend(getComponentBtn(getComponentDisplayName(appLinkName, appOwnerName, compLinkName), -1).toString());
                    }
                    element.remove();
                    return true;
                }

            }
        }
        return false;
    }

    /**
     * Keeps digits and dots, then clamps the result to 1–4: "3x" gives 3, "0.5" gives 1 and "9"
     * gives 4. Text that still fails to parse, such as "" or "1.2.3", gives the default 2.
     */
    public float getWebviewScaleValue(String scaleString) {
        float value;
        try {
            value = Float.parseFloat(scaleString.replaceAll("[^\\d.]", ""));
            if(value < WEBVIEW_MIN_SCALE) {
                value = WEBVIEW_MIN_SCALE;
            } else if(value > WEBVIEW_MAX_SCALE) {
                value = WEBVIEW_MAX_SCALE;
            }
        } catch(NumberFormatException e) {
            value = WEBVIEW_DEFAULT_SCALE;
            e.printStackTrace();
        }
        return value;
    }

    private String escapeJsString(String value) {
        if (value == null) return "";
        StringBuilder builder = new StringBuilder(value.length() + 16);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '\\': builder.append("\\\\"); break;
                case '"': builder.append("\\\""); break;
                case '\'': builder.append("\\'"); break;
                case '\n': builder.append("\\n"); break;
                case '\r': builder.append("\\r"); break;
                case '<': builder.append("\\u003C"); break;
                case '>': builder.append("\\u003E"); break;
                case '\u2028': builder.append("\\u2028"); break;
                case '\u2029': builder.append("\\u2029"); break;
                default: builder.append(c);
            }
        }
        return builder.toString();
    }

    /**
     * Surrounding spaces are ignored when matching the four schemes; null or empty input gives
     * false.
     */
    private boolean isClickToOptionsUrl(String urlString) {
        if(urlString != null && !urlString.isEmpty()) {
            String urlStringTemp = urlString.trim();
            if(urlStringTemp.startsWith("tel:") || urlStringTemp.startsWith("mailto:") ||
                    urlStringTemp.startsWith("geo:") || urlStringTemp.startsWith("maps:")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Walks all descendants recursively and swaps only onclick values that begin with the page's
     * own print/PDF call, keeping the arguments that follow.
     */
    private void replaceOnClickValueForPrintPdf(Elements list) {
        for (int i = 0; i < list.size(); i++) {
            Element child = list.get(i);
            if (child.attr("onclick").startsWith("ZCView.htmlprint_pdfView")) {
                String onclickvalue = child.attr("onclick").replace(
                        "ZCView.htmlprint_pdfView",
                        "MobileZCView.mobilehtmlprint_pdfView");
                child.attr("onclick", onclickvalue);
            }
            Elements innerchilds = child.children();
            if (innerchilds.size() > 0)
                replaceOnClickValueForPrintPdf(innerchilds);
        }
    }

    /**
     * Finds the display name among the app's visible components, then its hidden ones, using the
     * cached section list for that app or else the current one. When nothing matches, the name is
     * derived from the link name. A null link name gives "".
     */
    private String getComponentDisplayName(String appLinkName, String appOwnerName, String compLinkName) {
        if(compLinkName != null) {
            if(appLinkName == null || appLinkName.isEmpty()) appLinkName = zcCurrentComponent.getAppLinkName();
            if(appOwnerName == null || appOwnerName.isEmpty()) appOwnerName = zcCurrentComponent.getAppOwner();
            List<ZCSection> zcSections = null;
            if (sectionsMap.containsKey(appOwnerName + "/" + appLinkName)) {
                zcSections = sectionsMap.get(appOwnerName + "/" + appLinkName);
            } else {
                zcSections = ZOHOCreator.getCurrentSectionList();
            }
            for (int i = 0; i < zcSections.size(); i++) {
                ZCSection zcSection = zcSections.get(i);
                List<ZCComponent> components = zcSection.getComponents();
                for (int j = 0; j < components.size(); j++) {
                    ZCComponent component = components.get(j);
                    if (component.getComponentLinkName().equals(compLinkName)) {
                        return component.getComponentName();
                    }
                }
                List<ZCComponent> hiddenComponents = zcSection.getHiddenComponents();
                for (int k = 0; k < hiddenComponents.size(); k++) {
                    ZCComponent component = hiddenComponents.get(k);
                    if (component.getComponentLinkName().equals(compLinkName)) {
                        return component.getComponentName();
                    }
                }
            }
            return MobileUtil.getDisplayNameFromLinkName(compLinkName);
        } else {
            return "";
        }
    }

    /**
     * Caches the app's sections in sectionsMap once. The current section list is reused when its
     * first section belongs to that app; otherwise the sections are fetched. Fetch errors are
     * logged and nothing is cached, so the next call tries again.
     */
    private void getSectionList(String appOwnerName, String appLinkName, String compLinkName) {
        if (!sectionsMap.containsKey(appOwnerName+"/"+appLinkName)) {
            List<ZCSection> sections = ZOHOCreator.getCurrentSectionList();
            if(sections != null && sections.size() > 0) {
                ZCSection zcSection = sections.get(0);
                if(zcSection.getAppOwner().equals(appOwnerName) && zcSection.getAppLinkName().equals(appLinkName)) {
                    sectionsMap.put(appOwnerName+"/"+appLinkName, sections);
                    return;
                }
            }
            try {
                sections = ZOHOCreator.getSectionList(appLinkName,
                        appOwnerName, true, MobileUtil.isZohoBoxApp(mActivity));
                if(sections != null) {
                    sectionsMap.put(appOwnerName+"/"+appLinkName, sections);
                }
            } catch (ZCException e) {
                e.printStackTrace();
            }
        }
    }

    private void getSectionList(HtmlEmbedComponentInfo embedComponentInfo) {
        if(embedComponentInfo != null) {
            getSectionList(embedComponentInfo.getAppOwnerName(), embedComponentInfo.getAppLinkName(), embedComponentInfo.getComponentLinkName());
        }
    }

    private void getSectionListForLink(Elements todoAppNames, String attr) throws ZCException {
        for (int i = 0; i < todoAppNames.size(); i++) {
            Element element = todoAppNames.get(i);
            if(element.nodeName().equals("link")) {
                break;
            }
            String urlLink = element.attr(attr);
            HtmlEmbedComponentInfo embedComponentInfo = getComponentParams(urlLink);
            if(embedComponentInfo != null) {
                if(!zcCurrentComponent.getAppLinkName().equals(embedComponentInfo.getAppLinkName()) || !zcCurrentComponent.getAppOwner().equals(embedComponentInfo.getAppOwnerName())) {
                    if(!sectionsMap.containsKey(embedComponentInfo.getAppOwnerName()+"/"+embedComponentInfo.getAppLinkName())) {
                        List<ZCSection> sections = ZOHOCreator.getSectionList(embedComponentInfo.getAppLinkName(), embedComponentInfo.getAppOwnerName(), true, MobileUtil.isZohoBoxApp(mActivity));
                        sectionsMap.put(embedComponentInfo.getAppOwnerName()+"/"+embedComponentInfo.getAppLinkName(), sections);
                    }
                }

            }
        }
    }


    /**
     * Runs after each task. LINK_NAME_ERROR either restarts loading with the recovered component
     * or shows an alert that closes the screen. LOAD builds the views. OPEN_URL_CODE hands the
     * collected target to MobileUtil. If the fragment is detached, the activity is finished
     * instead.
     */
    @SuppressLint("NewApi")
    @Override
    public void onPostExecute() {
        if (getActivity() == null) {
            mActivity.finish();
            return;
        }
        if (state == LINK_NAME_ERROR) {
            if (isZCComponentObtained) {
                htmlViewTask = new ZCAsyncTask(this);
                isZCComponentObtained = false;
                state = LOAD;
                htmlViewTask.execute();
            }
            else {
                final AlertDialog dialog = MobileUtil
                        .showAlertDialog(
                                mActivity,
                                getString(R.string.generalinfo_errormessage_linkname)
                                        + " "
                                        + zcCurrentComponent
                                .getComponentName(), "");
                (MobileUtil.getAlertDialogButton(dialog, DialogInterface.BUTTON_NEUTRAL))
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MobileUtil.setUserObject("ISLINKNAMEERROR", true);
                                dialog.dismiss();
                                mActivity.finish();
                            }
                        });
            }
        } else if (state == LOAD) {
            // An embedded page takes fragmentHeightTofill when its parent wraps its content, or
            // copies a fixed parent height.
            if(isInlineView || isZMLDsp) {
                fragmentView.findViewById(R.id.inlineview_loading_msg).setVisibility(View.GONE);
                ViewGroup parentContainer = (ViewGroup)fragmentView.getParent();
                if(parentContainer.getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    if(fragmentHeightTofill > 0) {
                        fragmentView.getLayoutParams().height = fragmentHeightTofill;
                    }
                } else {
                    fragmentView.getLayoutParams().height = parentContainer.getLayoutParams().height;
                }
            }
            // Old views and report interfaces are cleared, so a refresh doesn't stack a second
            // copy of the page.
            isSingleWebviewFlow = true;
            inlineLinearLayout.removeAllViews();
            zcViewInterfaces.clear();
            if(!hasInlineDivComponent) {
                scrollView.setVisibility(View.GONE);
                htmlView.setVisibility(View.VISIBLE);
                addInlineWebViewToLayout(htmlContent);
            } else {
                scrollView.setVisibility(View.VISIBLE);
                htmlView.setVisibility(View.GONE);
                // Items are added in document order. Elements become native views through
                // addInlineComponentsViewToLayout, which may return null and add nothing; Strings
                // become WebView chunks. No chunk is tagged LAST_WEBVIEW here, since the scroll
                // container was already made visible above.
                for(Object object : seperatedHtmlObjects) {
                    if(object instanceof Node) {
                        Element tempDivElement = (Element)object;
                        View newView = addInlineComponentsViewToLayout(tempDivElement, false);
                        if(newView != null) {
                            inlineLinearLayout.addView(newView);
                        }
                    } else {
                      addInlineWebViewToLayout((String)object, null, false, inlineLinearLayout, false);
                    }
                }
            }
            // Open-URL calls collected from scripts run once the page has been built.
            if(zcCurrentComponent != null) {
                if(zcCurrentComponent.getOpenUrlList().size() > 0) {
                    MobileUtil.openUrl("",mActivity,zohoUser, "",
                            "", 25, zcCurrentComponent.getOpenUrlList());

                }
            }
        } else {

            MobileUtil
                    .setCurrentComponentForOpenUrlOtherApps(zcSections, appOwnerName,
                            appLinkName, compLinkName, queryString,
                            isOpenUrlContainsPage, mActivity,
                            openUrlOtherAppWindowType,
                            openUrlOtherAppRequestCode, isOpenUrlIsOpenRecordSummary, isRecordPdfOrPrint,
                            isFromHtmlView, openUrlLsit);
        }
    }

    private boolean isCustomerPortalUrl(String str) {
        if(str.contains("zohocreator.com"))
            return true;
        else
            return false;
    }

    private boolean isCreatorUrl(String str) {
        if (str.contains("creator.zoho.com") || str.contains("precreator.zoho.com") || str.contains("migcreator.zoho.com")
                || str.contains("creatorexport.zoho.com") || str.contains("creatorlab.zoho.com") || str.contains("creatorperformance.zoho.com") ||
                str.contains("icreator.zoho.com") || str.contains("marketplace.zoho.com") || str.contains("creator-crm.zoho.com") ||
                str.contains("creator-sdpod.zoho.com") || str.contains("precreator-crm.zoho.com") || str.contains("migcreator-crm.zoho.com") ||
                str.contains("creator-intranet.zoho.com") || str.contains("precreator-intranet.zoho.com") || str.contains("migcreator-intranet.zoho.com")
                || str.contains("creator-ro.zoho.com") || str.contains("creatorexport-ro.zoho.com") || str.contains("app.zohocreator.com")) {
            return true;
        } else {
            return false;
        }
    }


    private int findSmallestOfIndexes(int[] formArray) {
        int form = -1;
        List<Integer> formList = new ArrayList<Integer>();
        for (int i = 0; i < formArray.length; i++) {
            if (formArray[i] != -1) {
                formList.add(formArray[i]);
            }
        }
        if (formList.size() > 0) {
            Integer tempForm = Collections.min(formList);
            int openTagIndex = htmlContent.substring(0, tempForm).lastIndexOf("<");
            form = htmlContent.indexOf(" ", openTagIndex) + 1;

        }
        return form;
    }


    /**
     * Cancels loading. If a report is in bulk-action mode, it gets this back press and the method
     * returns false. Otherwise the current report is cleared and the method returns true.
     */
    public boolean onBackPressed() {
        cancelCurrentTask();
        if(currentZCViewInterface != null) {
            if(currentZCViewInterface.getZCView() != null && currentZCViewInterface.getZCView().isBulkActionScreen()) {
                if(currentZCViewInterface.getFragment() instanceof ViewFragment) {
                    ((ViewFragment)currentZCViewInterface.getFragment()).onBackPressed(null);
                } else if(currentZCViewInterface.getFragment() instanceof TableViewFragment) {
                    ((TableViewFragment)currentZCViewInterface.getFragment()).onBackPressed();
                }
                return false;
            } else {
                currentZCViewInterface = null;
            }
        }
        return true;
    }

    void setOpenUrlContainsPage(boolean isOpenUrlContainsPage) {
        this.isOpenUrlContainsPage = isOpenUrlContainsPage;
    }

    void setQueryString(String queryString) {
        this.queryString = queryString;
    }

    void setComponentLinkName(String compLinkName) {
        this.compLinkName = compLinkName;
    }

    void setAppLinkName(String appLinkName) {
        this.appLinkName = appLinkName;
    }

    void setAppOwner(String appOwnerName) {
        this.appOwnerName = appOwnerName;
    }

    public void setOpenUrlOtherAppRequestCode(int openUrlOtherAppRequestCode) {
        this.openUrlOtherAppRequestCode = openUrlOtherAppRequestCode;
    }

    public void setOpenUrlOtherAppWindowType(String openUrlOtherAppWindowType) {
        this.openUrlOtherAppWindowType = openUrlOtherAppWindowType;
    }

    private String setComponent(String appOwnerName, String appLinkName, String compLinkName) {
        String componentType = "view";
        List<ZCSection> sections = null;
        if (zcHtmlView.getAppLinkName().equals(appLinkName)
                && zcCurrentApplication != null
                && zcCurrentApplication.getAppLinkName().equals(appLinkName)) {
            sections = ZOHOCreator.getCurrentSectionList();
        }
        if (sections == null) {
            try {
                sections = ZOHOCreator.getSectionList(appLinkName, appOwnerName, false, MobileUtil.isZohoBoxApp(mActivity)&&!ZOHOCreator.is_Creator_Service);
            } catch (ZCException e) {
                e.printStackTrace();
            }
        }
        if (sections != null) {
            for (int j = 0; j < sections.size(); j++) {
                List<ZCComponent> comps = sections.get(j).getComponents();

                List<ZCComponent> hiddenComps = sections.get(j).getHiddenComponents();
                List<ZCComponent> allComponentsList = new ArrayList<ZCComponent>(comps);
                allComponentsList.addAll(hiddenComps);

                for (int k = 0; k < allComponentsList.size(); k++) {
                    ZCComponent comp = allComponentsList.get(k);
                    if (comp.getComponentLinkName().equals(compLinkName)) {
                        componentType = comp.getType();
                        return componentType;
                    }
                }
            }
        }
        return componentType;
    }

    /**
     * Cancels the load task with interruption and interrupts the queued pivot threads. A pivot
     * thread skips its fetch only if it is interrupted before run checks the flag.
     */
    public void cancelCurrentTask() {
        if (htmlViewTask != null) {
            htmlViewTask.cancel(true);
        }
        if (pivotViewFetchThreads != null && pivotViewFetchThreads.size() > 0) {
            for (PivotViewFetchThread thread : pivotViewFetchThreads) {
                thread.interrupt();
            }
        }
    }

    public void setOpenUrlIsOpenRecordSummary(boolean isOpenUrlIsOpenRecordSummary) {
        this.isOpenUrlIsOpenRecordSummary = isOpenUrlIsOpenRecordSummary;
    }

    public void setIsRecordPdfOrPrint(boolean isRecordPdfOrPrint) {
        this.isRecordPdfOrPrint = isRecordPdfOrPrint;
    }

    public void setIsFromHtmlView(boolean isFromHtmlView) {
        this.isFromHtmlView = isFromHtmlView;
    }

    /**
     * Closes the screen when the fragment is detached, or when MobileUtil reports a same-window
     * popup result. A script_openurl result restores this page as the current component and
     * reloads it. Request code 27, which this page uses for activities and URLs it opens, restores
     * the page and may open a PRINT_OPEN_URL. Any other result goes to the current inline report's
     * fragment.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(getActivity() == null || MobileUtil.isOpenUrlInPopupSameWindowHandled(mActivity, resultCode, data)) {
            mActivity.finish();
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && data.hasExtra("script_openurl")) {

            ZOHOCreator.setCurrentComponent(zcCurrentComponent);
            ZOHOCreator.setCurrentHtmlView(zcHtmlView);
            String openurl = data.getStringExtra("script_openurl");
            if (openurl != null && !openurl.isEmpty()) {
                refresh();
            }
        } else if (requestCode == 27 && zcCurrentComponent != null) {
            ZOHOCreator.setCurrentComponent(zcCurrentComponent);
            ZOHOCreator.setCurrentHtmlView(zcHtmlView);
            if (data != null && data.hasExtra("PRINT_OPEN_URL")) {
                String openurl = data.getStringExtra("PRINT_OPEN_URL");
                MobileUtil.openUrl(openurl, mActivity, zohoUser,
                        "New window", "", 27,
                        null);
            }
        } else {
            if(currentZCViewInterface != null && currentZCViewInterface.getFragment() != null) {
                if(currentZCViewInterface.getFragment() instanceof InlineViewFragment) {
                    currentZCViewInterface.getFragment().onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    private boolean isCreatorLiveModeUrl(String urlString) {
        if(urlString == null) urlString = "";
        else {
            urlString = urlString.toLowerCase();
        }
        return urlString.contains(ZCURL.getCreatorServerURLWithoutPrefix() + "/") || urlString.contains("app.zohocreator.com") ||
                urlString.contains("labapp.zohocreator.com") || hasHashComponents(urlString) || hasPermaOrEmbedOrPrintComponents(urlString) ||
                urlString.contains("precreator.zoho.com") || urlString.contains("preapp.zohocreator.com") ||
                urlString.contains("app.localzohocreator.com") || urlString.contains("labapp.localzohocreator.com")
                || urlString.contains("creatorlab.localzoho.com") || urlString.contains("creator.localzoho.com");
    }

    /**
     * Case-insensitive check for perma, embed, print or PDF path segments; null is treated as
     * empty.
     */
    private boolean hasPermaOrEmbedOrPrintComponents(String urlString) {
        if (urlString == null) urlString = "";
        else {
            urlString = urlString.toLowerCase();
        }
        return urlString.contains("/view-perma/") || urlString.contains("/report-perma/") || urlString.contains("/form-perma/") ||
                urlString.contains("/view-embed/") || urlString.contains("/report-embed/") || urlString.contains("/form-embed/") ||
                urlString.contains("/page-embed/") || urlString.contains("/page-perma/") || urlString.contains("/print/")
                || urlString.contains("/pdf/");
    }

    /**
     * Case-insensitive check for a #form:, #view:, #report: or #page: marker; null is treated as
     * empty.
     */
    private boolean hasHashComponents(String urlString) {
        if (urlString == null) urlString = "";
        else {
            urlString = urlString.toLowerCase();
        }
        return urlString.contains("#form:") || urlString.contains("#view:") || urlString.contains("#report:") || urlString.contains("#page:");
    }

    /**
     * After a print on API 19 and above, shows the header again in the full-page WebView. The flag
     * is cleared in every case.
     */
    @Override
    public void onResume(){
        if(getActivity() == null) {
            mActivity.finish();
            return;
        }
        super.onResume();
        if (isLoadingUrl) {
			htmlView.loadDataWithBaseURL("", htmlContent, "text/html",  "UTF-8", "");
            isLoadingUrl = false;
        }else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            if (isPrintOrPDFActionPerformed && !hasInlineDivComponent) {
                isPrintOrPDFActionPerformed = false;
                htmlView.evaluateJavascript("document.getElementById(\"zc-htmlpage-header\").style.display = \"\"", null);
            }
        }
        isPrintOrPDFActionPerformed = false;
    }

    public void setOpenURlList(List<ZCOpenUrl> openUrlList) {
        openUrlLsit = openUrlList;
    }

    /**
     * Stores an open-URL request and starts a task. With "OPENURL" the task runs the OPEN_URL_CODE
     * branch, and its onPostExecute passes all these values on. Any other openurl string selects
     * its matching state or leaves the state unchanged.
     */
    public void setValuesforOpenUrl(boolean isOpenUrlContainsPage, String openurl, String queryString,
                                    String compLinkName, String appLinkName, String appOwnerName,
                                    boolean showCrouton, int requestCode, String openUrlWindowType,
                                    boolean isOpenRecSummary, boolean isRecordPdfOrPrint, boolean isFromHTMLView, List<ZCOpenUrl> openUrlList) {
        setOpenUrlContainsPage(isOpenUrlContainsPage);
        setState(openurl);
        setQueryString(queryString);
        setComponentLinkName(compLinkName);
        setAppLinkName(appLinkName);
        setAppOwner(appOwnerName);
        setShowCrouton(showCrouton);
        setOpenUrlOtherAppRequestCode(requestCode);
        setOpenUrlOtherAppWindowType(openUrlWindowType);
        setOpenUrlIsOpenRecordSummary(isOpenRecSummary);
        setIsRecordPdfOrPrint(isRecordPdfOrPrint);
        setIsFromHtmlView(isFromHTMLView);
        setOpenURlList(openUrlList);
        htmlViewTask = new ZCAsyncTask(this);
        htmlViewTask.execute();
    }

    /**
     * Unknown strings leave state as it was.
     */
    public void setState(String s) {
        if (s.equals("LINK_NAME_ERROR"))
            state = LINK_NAME_ERROR;
        if (s.equals("OPENURL"))
            state = OPEN_URL_CODE;
        if (s.equals("LOAD"))
            state = LOAD;
    }

    public int getState() {
        return state;
    }

    public ZCAsyncTask getHtmlViewTask() {
        return htmlViewTask;
    }

    @Override
    public View getFragmentView() {
        return fragmentView;
    }

    public void setOpenUrlListInComp(List<ZCOpenUrl> openUrlList) {
        if (zcCurrentComponent != null) {
            zcCurrentComponent.addOpenUrlList(openUrlList);
        }
    }

    /**
     * Reloads the page from scratch with a fresh task in the LOAD state.
     */
    public void refresh() {
        setState("LOAD");
        htmlViewTask = new ZCAsyncTask(this);
        htmlViewTask.execute();

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if(getActivity() == null) {
            mActivity.finish();
            return;
        }
        super.onConfigurationChanged(newConfig);
    }


    /**
     * Returns a div holding a button whose click calls Component.loadComp(key). An empty theme
     * colour, or one containing 1f2024, gives a light button with dark text; otherwise the button
     * uses the theme background with light text. Viewport pages get 15px padding and 28px text,
     * others 10px and 14px. A null name gives an empty label.
     */
    private Element getComponentBtn(String displayName, int key) {
        Element input = new Element(Tag.valueOf("div"), "");
        String bgcolor = themeColor;
        String textColor = "#f9f9f9";
        if (themeColor.isEmpty() || themeColor
                .contains("1f2024")) {
            bgcolor = "#f6f6f6";
            textColor = "#111111";

        }
        String css = "background-color:" + bgcolor
                + "; margin:5px;"
                + "margin-left:15px; border-radius: 5px; border-width:0px; "
                + "outline: none; width:auto; " + (isViewportEnabled ? "padding:15px;" : "padding:10px;") + ";font-size:" + (isViewportEnabled ? "28px" : "14px") + ";color:" + textColor + ";";

        String btnStr = "<button style=\"" + css
                + "\" size=\"50\" id=\"btn\" onclick=\"Component.loadComp(" + key + ")"
                + "\" >"
                + (displayName != null ? displayName : "") + "</button>";
        input.html(btnStr);
        return input;

    }

    private String replaceDuplicateSlashesInUrl(String urlLink) {
        return urlLink.replaceAll("(?<!(http:|https:))[//]+", "/");
    }

    /**
     * Splits on '/' but keeps any query with the last segment: "/o/a/view-perma/r?x=1" gives "",
     * "o", "a", "view-perma", "r?x=1". A leading slash makes tokens[0] empty.
     */
    private String[] splitStringBySlash(String urlLink) {
        String[] tokens;
        if(urlLink.contains("?")) {
            int index = urlLink.indexOf("?");
            String url1 = urlLink.substring(0,index);
            String url2 = urlLink.substring(index, urlLink.length());
            tokens = url1.split("/");
            if(tokens != null) {
                tokens[tokens.length-1] = tokens[tokens.length -1] + url2;
            }
        } else {
            tokens = urlLink.split("/");
        }
        return tokens;
    }

    /**
     * Null becomes "", and a URL without component details is returned unchanged. For a component
     * URL with a query, everything up to and including '?' is kept with slashes collapsed, and the
     * tag's field values replace the original query. Without a '?', only the slashes are
     * collapsed.
     */
    private String getUrlStringForOpenUrl(String urlString,
                                          HtmlEmbedComponentInfo embedComponentInfo) {
        if(urlString == null) {
            urlString = "";
        } else if(embedComponentInfo != null) {
            if(urlString.contains("?")) {
                String urlStringPre = urlString.substring(0, urlString.indexOf("?") + 1);
                urlStringPre = replaceDuplicateSlashesInUrl(urlStringPre);
                urlString = urlStringPre + embedComponentInfo.getZcHtmlTag().getFieldValueParams();
            } else {
                urlString = replaceDuplicateSlashesInUrl(urlString);
            }
        }
        return urlString;
    }

    /**
     * Tracks the report in bulk-action mode and disables report actions on every other registered
     * report while it lasts, re-enabling them when the mode ends.
     */
    @Override
    public void onBulkActionModeChange(boolean isEnabled, ZCViewInterface mView) {
        if(isEnabled) {
            currentZCViewInterface = mView;
        } else {
            currentZCViewInterface = null;
        }
        for(int i =0; i < zcViewInterfaces.size(); i++) {
            ZCViewInterface view = zcViewInterfaces.get(i);
            if(view != null && !view.equals(mView)) {
                view.setEnableStateForReportActions(!isEnabled);
            }
        }
    }

    /**
     * Registered by inline reports; the list is cleared on each load.
     */
    @Override
    public void addZCViewInterface(ZCViewInterface view) {
        zcViewInterfaces.add(view);
    }

    @Override
    public void setCurrentZCViewInteface(ZCViewInterface view) {
        currentZCViewInterface = view;
    }

    /**
     * Turns on every listed report feature in the tag, so a component opened from a button or link
     * is not limited by flags from its embed parameters.
     */
    private void resetMobileRelatedParams(ZCHtmlTag zcHtmlTag) {
        if(zcHtmlTag != null) {
            zcHtmlTag.setRecordExportAllowed(true);
            zcHtmlTag.setAddRecordAllowed(true);
            zcHtmlTag.setBulkEditAllowed(true);
            zcHtmlTag.setBulkDuplicateAllowed(true);
            zcHtmlTag.setBulkDeleteAllowed(true);
            zcHtmlTag.setHeaderMenuAllowed(true);
            zcHtmlTag.setAutoFilterAllowed(true);
            zcHtmlTag.setSearchAllowed(true);
            zcHtmlTag.setGroupByAllowed(true);
            zcHtmlTag.setCustomFilterAllowed(true);
            zcHtmlTag.setSortAllowed(true);
            zcHtmlTag.setFooterMenuAllowed(true);
            zcHtmlTag.setShowRecordsCount(true);
        }
    }

    /**
     * Same interception as the chunk client, used for the full-page WebView, without any
     * page-finished handling.
     */
    private WebViewClient getWebviewClientWithAuthorizationHeader() {
        return new WebViewClient(){
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view,request);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                if(url.startsWith(ZCURL.getCreatorServerURL()) || url.startsWith(ZCURL.getCreatorExportServerURL())) {
                    return shouldInterceptRequestMethod(view, url);
                }
                return super.shouldInterceptRequest(view, url);
            }
        };
    }

    /**
     * Re-issues a server request with an Authorization header: an OAuth access token with its
     * prefix, or the user's auth token otherwise. A new OkHttpClient runs the call synchronously.
     * The body is returned with a MIME type guessed from the URL and the content-encoding header,
     * defaulting to "utf-8". Any failure returns null, so the WebView loads the resource itself.
     */
    private WebResourceResponse shouldInterceptRequestMethod(WebView wv, String str) {
        try {
            String acToken = "";
            if(ZOHOCreator.oAuthImplementationEnabled) {
                acToken = "Zoho-oauthtoken " + ZOHOCreator.getZCOAuthHelper().getAccessToken();
            } else {
                acToken = ZOHOCreator.getZohoUser(true).getAuthToken();
            }
            OkHttpClient client = new OkHttpClient();
            String url = str.trim();
            Request request = new Request.Builder()
                    .url(url)
                    .addHeader("Authorization", acToken)
                    .build();
            Response response = client.newCall(request).execute();
            WebResourceResponse resp = new WebResourceResponse(MobileUtil.getMimeType(str), response.header("content-encoding", "utf-8"), response.body().byteStream());
            return resp;

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ZCException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Fills this page's target using whatever details were cached for the URL; a null entry loads
     * it as a plain URL.
     */
    private void loadCreatorComponentInInlineIframe(String value, String targetName) {
        loadComponentIntoIframe(value, targetName, creatorComponentsElementsMapping.get(value));
    }

    /**
     * Replaces the content of the view tagged with the target name. An existing fragment there is
     * removed immediately, or else the child views are cleared, and the scale is reset. Plain URLs
     * load into a WebView sized to the iframe, without the bridge. Components get a permission
     * error, a native form, report or page fragment, or, if they can't be embedded, a new window.
     */
    @Override
    public void loadComponentIntoIframe(String value, String targetName, HtmlEmbedComponentInfo embedComponentInfo) {
        View targetView = fragmentView.findViewWithTag(targetName);
        FragmentManager fragmentManager = mActivity.getSupportFragmentManager();
        if (targetView != null) {
            Fragment currentFragment = fragmentManager.findFragmentById(targetView.getId());
            if(currentFragment != null) {
                fragmentManager.beginTransaction().remove(currentFragment).commitNowAllowingStateLoss();
            } else {
                ((ViewGroup)targetView).removeAllViews();
            }
            targetView.setPivotX(0);
            targetView.setPivotY(0);
            targetView.setScaleX(1);
            targetView.setScaleY(1);
            Fragment fragmentToLoad = null;
            IframeTargetInfo info = iframeTargetInfoHashMap.get(targetName);
            if (embedComponentInfo == null) {
                applyLayoutParamsToTargetView(targetView, info, true);
                addInlineWebViewToLayout(value, null, true, (ViewGroup) targetView, true);
            } else {
                String componentType = embedComponentInfo.getComponentType();
                if (isUnsupportedUrlInInline(value)) {
                    componentType = "";
                }
                // Report kinds are stored as view in the cached info, while the local type used
                // below keeps its original kind.
                if (componentType.equals("grid") || componentType.equals("spreadsheet") || componentType.equals("tablereport") || componentType.equals("record") || componentType.equals("summary")) {
                    embedComponentInfo.setComponentType("view");
                }
                if (!isComponentHasPermission(embedComponentInfo.getComponentLinkName(), embedComponentInfo.getAppLinkName(),
                        embedComponentInfo.getAppOwnerName(), embedComponentInfo.getEditRecQueryParams(), false)) {
                    applyLayoutParamsToTargetView(targetView, info, true);
                    View errorView = getErrorViewForInline(embedComponentInfo.getAppLinkName(), embedComponentInfo.getAppOwnerName(), embedComponentInfo.getComponentLinkName(), targetName, false);
                    ((ViewGroup) targetView).addView(errorView);
                } else {
                    // Native embeds are laid out at full inline size and scaled down after they
                    // are added; HTML components keep the iframe size.
                    applyLayoutParamsToTargetView(targetView, info, "html".equals(componentType));
                    ZCComponent zcComponent = new ZCComponent(embedComponentInfo.getAppOwnerName(),
                            embedComponentInfo.getAppLinkName(), componentType, embedComponentInfo.getComponentLinkName(),
                            embedComponentInfo.getComponentLinkName(), -1);
                    zcComponent.setZCHtmlTag(embedComponentInfo.getZcHtmlTag());

                    if (isSupportedInlineViewType(componentType)) {
                        if (componentType.equals("form")) {
                            fragmentToLoad = FormFragment.getFormFragmentToEmbedZCForm(zcComponent,
                                    embedComponentInfo.getZcHtmlTag(), (ProximaNovaEditText) fragmentView.findViewById(R.id.htmldummyEditText));
                        } else if (!componentType.equals("html") && !componentType.equals("page")) {
                            fragmentToLoad = (Fragment) ZCPageUtil.getFragmentForEmbedView(zcComponent, embedComponentInfo.getZcHtmlTag(), isNeedToFillLayout ? fragmentView.getMeasuredHeight() : 0, this, false, null);
                        } else {
                            fragmentToLoad = (Fragment) ZCPageUtil.getFragmentForEmbedPage(zcComponent, embedComponentInfo.getZcHtmlTag(), isNeedToFillLayout ? fragmentView.getMeasuredHeight() : 0, false, null);
                        }
                    } else {
                        // Types that can't be embedded open in a new window once the permission
                        // check passes.
                        if (showPermissionErrorAlertForLoadUrl(value, embedComponentInfo)) {
                            String urlStringToLoad = getUrlStringForOpenUrl(value, embedComponentInfo);
                            MobileUtil.openUrl(urlStringToLoad, mActivity, zohoUser, "New window",
                                    "", 27, false, embedComponentInfo == null
                                            ? null : embedComponentInfo.getZcHtmlTag(), false, null, null,
                                    false);
                        }
                    }
                    if (fragmentToLoad != null) {
                        fragmentManager.beginTransaction().add(targetView.getId(), fragmentToLoad).commitNowAllowingStateLoss();
                        // Same scale as in the first render: iframe width over the shorter display
                        // side.
                        targetView.setScaleX(info.getWidth() > 0 ? ((float) info.getWidth() / getWidthForInlineComponents()) : 1);
                        targetView.setScaleY(info.getWidth() > 0 ? ((float) info.getWidth() / getWidthForInlineComponents()) : 1);
                    }
                }
            }
        }
    }

    /**
     * With no recorded size nothing changes. Web content gets the exact iframe size on a flat
     * card; native content gets the full inline width and the longer display side as height on an
     * elevated card.
     */
    private void applyLayoutParamsToTargetView(View targetView, IframeTargetInfo info, boolean isDivForWebview) {
        if(info != null) {
            setAttrForIframeCardview(targetView, isDivForWebview);
            targetView.getLayoutParams().height = isDivForWebview ? info.getHeight() : getHeightForInlineComponents(true);
            targetView.getLayoutParams().width = isDivForWebview ? info.getWidth() : getWidthForInlineComponents();
            targetView.requestLayout();
        }
    }

    private boolean isValidInlineDivElement(Element divElement) {
        boolean isValidInline = false;
        String zcMobileview = divElement.attr("zc_mobileview").toLowerCase();
        if ("inline".equals(zcMobileview)) {
            String appOwnerName = divElement.attr("sharedby");
            String appLinkName = divElement.attr("applinkname");
            String componentLinkName = "";
            if (divElement.hasAttr("formlinkname")) {
                componentLinkName = divElement.attr("formlinkname");
            }
            else if (divElement.hasAttr("viewlinkname")) {
                componentLinkName = divElement.attr("viewlinkname");
            }
            else if (divElement.hasAttr("reportlinkname")) {
                componentLinkName = divElement.attr("reportlinkname");
            }
            if(!componentLinkName.isEmpty()) {

                if (appOwnerName.isEmpty()) appOwnerName = zcCurrentComponent.getAppOwner();
                if (appLinkName.isEmpty()) appLinkName = zcCurrentComponent.getAppLinkName();
                String componentType = getComponentType(appOwnerName, appLinkName, componentLinkName);
                isValidInline = isSupportedInlineViewType(componentType);
            }
        }
        return isValidInline;

    }

    /**
     * For a non-null type, true for form, record, summary, view, grid, spreadsheet, pivotchart,
     * pivottable, tablereport, html and page.
     */
    private boolean isSupportedInlineViewType(String componentType) {
        if (componentType != null && (componentType.equals("form") || componentType.equals("record") || componentType.equals("summary")) || componentType.equals("view") || componentType.equals("grid")
                || componentType.equals("spreadsheet") || componentType.equals("pivotchart")
                || componentType.equals("pivottable") || componentType.equals("tablereport")
                || componentType.equals("html") || componentType.equals("page")) return true;
        return false;
    }

    /**
     * Case-insensitive: true when record-summary, record-pdf, record-print, /pdf/, /print/, /xls/
     * or /csv/ occurs anywhere in the URL. Null or empty gives false.
     */
    private boolean isUnsupportedUrlInInline(String urlString) {
        if(urlString != null && !urlString.isEmpty()) {
            String temp = urlString.toLowerCase();
            if (temp == null || temp.contains("/record-summary") || temp.contains("/record-pdf") || temp.contains("/record-print")
                    || temp.contains("/pdf/") || temp.contains("/print/") || temp.contains("/xls/") || temp.contains("/csv/")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks the component against the app's cached sections, or the current ones. A failed check
     * still passes when the query contains both reclinkid and viewlinkname in any case, which the
     * record pair from getComponentParams provides. On failure the alert is shown only when
     * requested.
     */
    private boolean isComponentHasPermission(String compLinkName, String appLinkName, String appOwnerName, String queryString,
                                             boolean isShowAlertIfPermissionError) {
        boolean isComponentHasPermission = true;
        if (appLinkName == null || appLinkName.isEmpty()) {
            appLinkName = zcCurrentComponent.getAppLinkName();
        }
        if (appOwnerName == null || appOwnerName.isEmpty()) {
            appOwnerName = zcCurrentComponent.getAppOwner();
        }
        List<ZCSection> sectionsToCheck;
        if (sectionsMap.containsKey(appOwnerName + "/" + appLinkName)) {
            sectionsToCheck = sectionsMap.get(appOwnerName + "/" + appLinkName);
        } else {
            sectionsToCheck = ZOHOCreator.getCurrentSectionList();
        }
        if (!MobileUtil.isComponentHasPermission(compLinkName, sectionsToCheck)) {
            if (queryString == null || !queryString.toLowerCase().contains("reclinkid") || !queryString.toLowerCase().contains("viewlinkname")) {
                isComponentHasPermission = false;
                if(isShowAlertIfPermissionError) {
                    MobileUtil.showAlertDialog(mActivity,
                            getAlertMsgOnClickOfComponent(appLinkName, appOwnerName, compLinkName), "");
                }
            }
        }
        return isComponentHasPermission;
    }

    /**
     * Returns the type of the component whose link name matches among the app's visible and hidden
     * components, or "" if none matches. Sections come from the cache, then the current list, then
     * a fetch when both are null.
     */
    private String getComponentType(String appOwnerName, String appLinkName, String compLinkName) {
        String componentType = "";
        if (appLinkName == null || appLinkName.isEmpty()) {
            appLinkName = zcCurrentComponent.getAppLinkName();
        }
        if (appOwnerName == null || appOwnerName.isEmpty()) {
            appOwnerName = zcCurrentComponent.getAppOwner();
        }
        List<ZCSection> sections = null;
        if (sectionsMap.containsKey(appOwnerName + "/" + appLinkName)) {
            sections = sectionsMap.get(appOwnerName + "/" + appLinkName);
        } else {
            sections = ZOHOCreator.getCurrentSectionList();
        }
        if (sections == null) {
            try {
                sections = ZOHOCreator.getSectionList(appLinkName, appOwnerName, false, MobileUtil.isZohoBoxApp(mActivity)&&!ZOHOCreator.is_Creator_Service);
            } catch (ZCException e) {
                e.printStackTrace();
            }
        }
        if (sections != null) {
            for (int j = 0; j < sections.size(); j++) {
                List<ZCComponent> comps = sections.get(j).getComponents();

                List<ZCComponent> hiddenComps = sections.get(j).getHiddenComponents();
                List<ZCComponent> allComponentsList = new ArrayList<ZCComponent>(comps);
                allComponentsList.addAll(hiddenComps);

                for (int k = 0; k < allComponentsList.size(); k++) {
                    ZCComponent comp = allComponentsList.get(k);
                    if (comp.getComponentLinkName().equals(compLinkName)) {
                        componentType = comp.getType();
                        return componentType;
                    }
                }
            }
        }
        return componentType;
    }

    /**
     * True means the caller may go on: record-edit URLs, URLs without component details, and
     * permitted components. Otherwise the permission alert has been shown and the result is false.
     */
    private boolean showPermissionErrorAlertForLoadUrl(String urlLink, HtmlEmbedComponentInfo embedComponentInfo) {
        boolean isHandled = false;
        if(urlLink.contains("/record-edit")) {
            isHandled = true;
        } else if(embedComponentInfo == null) {
            isHandled = true;
        } else if(isComponentHasPermission(embedComponentInfo.getComponentLinkName(), embedComponentInfo.getAppLinkName(),
                embedComponentInfo.getAppOwnerName(), embedComponentInfo.getEditRecQueryParams(), true)) {
            isHandled = true;
        }
        return isHandled;
    }

    /**
     * Parses a relative path, a fragment or an absolute server URL into owner, app, link name and
     * query, or returns null if it is not a component URL.
     */
    private HtmlEmbedComponentInfo getComponentParams(String urlLink) {
        HtmlEmbedComponentInfo embedComponentInfo = creatorComponentsElementsMapping.get(urlLink);
        String tempLink = urlLink;
        // Cached results are returned as they are. Only successful parses are cached, under the
        // URL as given.
        if(embedComponentInfo == null) {
            String appOwnerName = "";
            String appLinkName= "";
            String compLinkName = "";
            String queryString = "";
            String editRecQueryParam = "";
            urlLink = replaceDuplicateSlashesInUrl(urlLink);
            // Relative paths and fragments are parsed in this branch; absolute server URLs go to
            // the else branch.
            if(urlLink.startsWith("#") || !MobileUtil.isCreatorLiveUrl(urlLink)) {
                if(urlLink.startsWith("/")) {
                    String[] tokens = splitStringBySlash(urlLink);
                    // "/o/a/#Form:f?x=1" gives owner o, app a, link f and query x=1. With only
                    // three tokens, the hash must sit in the app segment, as in "/o/a#Form:f".
                    if(hasHashComponents(urlLink)) {
                        if(tokens.length < 3) return null;
                        appOwnerName = tokens[1];
                        appLinkName = tokens[2];
                        if(tokens.length <= 3) {
                            if(!hasHashComponents(appLinkName)) return null;
                            int index = appLinkName.indexOf("#");
                            appLinkName = appLinkName.substring(0, index);
                        }
                        compLinkName = urlLink.substring(urlLink.indexOf(":") + 1);
                        if(compLinkName.contains("?")) {
                            queryString = compLinkName.substring(compLinkName.indexOf("?")+1);
                            compLinkName = compLinkName.substring(0, compLinkName.indexOf("?"));
                        }
                    } else if(hasPermaOrEmbedOrPrintComponents(urlLink)) {
                        if(tokens.length <= 4) return null;
                        appLinkName = tokens[2];
                        compLinkName = tokens[4];
                        appOwnerName = tokens[1];
                        if(compLinkName.contains("?")) {
                            queryString = compLinkName.substring(compLinkName.indexOf("?")+1,compLinkName.length());
                            compLinkName = compLinkName.substring(0,compLinkName.indexOf("?"));
                        } else if(tokens.length > 5){
                            queryString = tokens[5];
                            if(queryString != null && queryString.contains("?")) {
                                queryString = queryString.substring(queryString.indexOf("?")+1);
                            }
                        }
                    } else if (tokens.length > 4 && ("record-summary".equals(tokens[3].toLowerCase()) || "record-pdf".equals(tokens[3].toLowerCase())
                            ||"record-print".equals(tokens[3].toLowerCase()))) {
                        compLinkName = tokens[4];
                    } else if(tokens.length > 4 && "record-edit".equals(tokens[4].toLowerCase())) {
                        compLinkName = tokens[3];
                        if(tokens.length > 6) {
                            String recordid = tokens[6];
                            if(recordid.contains("?")) {
                                queryString = recordid.substring(recordid.indexOf("?")+1);
                                recordid = recordid.substring(0,recordid.indexOf("?"));
                            } else if(tokens.length > 7) {
                                queryString = tokens[7];
                            }
                            editRecQueryParam = "viewLinkName="+tokens[5]+"&recLinkID=" + recordid;
                        }
                    } else if(tokens.length > 3 && tokens[3].startsWith("#")) {
                        compLinkName = tokens[3].substring(1);
                        if(compLinkName.contains("?")) {
                            queryString = compLinkName.substring(compLinkName.indexOf("?")+1,compLinkName.length());
                            compLinkName = compLinkName.substring(0,compLinkName.indexOf("?"));
                        }
                    } else {
                        return null;
                    }
                } else if(urlLink.startsWith("#") && hasHashComponents(urlLink)) {
                    compLinkName = urlLink.substring(urlLink.indexOf(":") + 1);
                    if(compLinkName.contains("?")) {
                        queryString = compLinkName.substring(compLinkName.indexOf("?")+1);
                        compLinkName = compLinkName.substring(0, compLinkName.indexOf("?"));
                    }
                } else {
                    return null;
                }
            } else {
                // After the first nine characters are dropped, the path is split as in loadComp:
                // owner and app are tokens[1] and tokens[2]. Fewer than three tokens is not a
                // component URL.
                String pathstring = urlLink.substring(9);
                String[] tokens = splitStringBySlash(pathstring);
                if(tokens.length <= 2) return null;
                appOwnerName = tokens[1];
                appLinkName = tokens[2];
                if(hasPermaOrEmbedOrPrintComponents(pathstring)) {
                    if(tokens.length <= 4) return null;
                    if(tokens[4].contains("?")) {
                        int index = tokens[4].indexOf("?");
                        compLinkName = tokens[4].substring(0,index);
                        queryString = tokens[4].substring(index+1,tokens[4].length());
                    } else {
                        compLinkName = tokens[4];
                        if(tokens.length > 5) {
                            queryString = tokens[5];
                            if(queryString != null && queryString.contains("?")) {
                                queryString = queryString.substring(queryString.indexOf("?")+1);
                            }
                        }
                    }
                } else if(tokens.length > 3) {
                    // Hash form: the name follows the ':' in tokens[3] when present, or the '#'
                    // otherwise, with its query taken from the same segment or the next one.
                    if(hasHashComponents(pathstring)) {
                        compLinkName = tokens[3].substring(1);
                        if(tokens[3].contains(":")) {
                            compLinkName = tokens[3].substring(tokens[3].indexOf(":")+1);
                        }
                        if(compLinkName.contains("?")) {
                            int index = compLinkName.indexOf("?");
                            queryString = compLinkName.substring(index + 1);
                            compLinkName = compLinkName.substring(0, index);
                        } else if(tokens.length > 4) {
                            queryString = tokens[4];
                            if(queryString != null && queryString.contains("?")) {
                                queryString = queryString.substring(queryString.indexOf("?")+1);
                            }
                        }
                    } else if("record-summary".equals(tokens[3].toLowerCase()) || "record-pdf".equals(tokens[3].toLowerCase())
                            || "record-print".equals(tokens[3].toLowerCase())){
                        if(tokens.length > 4) {
                            compLinkName = tokens[4];
                        }

                    } else if(tokens.length > 4 && "record-edit".equals(tokens[4].toLowerCase())) {
                        compLinkName = tokens[3];
                        if(tokens.length > 6) {
                            String recordid = tokens[6];
                            if(recordid.contains("?")) {
                                queryString = recordid.substring(recordid.indexOf("?")+1);
                                recordid = recordid.substring(0,recordid.indexOf("?"));
                            } else if(tokens.length > 7) {
                                queryString = tokens[7];
                            }
                            editRecQueryParam = "viewLinkName="+tokens[5]+"&recLinkID=" + recordid;
                        }
                    } else if(tokens[3].startsWith("#")) {
                        compLinkName = tokens[3].substring(1);
                        if(compLinkName.contains("?")) {
                            queryString = compLinkName.substring(compLinkName.indexOf("?")+1,compLinkName.length());
                            compLinkName = compLinkName.substring(0,compLinkName.indexOf("?"));
                        }
                    } else {
                        return null;
                    }
                } else {
                    // With only owner and app, the hash may sit in the app segment, so
                    // "a#Form:f?x=1" gives app a, link f and query x=1.
                    if(hasHashComponents(appLinkName)) {
                        int index = appLinkName.indexOf("#");
                        compLinkName = appLinkName.substring(index+1);
                        appLinkName = appLinkName.substring(0, index);
                        if(compLinkName.contains(":")) {
                            compLinkName = compLinkName.substring(compLinkName.indexOf(":")+1);
                        }
                        if(compLinkName.contains("?")) {
                            int index1 = compLinkName.indexOf("?");
                            queryString = compLinkName.substring(index1 + 1);
                            compLinkName = compLinkName.substring(0, index1);
                        }
                    } else {
                        return null;
                    }
                }
            }
            // A missing owner or app defaults to the page's own. The record pair is appended to
            // the query for the html tag only: "x=1" plus the pair gives
            // "x=1&viewLinkName=v&recLinkID=9", while queryParams keeps "x=1".
            if(appLinkName.isEmpty()) appLinkName = zcCurrentComponent.getAppLinkName();
            if(appOwnerName.isEmpty()) appOwnerName = zcCurrentComponent.getAppOwner();
            String combinedQueryParams = queryString;
            if (!combinedQueryParams.isEmpty()) {
                combinedQueryParams += "&";
            }
            if (!editRecQueryParam.isEmpty()) {
                combinedQueryParams += editRecQueryParam;
            }
            embedComponentInfo = new HtmlEmbedComponentInfo(appOwnerName, appLinkName, compLinkName, queryString,
                    getComponentType(appOwnerName, appLinkName, compLinkName),
                    ZCPageUtil.getHtmlTagParamsForInlineTags(combinedQueryParams.split("&")), editRecQueryParam);
            creatorComponentsElementsMapping.put(tempLink, embedComponentInfo);
        }
        return embedComponentInfo;
    }

    /**
     * Names the component by its display name when a link name is known; otherwise the message is
     * generic.
     */
    private String getAlertMsgOnClickOfComponent(String appLinkName, String appOwnerName, String compLinkName) {
        String msg = "";
        if(compLinkName != null && !compLinkName.isEmpty()) {
            msg = getResources().getString(
                    R.string.permissions_message_youarenotallowedtoaccess) + " '" + getComponentDisplayName(appLinkName, appOwnerName, compLinkName) + "'. "
                    + getResources().getString(
                    R.string.permissions_message_contactappowner);
        } else {
            msg = getResources().getString(R.string.permissions_message_youarenotallowedtoaccess)
                    + ". " + getResources().getString(R.string.permissions_message_contactappowner);
        }
        return msg;
    }

    /**
     * Stops the task and pivot threads before the views go away.
     */
    @Override
    public void onDestroyView() {
        cancelCurrentTask();
        super.onDestroyView();
    }

    private int getFragmentHeightForInlineView() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ?
                                                                        fragmentView.getMeasuredHeight()
                : fragmentView.getMeasuredWidth();
    }

    /**
     * Clamped width and height of a named iframe, recorded when the iframe is first rendered.
     */
    private static class IframeTargetInfo {

        private int width = -1;
        private int height = -2;

        private List<Element> urlElements;

        IframeTargetInfo(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public List<Element> getUrlElements() {
            return urlElements;
        }
    }
    /**
     * Shorter display side; together with getVisibleHeight it bounds iframe sizes.
     */
    private int getDeviceWidth() {
        return (display.getWidth() > display.getHeight() ? display.getHeight() : display.getWidth());
    }

    private int getDeviceHeight() {
        return (display.getWidth() > display.getHeight() ? display.getWidth() : display.getHeight());
    }

    /**
     * Longer side of the fragment view, read from its laid-out size.
     */
    private int getVisibleHeight() {
        return fragmentView.getHeight() > fragmentView.getWidth() ? fragmentView.getHeight() : fragmentView.getWidth();
    }

    /**
     * Web content gets a flat, square card; native content gets 1 dp elevation and a 7 dp corner
     * radius. Views that are not cards are left alone.
     */
    private void setAttrForIframeCardview(View view, boolean isDivForWebview) {
        if(view instanceof CardView) {
            ((CardView)view).setCardElevation(isDivForWebview ? 0 : MobileUtil.dp2px(1,mActivity));
            ((CardView)view).setRadius(isDivForWebview ? 0 : MobileUtil.dp2px(7, mActivity));
        }
    }

    private boolean isIframeUsedAsTarget(Elements iframeTags, String elementValue) {
        if(iframeTags == null || elementValue == null || elementValue.isEmpty())  return false;
        for(Element element : iframeTags) {
            if(element.attr("target").equals(elementValue)) return true;
        }
        return false;
    }

    /**
     * Worker that asks the server for a pivot component's URL and rewrites its element. An iframe
     * just gets the new src. Any other element is replaced by a div that copies class, height,
     * width and style, is labelled with the display name, and holds a 100%-wide, 400px-high
     * iframe. Fetch errors leave the element unchanged.
     */
    private class PivotViewFetchThread extends Thread {

        private final Element pivotViewElement;
        String appOwnerName = "", appLinkName = "", compLinkName = "";

        PivotViewFetchThread(Element pivotViewElement, String appOwnerName, String appLinkName, String compLinkName) {
            this.appOwnerName = appOwnerName;
            this.appLinkName = appLinkName;
            this.compLinkName = compLinkName;
            this.pivotViewElement = pivotViewElement;
        }

        @Override
        public void run() {
            // interrupted() also clears the flag; it is checked once, before the fetch.
            if(!interrupted()) {
                try {
                    String src = ZOHOCreator.getPivotViewURL(appLinkName, compLinkName, appOwnerName);
                    if(pivotViewElement.tagName().equals("iframe")) {
                        pivotViewElement.attr("src", src);
                    } else {
                        Element inputBtn = new Element(Tag.valueOf("div"), "");
                        if(pivotViewElement != null) {
                            if(pivotViewElement.hasAttr("class")) {
                                inputBtn.attr("class", pivotViewElement.attr("class"));
                            }
                            if(pivotViewElement.hasAttr("height")){
                                inputBtn.attr("height", pivotViewElement.attr("height"));
                            }
                            if(pivotViewElement.hasAttr("width")) {
                                inputBtn.attr("width", pivotViewElement.attr("width"));
                            }
                            if(pivotViewElement.hasAttr("style")) {
                                inputBtn.attr("style", pivotViewElement.attr("style"));
                            }
                        }
                        inputBtn.text(getComponentDisplayName(appLinkName, appOwnerName, compLinkName));
                        Element element = new Element(Tag.valueOf("iframe"), "");
                        element.attr("src", src);
                        element.attr("frameborder", "0");
                        element.attr("width","100%");
                        element.attr("height","400px");
                        element.attr("scrolling", "auto");
                        inputBtn.appendChild(element);
                        pivotViewElement.replaceWith(inputBtn);
                    }
                } catch (ZCException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    private boolean separateUpNextInlineViewIfAvailable(List<InlineElementinfo> divElementinfos) {
        boolean hasViewToShow = true;
        InlineElementinfo inlineViewElementInfo = findInlineViewTagAndReplace(divElementinfos);
        addInlineWebViewToLayout(htmlContent, null, inlineViewElementInfo == null, inlineLinearLayout, false);
        if (inlineViewElementInfo != null) {
            addInlineComponentsViewToLayout(inlineViewElementInfo.getInlineElement(), true);
        } else {
            hasViewToShow = false;
        }
        return hasViewToShow;
    }

    private InlineElementinfo findInlineViewTagAndReplace(List<InlineElementinfo> divElementinfos) {
        if(divElementinfos != null) {
            for(int i=0;i<divElementinfos.size();i++) {
                InlineElementinfo elementinfo = divElementinfos.get(i);
                if(elementinfo.isMobileViewNode()) {
                    elementinfo.setDivElementHandled(true);
                    htmlContent = htmlContent.replaceFirst(htmlContent.substring(elementinfo.getStartIndex(), elementinfo.getLastSiblingEndIndex() + 1), "");
                    elementinfo.setStringRemovedLength((elementinfo.getLastSiblingEndIndex() - elementinfo.getStartIndex()) + 1);
                    return elementinfo;
                } else if(elementinfo.getDirectChildsInfos() != null && elementinfo.getDirectChildsInfos().size() > 0) {
                    InlineElementinfo inlineElementInfo = findInlineViewTagAndReplace(elementinfo.getDirectChildsInfos());
                    if(inlineElementInfo != null) {
                        for (int j = 0; j < divElementinfos.size(); j++) {
                            divElementinfos.get(j).updateIndexPositions(inlineElementInfo.getStartIndex(), inlineElementInfo.getStringRemovedLength(), false);
                        }
                        if(elementinfo.getNextSiblingStartIndex() < elementinfo.getLastSiblingEndIndex()) {
                            htmlContent = htmlContent.replaceFirst(htmlContent.substring(elementinfo.getNextSiblingStartIndex(), elementinfo.getLastSiblingEndIndex() + 1), "");
                            inlineElementInfo.setStringRemovedLength(inlineElementInfo.getStringRemovedLength() +
                                    ((elementinfo.getLastSiblingEndIndex()) - elementinfo.getNextSiblingStartIndex()) + 1);
                        }
                        return inlineElementInfo;
                    } else {
                        elementinfo.setDivElementHandled(true);
                    }
                } else {
                    elementinfo.setDivElementHandled(true);
                }
            }
        }
        return null;
    }

    private void removeHandledDivTags(List<InlineElementinfo> divElementinfos) {
        if(divElementinfos != null) {
            for (int x = 0; x < divElementinfos.size(); x++) {
                InlineElementinfo divInfo = divElementinfos.get(x);
                if (divInfo.isDivElementHandled()) {
                    divElementinfos.remove(x);
                    x--;
                    htmlContent = htmlContent.replaceFirst(htmlContent.substring(divInfo.getStartIndex(), divInfo.getEndIndex() + 1), "");
                    updateIndexPositionsOfTag(divElementinfos, divInfo.getStartIndex(), divInfo.getElementlength(), true);
                } else {
                    removeHandledDivTags(divInfo.getDirectChildsInfos());
                }
            }
        }
    }

    private void updateIndexPositionsOfTag(List<InlineElementinfo> divElementinfos, int startIndex, int lengthOfTag, boolean isPositionFixed) {
        if (divElementinfos != null) {
            for (int y = 0; y < divElementinfos.size(); y++) {
                InlineElementinfo divElement = divElementinfos.get(y);
                divElement.updateIndexPositions(startIndex, lengthOfTag, isPositionFixed);
                updateIndexPositionsOfTag(divElement.getDirectChildsInfos(), startIndex, lengthOfTag, isPositionFixed);
            }
        }
    }

    private void resetPositionsToOldIndex(List<InlineElementinfo> divElementinfos) {
        if (divElementinfos != null) {
            for (int y = 0; y < divElementinfos.size(); y++) {
                InlineElementinfo divElement = divElementinfos.get(y);
                divElement.resetToPreviousIndexPositions();
                resetPositionsToOldIndex(divElement.getDirectChildsInfos());
            }
        }
    }

    private class InlineElementinfo {
        private Element inlineElement = null;
        private boolean isMobileViewNode = false;
        private int stringRemovedLength = -1;
        private boolean isDivElementHandled = false;
        private List<InlineElementinfo> directChildsInfos;

        private int startIndex = -1;
        private int endIndex = -1;
        private int nextSiblingStartIndex = -1, lastSiblingEndIndex = -1, oldStartIndex = -1, oldEndIndex = -1;
        private int oldNextSiblingStartIndex = -1, oldLastSiblingEndIndex = -1;
        private int firstSiblingIndex = -1, oldFirstSiblingIndex = -1;
        InlineElementinfo(Element divElement) {
            inlineElement = divElement;
        }

        public boolean isMobileViewNode() {
            return isMobileViewNode;
        }

        public void setMobileViewNode(boolean mobileViewNode) {
            isMobileViewNode = mobileViewNode;
        }

        public int getStartIndex() {
            return startIndex;
        }

        public void setStartIndex(int startIndex) {
            this.startIndex = startIndex;
            this.oldStartIndex = startIndex;
        }

        public int getEndIndex() {
            return endIndex;
        }

        public int getElementlength() {
            return (endIndex - startIndex) + 1;
        }

        public void setEndIndex(int endIndex) {
            this.endIndex = endIndex;
            this.oldEndIndex = endIndex;
        }

        public int getNextSiblingStartIndex() {
            return nextSiblingStartIndex;
        }

        public void setNextSiblingStartIndex(int nextSiblingStartIndex) {
            this.nextSiblingStartIndex = nextSiblingStartIndex;
            this.oldNextSiblingStartIndex = nextSiblingStartIndex;
        }

        public int getLastSiblingEndIndex() {
            return lastSiblingEndIndex;
        }

        public void setLastSiblingEndIndex(int lastSiblingEndIndex) {
            this.lastSiblingEndIndex = lastSiblingEndIndex;
            this.oldLastSiblingEndIndex = lastSiblingEndIndex;
        }

        public boolean isDivElementHandled() {
            return isDivElementHandled;
        }

        public void setDivElementHandled(boolean divElementHandled) {
            isDivElementHandled = divElementHandled;
        }

        public Element getInlineElement() {
            return inlineElement;
        }

        public void updateIndexPositions(int elementStartIndex, int replacedElementLength, boolean isPositionFixed) {
            if (startIndex > elementStartIndex) {
                startIndex = startIndex - replacedElementLength;
                oldStartIndex = isPositionFixed ? startIndex : oldStartIndex;
            }
            if (endIndex > elementStartIndex) {
                endIndex = endIndex - replacedElementLength;
                oldEndIndex = isPositionFixed ? endIndex : oldEndIndex;
            }
            if (nextSiblingStartIndex > elementStartIndex) {
                nextSiblingStartIndex = nextSiblingStartIndex - replacedElementLength;
                oldNextSiblingStartIndex = isPositionFixed ? nextSiblingStartIndex : oldNextSiblingStartIndex;
            }
            if (lastSiblingEndIndex > elementStartIndex) {
                lastSiblingEndIndex = lastSiblingEndIndex - replacedElementLength;
                oldLastSiblingEndIndex = isPositionFixed ? lastSiblingEndIndex : oldLastSiblingEndIndex;
            }
            if (firstSiblingIndex > elementStartIndex) {
                firstSiblingIndex = firstSiblingIndex - replacedElementLength;
                oldFirstSiblingIndex = isPositionFixed ? firstSiblingIndex : oldFirstSiblingIndex;
            }
        }

        public void resetToPreviousIndexPositions() {
            startIndex = oldStartIndex;
            endIndex = oldEndIndex;
            lastSiblingEndIndex = oldLastSiblingEndIndex;
            nextSiblingStartIndex = oldNextSiblingStartIndex;
            firstSiblingIndex = oldFirstSiblingIndex;
        }

        public void setDirectChildsInfo(List<InlineElementinfo> divElementinfos) {
            this.directChildsInfos = divElementinfos;
        }

        public List<InlineElementinfo> getDirectChildsInfos() {
            return directChildsInfos;
        }

        public int getStringRemovedLength() {
            return !isMobileViewNode ? -1 : stringRemovedLength;
        }

        public void setStringRemovedLength(int stringRemovedLength) {
            this.stringRemovedLength = stringRemovedLength;
        }

        public void setFirstSiblingIndex(int firstSiblingIndex) {
            this.firstSiblingIndex = firstSiblingIndex;
            this.oldFirstSiblingIndex = firstSiblingIndex;
        }

        public int getFirstSiblingIndex() {
            return firstSiblingIndex;
        }
    }

    private int getDivElementInfos(int elementIndex, List<Element> elements, InlineElementinfo parentElementInfo,
                                   int lastIndexToSearch, List<InlineElementinfo> divElementinfos) {
        if(elements != null) {
            while (elementIndex < elements.size()) {
                Element divElement = elements.get(elementIndex);
                if(parentElementInfo != null) {
                    String parentDivElementString = divElement.toString();
                    int childDivElementEndIndex = htmlContent.indexOf(parentDivElementString, parentElementInfo.getStartIndex() + 1) + parentDivElementString.length() - 1;
                    if(parentElementInfo.getEndIndex() < childDivElementEndIndex) {
                        elementIndex = elementIndex - 1;
                        return elementIndex;
                    }
                }
                InlineElementinfo divElementinfo = new InlineElementinfo(divElement);
                setPropertiesOfElement(divElementinfo, htmlContent, lastIndexToSearch);
                lastIndexToSearch = divElementinfo.getEndIndex() + 1;


                int childIndex;
                for (childIndex = elementIndex + 1; childIndex < elements.size(); childIndex++) {
                    String childDivElementString = elements.get(childIndex).toString();
                    int childDivElementEndIndex = htmlContent.indexOf(childDivElementString, divElementinfo.getStartIndex() + 1) + childDivElementString.length() - 1;
                    if(divElementinfo.getEndIndex() <= childDivElementEndIndex) {
                        break;
                    }
                    List<InlineElementinfo> directChildInfos = new ArrayList<InlineElementinfo>();
                    childIndex = getDivElementInfos(childIndex, elements, divElementinfo, divElementinfo.getStartIndex() + 1, directChildInfos);
                    divElementinfo.setDirectChildsInfo(directChildInfos);
                }
                elementIndex = childIndex;
                divElementinfos.add(divElementinfo);
            }
        }
        return elementIndex;
    }

    private void setPropertiesOfElement(InlineElementinfo divElementinfo, String htmlContent, int lastIndexToSearch) {
        if(divElementinfo != null) {
            Element currentDivElement = divElementinfo.getInlineElement();
            String divElementString = currentDivElement.toString();
            divElementinfo.setStartIndex(htmlContent.indexOf(divElementString, lastIndexToSearch));
            divElementinfo.setEndIndex(divElementinfo.getStartIndex() + divElementString.length() - 1);
            Element firstSiblingDivElement = currentDivElement.firstElementSibling();
            if(firstSiblingDivElement != null && !firstSiblingDivElement.equals(currentDivElement)) {
                divElementinfo.setFirstSiblingIndex(htmlContent.indexOf(firstSiblingDivElement.toString(), divElementinfo.getStartIndex()));
            } else {
                divElementinfo.setFirstSiblingIndex(divElementinfo.getStartIndex());
            }
            Element nextDivElement = currentDivElement.nextElementSibling();
            if (nextDivElement != null && !nextDivElement.equals(currentDivElement)) {
                divElementinfo.setNextSiblingStartIndex(htmlContent.indexOf(nextDivElement.toString(), divElementinfo.getStartIndex() + 1));
            } else {
                divElementinfo.setNextSiblingStartIndex(divElementinfo.getEndIndex());
            }
            Element lastSiblingDivElement = currentDivElement.lastElementSibling();
            if(lastSiblingDivElement != null && !lastSiblingDivElement.equals(currentDivElement)) {
                String lastSiblingDivElementString = lastSiblingDivElement.toString();
                divElementinfo.setLastSiblingEndIndex(htmlContent.indexOf(lastSiblingDivElementString, divElementinfo.getStartIndex() + 1) + lastSiblingDivElementString.length() - 1);
            } else {
                divElementinfo.setLastSiblingEndIndex(divElementinfo.getEndIndex());
            }
            divElementinfo.setMobileViewNode(isInlineViewElement(currentDivElement));
        }
    }

    private void separateInlineViewsAndAddToLayout(String htmlContent, Elements inlineElements, String styleString,
                                                   int inlineElementIndex, Element firstSibling) {
        if(inlineElementIndex >= inlineElements.size()) {
            if(isSingleWebviewFlow) {
                addInlineWebViewToLayout(htmlContent);
            } else {
                addInlineWebViewToLayout(htmlContent, null, inlineElementIndex >= inlineElements.size(),
                        inlineLinearLayout, false);
            }
            return;
        }
        Element inlineElement = inlineElements.get(inlineElementIndex);
        String inlineElementString = inlineElement.toString();
        int elementStartIndex = htmlContent.indexOf(inlineElementString);
        int elementEndIndex = inlineElementString.length() + elementStartIndex - 1;
        if(firstSibling == null) {
            firstSibling = inlineElement.firstElementSibling();
        }
        int firstSiblingStartIndex;
        if(firstSibling != null && !firstSibling.equals(inlineElement)) {
            firstSiblingStartIndex = htmlContent.indexOf(firstSibling.toString());
            if(firstSiblingStartIndex > elementStartIndex) {
                firstSiblingStartIndex = elementStartIndex;
            }
        } else {
            firstSiblingStartIndex = elementStartIndex;
        }
        Element lastSibling = inlineElement.lastElementSibling();
        int lastSiblingEndIndex;
        if(lastSibling != null && !lastSibling.equals(inlineElement)) {
            lastSiblingEndIndex = htmlContent.indexOf(lastSibling.toString(), elementStartIndex + 1)
                    + lastSibling.toString().length() - 1;
            if(lastSiblingEndIndex == -1) {
                lastSiblingEndIndex = elementEndIndex;
            }
        } else {
            lastSiblingEndIndex = elementEndIndex;
        }
        View viewToAdd;
        if(firstSiblingStartIndex < elementStartIndex) {
            viewToAdd = addInlineComponentsViewToLayout(inlineElement, lastSiblingEndIndex == elementEndIndex);
            if(viewToAdd != null) {
                if(viewToAdd == null) {
                    elementStartIndex = elementEndIndex + 1;
                }
                String separatedHtml = htmlContent.replaceFirst(Pattern.quote(htmlContent.substring(elementStartIndex,
                        lastSiblingEndIndex + 1)), "");
                if(styleString != null && !styleString.isEmpty()) {
                    StringBuilder tempStringBuilder = new StringBuilder(separatedHtml);
                    tempStringBuilder.insert(firstSiblingStartIndex, styleString);
                    separatedHtml = tempStringBuilder.toString();
                }
                addInlineWebViewToLayout(separatedHtml, null, inlineElementIndex >= inlineElements.size(),
                        inlineLinearLayout, false);
                if(inlineLinearLayout.getChildCount() != 0
                        && !(inlineLinearLayout.getChildAt(inlineLinearLayout.getChildCount() - 1) instanceof WebView)) {
                    viewToAdd.setPadding(0, MobileUtil.dp2px(20, mActivity), 0, 0);
                }
                inlineLinearLayout.addView(viewToAdd);
            }
        } else {
            viewToAdd = addInlineComponentsViewToLayout(inlineElement, lastSiblingEndIndex == elementEndIndex);
            if(viewToAdd != null) {
                if(inlineLinearLayout.getChildCount() != 0
                        && !(inlineLinearLayout.getChildAt(inlineLinearLayout.getChildCount() - 1) instanceof WebView)) {
                    viewToAdd.setPadding(0, MobileUtil.dp2px(20, mActivity), 0, 0);
                }
                inlineLinearLayout.addView(viewToAdd);
            }
        }
        if(lastSiblingEndIndex == elementEndIndex) {
            if(viewToAdd == null) {
                addInlineWebViewToLayout(inlineElement.toString(), null,
                        inlineElementIndex >= inlineElements.size(), inlineLinearLayout, false);
            } else {
                isSingleWebviewFlow = false;
            }
        } else {
            String newHtml = htmlContent;
            if(viewToAdd != null) {
                isSingleWebviewFlow = false;
                newHtml = htmlContent.replaceFirst(Pattern.quote(htmlContent.substring(firstSiblingStartIndex,
                        elementEndIndex + 1)), "");
                if(styleString != null && !styleString.isEmpty()) {
                    StringBuilder tempStringBuilder = new StringBuilder(newHtml);
                    tempStringBuilder.insert(firstSiblingStartIndex, styleString);
                    newHtml = tempStringBuilder.toString();
                }
            }
            separateInlineViewsAndAddToLayout(newHtml, inlineElements, styleString, inlineElementIndex + 1,
                    inlineElement.nextElementSibling());
        }
    }

    private int getChildDivElementSize(Element element) {
        int childElementCount = 0;
        if(element != null) {
            Elements childDivElements = element.select("div");
            if(childDivElements != null) {
                childElementCount = childDivElements.size() - 1;
            }
        }
        return childElementCount;
    }
    private void printDivInfos(List<InlineElementinfo> divElementinfos, int level) {
        if(divElementinfos != null) {
            for(InlineElementinfo divElements : divElementinfos) {
                printDivInfos(divElements.getDirectChildsInfos(), level + 1);
            }
        }
    }

    /**
     * Case-insensitive on both the zc_mobileview key and the inline value.
     */
    private boolean isInlineViewElement(Element divElement) {
        List<Attribute> divElementAttr = divElement.attributes().asList();
        if (divElementAttr.size() > 0) {
            for (int i = 0; i < divElementAttr.size(); i++) {
                if (divElementAttr.get(i).getKey().equalsIgnoreCase("zc_mobileView")
                        && divElementAttr.get(i).getValue().equalsIgnoreCase("inline")) {
                    return true;
                }
            }
        }
        return false;
    }

    private List<Element> getInlineViewInfos(Elements elements) {
        List<Element> inlineElements = new ArrayList<Element>();
        for(Element element : elements.select("div")) {
            List<Attribute> listAttribute = element.attributes().asList();
            if(listAttribute != null && listAttribute.size() > 0) {
                for(int i=0;i<listAttribute.size(); i++) {
                    if(listAttribute.get(i).getKey().equalsIgnoreCase("zc_mobileView")) {
                        if(listAttribute.get(i).getValue().equals("inline")) {
                            inlineElements.add(element);
                        }
                    }
                }
            }
        }
        return inlineElements;
    }

    private boolean isStringContainsInlineViewAttribute(String stringToSearch) {
        boolean isStringContainsInlineViewAttribute = Pattern.compile(
                Pattern.quote("zc_mobileview='inline'"), Pattern.CASE_INSENSITIVE)
                .matcher(stringToSearch).find();
        if(!isStringContainsInlineViewAttribute) {
            isStringContainsInlineViewAttribute = Pattern.compile(
                    Pattern.quote("zc_mobileview=\"inline\""), Pattern.CASE_INSENSITIVE)
                    .matcher(stringToSearch).find();
        }
        return isStringContainsInlineViewAttribute;
    }

    /**
     * Set by getHtmlFragmentForZMLDsp before the view is created, so onCreateView and
     * doInBackground take the ZML path.
     */
    public void setZMLDsp(boolean isZmlString) {
        isZMLDsp = isZmlString;
    }

    public void setZmlDspString(String zmlDspString) {
        this.zmlDspString = zmlDspString;
    }

    /**
     * Splits the document into WebView HTML and inline elements. Every style and link element is
     * collected into one string that is prepended to each HTML chunk, so each WebView gets the
     * page's styles. Whatever remains after the last inline element becomes the final chunk.
     */
    public void splitHtmlForInlineView(Document document) {
        List<Node> elements = document.childNodesCopy();
        Element startElementWithHtml = null;
        Elements newStyleElements = doc.select("style");
        Elements templements = doc.select("link");
        if(templements.size() > 0) {
            for(Element element : templements) {
                newStyleElements.add(element.clone());
            }
        }
        String styleString = newStyleElements.toString();
        for(int i = 0; i < elements.size(); i++) {
            Node element = elements.get(i);
            startElementWithHtml = splitHtmlForInlineView(element, null, startElementWithHtml, styleString);
        }
        if(startElementWithHtml != null) {
            startElementWithHtml.prepend(styleString);
            seperatedHtmlObjects.add(startElementWithHtml.html());
        }
    }

    /**
     * Walks the tree with two parallel copies. startTags is a skeleton of empty ancestor tags on
     * the current path, and startElementWithHtml is the chunk being filled, positioned at the same
     * depth. At each inline element the chunk is closed and emitted, the element is emitted, and a
     * new chunk reopens the same ancestors empty. Example: <p>A</p><div inline/><p>B</p> in body
     * gives a chunk with A, the div, then a chunk with B.
     */
    public Element splitHtmlForInlineView(Node node, Element startTags, Element startElementWithHtml, String styleString) {
        if(node.childNodeSize() != 0){
            if(node instanceof Element) {
                Element element1 = (Element)node;
                // Create a standalone element with only start and end tags
                Element element = new Element(element1.tag(), element1.baseUri(), element1.attributes());
                // At the top level this element starts both the skeleton and the chunk; deeper
                // down, copies are appended to both and become their current level.
                if(startTags == null) {
                    startTags = element;
                    startElementWithHtml = startTags.clone();
                } else {
                    startTags.appendChild(element);
                    startTags = (Element)startTags.childNode(startTags.childNodeSize() - 1);
                    startElementWithHtml.appendChild(element.clone());
                    startElementWithHtml = (Element)startElementWithHtml.childNode(startElementWithHtml.childNodeSize() - 1);
                }
                List<Node> childElements = node.childNodesCopy();
                for(int i = 0; i < childElements.size(); i++) {
                    Node childNode = childElements.get(i);
                    if(childNode instanceof Element) {
                        Element tempElement = (Element) childNode;
                        // Climbs to the chunk's root, prepends the styles and emits its inner
                        // HTML, then emits the inline element itself.
                        if ("inline".equals(tempElement.attr("zc_mobileview").toLowerCase())) {
                            while(startElementWithHtml.parent() != null) {
                                startElementWithHtml = startElementWithHtml.parent();
                            }
                            startElementWithHtml.prepend(styleString);
                            seperatedHtmlObjects.add(startElementWithHtml.html());
                            seperatedHtmlObjects.add(tempElement);
                            int depth = 0;
                            List<Integer> siblingIndex = new ArrayList<>();
                            // The child indexes from the current level up to the root are
                            // recorded, then the skeleton root is cloned and followed back down,
                            // giving a fresh chunk with the same open ancestors.
                            while(startTags.parent() != null) {
                                depth++;
                                siblingIndex.add(startTags.siblingIndex());
                                startTags = startTags.parent();
                            }
                            startElementWithHtml = startTags.clone();
                            for(int level = siblingIndex.size() - 1; level >= 0; level--) {
                                startTags = (Element)startTags.childNode(siblingIndex.get(level));
                                startElementWithHtml = (Element)startElementWithHtml.childNode(siblingIndex.get(level));
                            }
                        } else {
                            startElementWithHtml = splitHtmlForInlineView(childNode, startTags, startElementWithHtml, styleString);
                        }
                    } else {
                        // Text and other non-element children join the current chunk.
                        startElementWithHtml.appendChild(childNode);
                    }
                }
                // The finished element is removed from the skeleton, which therefore keeps only
                // the chain of open ancestors; that is why the indexes recorded above lead back
                // down it.
                startTags = startTags.parent();
                if(startTags != null) {
                    startTags.childNode(startTags.childNodeSize() - 1).remove();
                }
                if (startElementWithHtml.parent() != null) {
                    startElementWithHtml = startElementWithHtml.parent();
                }
            } else {
                // Non-element nodes with children are appended when a chunk exists and dropped
                // before one starts.
                if(startElementWithHtml == null) return null;
                startElementWithHtml.appendChild(node);
            }
        } else {
            // A childless element starts the first chunk when none exists. Other leaves before it,
            // such as a doctype, are dropped.
            if(startElementWithHtml == null) {
                if((node instanceof Element)) {
                    startElementWithHtml = (Element)node.clone();
                } else {
                    return null;
                }
            } else {
                startElementWithHtml.appendChild(node.clone());
            }
        }
        return startElementWithHtml;
    }

    /**
     * Registers a nested page so its iframe targets can be found from here; null is ignored.
     */
    @Override
    public void addInlinePage(ZCPageInlineHelper zcPageInlineHelper) {
        if(zcPageInlineHelper != null) {
            if(inlinePages == null) {
                inlinePages = new ArrayList<>();
            }
            inlinePages.add(zcPageInlineHelper);
        }
    }

    /**
     * Returns this fragment when it lists the name. Otherwise it searches nested pages depth-first
     * and returns the first that owns the name, or null.
     */
    @Override
    public ZCPageInlineHelper getTargetIframeContainer(String targetName) {
        if(targetNamesList != null) {
            for(String target : targetNamesList) {
                if(target.equals(targetName)) {
                    return this;
                }
            }
        }
        if(inlinePages != null) {
            for(ZCPageInlineHelper inlineHelper : inlinePages) {
                ZCPageInlineHelper helper = inlineHelper.getTargetIframeContainer(targetName);
                if(helper != null) {
                    return helper;
                }
            }
        } else {
            return null;
        }
        return null;
    }

    @Override
    public ZCPageInlineHelper getParentPageInlineHelper() {
        return mParentPageInlineHelper;
    }

    public void setParentPageInlineHelper(ZCPageInlineHelper parentPageInlineHelper) {
        mParentPageInlineHelper = parentPageInlineHelper;
    }

    /**
     * Follows parent links up to the top helper; null gives null.
     */
    public static ZCPageInlineHelper getRootPageInlineHelper(ZCPageInlineHelper pageInlineHelper) {
        if(pageInlineHelper == null) {
            return null;
        } else if(pageInlineHelper.getParentPageInlineHelper() != null) {
            return getRootPageInlineHelper(pageInlineHelper.getParentPageInlineHelper());
        }
        return pageInlineHelper;
    }
}
