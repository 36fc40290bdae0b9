/*
 * Static helpers for embedding components in a page: they build the fragment for a component,
 * report, record summary or form, and place it in a new FrameLayout, either at once or when the
 * layout reaches a window. Embed parameter strings are parsed into a ZCHtmlTag. Recognised keys
 * set its display flags, other pairs are kept as request parameters, and parseBoolean and
 * parseColor read the values. Web views set up here get a download listener that first asks for
 * storage permission, then sends blob, data, server-file and plain URLs down separate paths;
 * saveDataUrl writes data URLs to Downloads. The remaining methods extract embed ids, prefix
 * environment paths, size embeds, resolve the app a component points to and inject a font style.
 */
package com.zoho.creator.ui.page;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.webkit.WebView;
import android.widget.FrameLayout;

import android.widget.Toast;
import androidx.fragment.app.FragmentTransaction;
import androidx.webkit.WebViewCompat;
import androidx.webkit.WebViewFeature;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zoho.creator.ui.base.DownloadManagerDelegate;
import com.zoho.creator.ui.base.DownloadNotificationHelper;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseDelegate;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCComponentBaseFragment;
import com.zoho.creator.ui.base.ZCComponentUtil;
import com.zoho.creator.ui.base.ZCToast;
import com.zoho.creator.ui.base.interfaces.EmbeddableComponentStateListener;
import com.zoho.creator.ui.base.interfaces.FormModuleUIHelper;
import com.zoho.creator.ui.base.interfaces.ReportModuleUIHelper;
import com.zoho.creator.ui.base.webview.WebViewFeatureMessageHandler;
import com.zoho.creator.ui.base.webview.ZCWebViewFeature;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;


import com.zoho.creator.ui.page.model.EmbedComponentDataHolder;
import com.zoho.creator.ui.page.model.EmbedContainerType;
import com.zoho.creator.framework.model.components.ZCComponent;
import unnamed.CreatorApiClient;
import com.zoho.creator.framework.model.components.ZCComponentType;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import kotlin.io.CloseableKt;
import androidx.core.content.FileProvider;
import com.zoho.creator.framework.model.ZCApplication;
import unnamed.AttachFragmentListener;
import unnamed.HostActivity;
import com.zoho.creator.framework.model.components.ZCOpenUrl;
import com.zoho.creator.framework.utils.JSONParserNew;
import com.zoho.creator.framework.model.components.report.ReportProperties;
import android.webkit.URLUtil;
import com.zoho.creator.framework.utils.URLPair;
import com.zoho.creator.ui.base.AppPermissionsUtil;
import com.zoho.creator.ui.base.interfaces.AppPermissionRequestCallback;
import org.json.JSONObject;
import com.zoho.creator.framework.model.ZCEnvironment;
import com.zoho.creator.framework.model.components.page.ZCHtmlTag;

public final class EmbedPageHelper {
    /**
     * Fixed-size list of the five hash-prefixed component markers; Arrays.asList backs it with the
     * array, so add or remove throws UnsupportedOperationException.
     */
    public static final List componentPrefixes = java.util.Arrays.asList(new String[]{"#form:", "#view:", "#report:", "#page:", "#approvals:"});

    /**
     * Maps a zero-based slot index to one of fifteen fixed view ids: index 0 becomes case 1 and
     * embed_component_1, index 14 gives embed_component_15. Index 15 or above, and any negative
     * index, returns -1, which attachFragmentToLayout reads as "generate a fresh id".
     */
    public static int getComponentViewId(int index) {
        switch (index + 1) {
            case 1:
                return R.id.embed_component_1;
            case 2:
                return R.id.embed_component_2;
            case 3:
                return R.id.embed_component_3;
            case 4:
                return R.id.embed_component_4;
            case 5:
                return R.id.embed_component_5;
            case 6:
                return R.id.embed_component_6;
            case 7:
                return R.id.embed_component_7;
            case 8:
                return R.id.embed_component_8;
            case 9:
                return R.id.embed_component_9;
            case 10:
                return R.id.embed_component_10;
            case 11:
                return R.id.embed_component_11;
            case 12:
                return R.id.embed_component_12;
            case 13:
                return R.id.embed_component_13;
            case 14:
                return R.id.embed_component_14;
            case 15:
                return R.id.embed_component_15;
            default:
                return -1;
        }
    }

    /**
     * ZML pages and HTML pages get their own fragment with the component attached directly. Every
     * other type gets a SectionFetchFragment that carries the component, action handler and
     * listener in an EmbedComponentDataHolder.
     */
    public static final ZCComponentBaseFragment createComponentFragment(ZCComponent viewComponent, ZCHtmlTag actionHandler, EmbeddableComponentStateListener listener) {
        ZCComponentBaseFragment fragment;
        ZCComponentBaseFragment fragment2;
        // Throws NullPointerException at once when viewComponent is null, before any fragment is
        // built.
        viewComponent.getClass();
        ZCComponentType componentType = viewComponent.getType();
        if (ZCComponentType.ZML_PAGE == componentType) {
            fragment2 = new ZMLPageFragment();
        } else if (ZCComponentType.PAGE == componentType) {
            fragment2 = new HtmlPageFragment();
        } else {
            fragment2 = null;
        }
        // Null here means the type was neither ZML_PAGE nor PAGE.
        if (fragment2 == null) {
            SectionFetchFragment sectionFragment = new SectionFetchFragment();
            fragment = sectionFragment;
            EmbedComponentDataHolder helper = new EmbedComponentDataHolder(viewComponent, actionHandler);
            helper.setStateListener(listener);
            sectionFragment.setComponentData(helper);
        } else {
            ZCComponentUtil.attachComponent(fragment2, viewComponent, actionHandler, listener);
            fragment = fragment2;
        }
        // Every returned fragment gets a new Bundle filled by putSessionId as its arguments.
        Bundle bundle = new Bundle();
        ZCComponentUtil.putSessionId(viewComponent, bundle);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds a record-summary fragment through the report module helper and logs it with event
     * code 10003. The report view uses 10002 and the form uses 10004.
     */
    public static final Fragment createReportFragment(ZCComponent viewComponent, ZCHtmlTag actionHandler, String recordId, EmbeddableComponentStateListener listener) {
        viewComponent.getClass();
        // recordId must not be null; a null value throws NullPointerException here.
        recordId.getClass();
        // The module helper is looked up by its interface class and cast to it.
        ReportModuleUIHelper reportModuleUIHelper = (ReportModuleUIHelper) ZCBaseDelegate.getModuleHelper(ReportModuleUIHelper.class);
        Fragment createReport = reportModuleUIHelper.getFragmentForEmbedRecordSummary(viewComponent, actionHandler, recordId, null, listener);
        logComponentType(viewComponent.getType(), 10003);
        return createReport;
    }

    public static final Fragment createReportViewFragment(ZCComponent viewComponent, ZCHtmlTag actionHandler, ReportProperties fieldSetting, EmbeddableComponentStateListener listener) {
        viewComponent.getClass();
        ReportModuleUIHelper reportModuleUIHelper = (ReportModuleUIHelper) ZCBaseDelegate.getModuleHelper(ReportModuleUIHelper.class);
        Fragment createReportView = reportModuleUIHelper.getFragmentForEmbedReport(viewComponent, actionHandler, fieldSetting, null, listener);
        logComponentType(viewComponent.getType(), 10002);
        return createReportView;
    }

    public static final Fragment createFormFragment(ZCComponent viewComponent, ZCHtmlTag actionHandler, EmbeddableComponentStateListener listener) {
        viewComponent.getClass();
        FormModuleUIHelper formModuleUIHelper = (FormModuleUIHelper) ZCBaseDelegate.getModuleHelper(FormModuleUIHelper.class);
        Fragment createForm = formModuleUIHelper.getFormFragmentToEmbedForm(viewComponent, actionHandler, null, listener);
        logComponentType(viewComponent.getType(), 10004);
        return createForm;
    }

    /**
     * Sends one event carrying a single-entry map under "embedPage_Type". The value is the type's
     * value, or "Component type not found" when the type or its value is null.
     */
    public static void logComponentType(ZCComponentType type, int event) {
        String value;
        HashMap eventMap = new HashMap();
        eventMap.put("embedPage_Type", (type == null || (value = type.getValue()) == null) ? "Component type not found" : value);
        CreatorApiClient creatorApiClient = CreatorApiClient.INSTANCE;
        CreatorApiClient.sendEventWithData(event, eventMap);
    }

    /**
     * Wraps the fragment in a new scrollable FrameLayout that the caller adds to its own
     * hierarchy. The fragment is placed into the layout's id by a fragment transaction, either
     * right away or once the layout is attached to a window.
     */
    public static FrameLayout attachFragmentToLayout(Fragment fragment, Activity activity, int layoutId, String tag, Fragment fragmentManager) {
        FragmentManager childFragmentManager;
        FrameLayout layout = new FrameLayout(activity);
        layout.setScrollContainer(true);
        // -1 is the value getComponentViewId returns for an index outside its range.
        if (layoutId != -1) {
            layout.setId(layoutId);
        } else {
            layout.setId(View.generateViewId());
        }
        // A parent fragment that has an activity is added, so its child fragment manager can host
        // the new fragment; otherwise the activity's own manager is used.
        if ((fragmentManager != null ? fragmentManager.getActivity() : null) != null) {
            childFragmentManager = fragmentManager.getChildFragmentManager();
        } else {
            activity.getClass();
            // Here the activity must be a HostActivity; any other activity throws
            // ClassCastException.
            childFragmentManager = ((HostActivity) activity).getSupportFragmentManager();
        }
        childFragmentManager.getClass();
        if (layout.isAttachedToWindow()) {
            // A destroyed manager cannot run transactions, so the layout is returned empty.
            if (childFragmentManager.isDestroyed()) {
                return layout;
            }
            FragmentTransaction transaction = childFragmentManager.beginTransaction();
            transaction.replace(layout.getId(), fragment, tag);
            // Commits synchronously and does not throw if the host has already saved its state;
            // replace removes any fragment already in that container.
            transaction.commitNowAllowingStateLoss();
            return layout;
        }
        // Not attached yet: add the fragment once the layout is attached to a window.
        layout.addOnAttachStateChangeListener(new AttachFragmentListener(layout, childFragmentManager, layout, fragment, tag));
        return layout;
    }

    /**
     * Returns the value of the zc_LoadIn parameter after its "embed-" prefix, or null when there
     * is no query or no such parameter. For "page?a=1&zc_LoadIn=embed-chart&b=2" the query is
     * "a=1&zc_LoadIn=embed-chart&b=2"; skipping the 16-character marker leaves "chart&b=2", and
     * cutting at '&' gives "chart". Matching is case-sensitive.
     */
    public static String extractEmbedId(String url) {
        url.getClass();
        int queryStart = url.indexOf('?');
        // Cheap checks on the whole URL; the exact "zc_LoadIn=embed-" match is only searched in
        // the query part below.
        if (queryStart != -1 && url.contains("zc_LoadIn") && url.contains("embed-")) {
            queryStart++;
            String query = url.substring(queryStart);
            int indexOf = query.indexOf("zc_LoadIn=embed-");
            if (indexOf != -1) {
                // skip past "zc_LoadIn=embed-"
                indexOf += 16;
                String it = query.substring(indexOf);
                int end = it.indexOf('&');
                // With no following '&' the rest of the query is the id; "zc_LoadIn=embed-&x=1"
                // yields an empty string.
                return end != -1 ? it.substring(0, end) : it;
            }
        }
        return null;
    }

    /**
     * Adds an extension that matches the MIME type when the name lacks it. "report" with
     * application/pdf becomes "report_<millis>.pdf", while "Report.PDF" is returned unchanged
     * because the match ignores case. The timestamp keeps repeated downloads of the same name
     * apart.
     */
    public static String ensureFileExtension(String fileName, String mimeType) {
        boolean isCsvType;
        fileName.getClass();
        String extensionFromMimeType = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        if (extensionFromMimeType == null) {
            // CSV types get "csv" by hand when MimeTypeMap knows no extension for them.
            if (java.util.Objects.equals(mimeType, "text/csv") || java.util.Objects.equals(mimeType, "text/comma-separated-values")) {
                isCsvType = true;
            } else {
                isCsvType = false;
            }
            if (isCsvType) {
                extensionFromMimeType = "csv";
            } else {
                extensionFromMimeType = "";
            }
        }
        // No known extension, or a name already ending in "." plus that extension, leaves the name
        // as it is.
        if (extensionFromMimeType.length() <= 0 || StringsKt.endsWith(fileName, "." + extensionFromMimeType, true)) {
            return fileName;
        }
        return fileName + "_" + System.currentTimeMillis() + "." + extensionFromMimeType;
    }

    /**
     * DEVELOPMENT and STAGE put "environment/development/" or "environment/stage/" before the
     * endpoint, so "report/x" becomes "environment/stage/report/x". Every other environment leaves
     * the endpoint unchanged.
     */
    public static String applyEnvironmentPrefix(String apiEndpoint, ZCEnvironment requestedStage) {
        requestedStage.getClass();
        switch (requestedStage) {
            case DEVELOPMENT:
                return "environment/development/".concat(apiEndpoint);
            case STAGE:
                return "environment/stage/".concat(apiEndpoint);
            default:
                return apiEndpoint;
        }
    }

    /**
     * A null or empty string yields a default ZCHtmlTag without field-value parameters. Otherwise
     * the string is split on '&' with limit -1, which keeps empty pieces: "a=1&&b=2" gives "a=1",
     * "", "b=2", and the empty piece is dropped later for lacking '='.
     */
    public static ZCHtmlTag parseEmbedParams(String embedParams, boolean isURLType) {
        if (embedParams == null || embedParams.length() == 0) {
            return new ZCHtmlTag();
        }
        List embedSplit = java.util.Arrays.asList(embedParams.split("&", -1));
        String[] strArr = (String[]) embedSplit.toArray(new String[0]);
        return buildEmbedParams(isURLType, strArr);
    }

    /**
     * Reads "key=value" pairs in order, so a repeated key lets the later pair win. Keys match
     * without regard to case; recognised ones set flags or texts on the tag. Unrecognised pairs
     * that are not on the exclusion list are joined with '&' into the field-value parameters,
     * keeping the key's original case.
     */
    public static final ZCHtmlTag buildEmbedParams(boolean isURLType, String[] parametersList) {
        parametersList.getClass();
        ZCHtmlTag instance = new ZCHtmlTag();
        String passedRequestParameters = "";
        outer:
        for (String parameterVal : parametersList) {
            // Splits at the first '=', so "a=b=c" gives key "a" and value "b=c"; a piece without
            // '=' is dropped.
            int i = parameterVal.indexOf("=");
            if (i != -1) {
                String parameterVal2 = parameterVal.substring(0, i);
                String value = parameterVal.substring(i + 1);
                String key = parameterVal2.toLowerCase(Locale.ROOT);
                key.getClass();
                // The lowercased value is used only for boolean parsing; text setters get the
                // value as written.
                String value2 = value.toLowerCase(Locale.ROOT);
                value2.getClass();
                if (key.equals("zc_succmsg")) {
                    instance.setSuccessMessage(value);
                } else if (key.equals("zc_submitval")) {
                    instance.setSubmitBtnName(value);
                } else if (key.equals("zc_mobileviewtitle") || key.equals("zc_header")) {
                    // Both the mobile title key and zc_header control the title; any text other
                    // than true or false gives true.
                    instance.setHasTitle(parseBoolean(value2, true));
                } else if (key.equals("zc_mobilesavecapturedimage")) {
                    // Unlike the other flags, saving the captured image defaults to false on
                    // unrecognised text.
                    instance.setSaveImage(parseBoolean(value2, false));
                } else if (key.equals("zc_nexturl")) {
                    instance.setNextUrl(value);
                } else if (key.equals("zc_openurlin")) {
                    ZCOpenUrl.WindowType openTarget = JSONParserNew.Companion.parseOpenUrlWindowType(value);
                    openTarget.getClass();
                    // The parsed window type is stored as its string form.
                    instance.setNextUrlWindowType(openTarget.toString());
                } else if (key.equals("zc_resetval")) {
                    instance.setResetBtnName(value);
                } else if (key.equals("zc_hdrfontclr")) {
                    instance.setHeaderTextColor(parseColor(value));
                } else if (key.equals("zc_grpfonthdrclr")) {
                    parseColor(value);
                } else if (key.equals("zc_mobileviewheadermenu")) {
                    instance.setHeaderMenuAllowed(parseBoolean(value2, true));
                } else if (key.equals("zc_mobileviewfootermenu")) {
                    instance.setFooterMenuAllowed(parseBoolean(value2, true));
                } else if (key.equals("zc_mobileviewsearch")) {
                    instance.setSearchAllowed(parseBoolean(value2, true));
                } else if (key.equals("zc_mobileviewgroup")) {
                    instance.setGroupByAllowed(parseBoolean(value2, true));
                } else if (key.equals("zc_mobileviewsort")) {
                    instance.setSortAllowed(parseBoolean(value2, true));
                } else if (key.equals("zc_mobileviewautofilter")) {
                    instance.setAutoFilterAllowed(parseBoolean(value2, true));
                } else if (key.equals("zc_mobileviewcustomfilter")) {
                    instance.setCustomFilterAllowed(parseBoolean(value2, true));
                } else if (key.equals("zc_mobileviewaddrec")) {
                    instance.setAddRecordAllowed(parseBoolean(value2, true));
                } else if (key.equals("zc_mobileviewdelbulkrec")) {
                    instance.setBulkDeleteAllowed(parseBoolean(value2, true));
                } else if (key.equals("zc_mobileviewduplbulkrec")) {
                    instance.setBulkDuplicateAllowed(parseBoolean(value2, true));
                } else if (key.equals("zc_mobilevieweditbulkrec")) {
                    instance.setBulkEditAllowed(parseBoolean(value2, true));
                } else if (key.equals("zc_mobileviewexport")) {
                    instance.setRecordExportAllowed(parseBoolean(value2, true));
                } else if (key.equals("zc_mobileviewreccount")) {
                    instance.setShowRecordsCount(parseBoolean(value2, true));
                } else if (key.equals("zc_focus")) {
                    instance.setFocusEnabled(parseBoolean(value2, true));
                } else {
                    // These short keys fall back to the tag's current value, so unrecognised text
                    // leaves the flag as it was. Each continue keeps the pair out of the request
                    // parameters.
                    switch (key) {
                        case "zc_print":
                            instance.setPrintAllowed(parseBoolean(value2, instance.isPrintAllowed()));
                            continue;
                        case "zc_duplrec":
                            instance.setDuplicateRecordAllowed(parseBoolean(value2, instance.isDuplicateRecordAllowed()));
                            // An explicit bulk-duplicate parameter keeps its own value.
                            for (String otherParameter : parametersList) {
                                if (StringsKt.startsWith(otherParameter, "zc_mobileviewduplbulkrec", true)
                                        || StringsKt.startsWith(otherParameter, "zc_bulkduplicate", true)) {
                                    continue outer;
                                }
                            }
                            // Reached only when no parameter in the whole list starts with either
                            // bulk-duplicate key, ignoring case. "zc_duplrec=false" alone turns
                            // bulk duplicate off as well, but
                            // "zc_duplrec=false&zc_bulkduplicate=true" leaves it on in either
                            // order.
                            instance.setBulkDuplicateAllowed(instance.isDuplicateRecordAllowed());
                            continue;
                        case "zc_bulkdelete":
                            instance.setBulkDeleteAllowed(parseBoolean(value2, instance.isBulkDeleteAllowed()));
                            continue;
                        case "zc_editbulkrec":
                            instance.setBulkEditAllowed(parseBoolean(value2, instance.isBulkEditAllowed()));
                            continue;
                        case "zc_editrec":
                            instance.setEditRecordAllowed(parseBoolean(value2, instance.isEditRecordAllowed()));
                            continue;
                        case "zc_bulkduplicate":
                            instance.setBulkDuplicateAllowed(parseBoolean(value2, instance.isBulkDuplicateAllowed()));
                            continue;
                        case "zc_addrec":
                            instance.setAddRecordAllowed(parseBoolean(value2, instance.isAddRecordAllowed()));
                            continue;
                        case "zc_delrec":
                            instance.setDeleteRecordAllowed(parseBoolean(value2, instance.isDeleteRecordAllowed()));
                            // An explicit bulk-delete parameter keeps its own value.
                            for (String otherParameter : parametersList) {
                                if (StringsKt.startsWith(otherParameter, "zc_mobileviewdelbulkrec", true)
                                        || StringsKt.startsWith(otherParameter, "zc_bulkdelete", true)) {
                                    continue outer;
                                }
                            }
                            // Same rule as duplicate: bulk delete follows zc_delrec only when no
                            // bulk-delete parameter is given anywhere in the list.
                            instance.setBulkDeleteAllowed(instance.isDeleteRecordAllowed());
                            continue;
                        case "zc_export":
                            instance.setRecordExportAllowed(parseBoolean(value2, instance.isRecordExportAllowed()));
                            continue;
                        case "zc_footer":
                            // zc_footer controls the records-count flag.
                            instance.setShowRecordsCount(parseBoolean(value2, instance.isShowRecordsCount()));
                            continue;
                        case "zc_search":
                            instance.setSearchAllowed(parseBoolean(value2, instance.isSearchAllowed()));
                            continue;
                        default:
                            break;
                    }
                    // An empty key, as in "=x", skips the exclusion check and is appended as "=x".
                    if (key.length() != 0) {
                        String key4 = key.toLowerCase(Locale.ROOT);
                        key4.getClass();
                        // These parameters are not passed on in the request parameters.
                        switch (key4) {
                            case "zc_colmenu":
                            case "zc_bgclr":
                            case "zc_print":
                            case "zc_altrowclr":
                            case "zc_secheader":
                            case "zc_saverec":
                            case "zc_duplrec":
                            case "zc_editbulkrec":
                            case "zc_editrec":
                            case "zc_summary":
                            case "zc_addrec":
                            case "zc_bdrclr":
                            case "zc_delrec":
                            case "zc_recselect":
                            case "zc_export":
                            case "zc_filter":
                            case "zc_footer":
                            case "zc_paging":
                            case "zc_search":
                            case "zc_sumrow":
                            case "zc_reclimit":
                            case "zc_calfield":
                                continue;
                            default:
                                break;
                        }
                    }
                    // Adds '&' before each pair except the first, so "a=1" then "b=2" become
                    // "a=1&b=2".
                    if (passedRequestParameters.length() > 0 && !StringsKt.endsWith(passedRequestParameters, "&", false)) {
                        passedRequestParameters = passedRequestParameters.concat("&");
                    }
                    // For URL use, non-blank values are form-encoded as UTF-8, so "a b&c" becomes
                    // "a+b%26c". Keys and blank values are kept raw.
                    if (isURLType) {
                        ZCBaseUtilKt zCBaseUtilKt = ZCBaseUtilKt.INSTANCE;
                        if (!StringsKt.isBlank(value)) {
                            try {
                                String encode = URLEncoder.encode(value, "UTF-8");
                                value = encode != null ? encode : value;
                            } catch (UnsupportedEncodingException unused) {
                                // the raw value is passed on
                            }
                        }
                    }
                    // The key is taken from parameterVal2, in its original case.
                    passedRequestParameters = passedRequestParameters + parameterVal2 + "=" + value;
                }
            }
        }
        // Set even when no pair was kept, which gives an empty string.
        instance.setFieldValueParams(passedRequestParameters);
        return instance;
    }

    /**
     * Accepts whatever Color.parseColor takes ("#rrggbb", "#aarrggbb", the named colours), plus
     * rgb(...) and argb(...) forms and bare hex without '#'. Input is lowercased first. -1 is
     * returned when nothing parses.
     */
    public static int parseColor(String colorString) {
        colorString.getClass();
        String lowerCase = colorString.toLowerCase(Locale.ROOT);
        lowerCase.getClass();
        try {
            return Color.parseColor(lowerCase);
        } catch (IllegalArgumentException e1) {
            boolean startsWith = StringsKt.startsWith(lowerCase, "rgb", false);
            if (startsWith || StringsKt.startsWith(lowerCase, "argb", false)) {
                try {
                    Pattern compile = Pattern.compile(" ");
                    compile.getClass();
                    String replaceAll = compile.matcher(lowerCase).replaceAll("");
                    replaceAll.getClass();
                    // Takes the text between the first '(' and the first ')' after spaces are
                    // removed. "rgb(255, 0, 0)" becomes "255,0,0"; a missing ')' throws and ends
                    // in the -1 fallback.
                    CharSequence substring = replaceAll.substring(replaceAll.indexOf("(") + 1, replaceAll.indexOf(")"));
                    substring.getClass();
                    // Limit 0 on the Kotlin Regex split means no limit on the number of pieces.
                    String[] array = (String[]) new Regex(",").split(substring, 0).toArray(new String[0]);
                    int length = array.length;
                    if (length == 3) {
                        return Color.rgb(Integer.parseInt(array[0]), Integer.parseInt(array[1]), Integer.parseInt(array[2]));
                    } else if (length == 4) {
                        // With four parts the first is the alpha: "argb(128,0,0,255)" gives
                        // half-transparent blue.
                        return Color.argb(Integer.parseInt(array[0]), Integer.parseInt(array[1]), Integer.parseInt(array[2]), Integer.parseInt(array[3]));
                    }
                } catch (Exception ex) {
                    // unparsable components fall back to -1
                }
            } else {
                try {
                    // Bare hex: "ff0000" is retried as "#ff0000" and yields red.
                    StringBuilder sb = new StringBuilder();
                    sb.append('#');
                    sb.append(lowerCase);
                    return Color.parseColor(sb.toString());
                } catch (IllegalArgumentException unused) {
                    return -1;
                }
            }
            // Reached when an rgb or argb form has neither three nor four parts, or a part is not
            // an integer.
            return -1;
        }
    }

    /**
     * Only the exact lowercase texts "true" and "false" count; "yes", "1" or "TRUE" give the
     * default. A null string throws NullPointerException.
     */
    public static boolean parseBoolean(String booleanString, boolean defaultValue) {
        if (booleanString.equals("true")) {
            return true;
        }
        return booleanString.equals("false") ? false : defaultValue;
    }

    /**
     * Returns without action when url or contentType is null. Otherwise it hands the request to
     * the download manager delegate and shows a short toast with "..." added to the downloading
     * text.
     */
    public static void startDownload(String url, String contentType, Map headers, Map params, ZCBaseActivity context) {
        context.getClass();
        if (url == null || contentType == null) {
            return;
        }
        DownloadManagerDelegate.Companion.getInstance(context).download(url, contentType, headers, params);
        ZCToast.makeTextWithSequence(context, context.getString(R.string.photo_preview_message_downloading) + "...", Toast.LENGTH_SHORT).show();
    }

    /**
     * Decodes a data URL and writes its bytes to the shared Downloads folder, then posts a
     * completion notification and toast. Any Exception on the way is printed and shown as a
     * failure toast instead of propagating.
     */
    public static void saveDataUrl(Context context, String dataUrl, String fileName, String mimeType) {
        context.getClass();
        dataUrl.getClass();
        fileName.getClass();
        mimeType.getClass();
        try {
            // Splits at the first comma. With no comma, both header and payload are the whole
            // string.
            String headerMeta = StringsKt.substringBefore(dataUrl, ",", dataUrl);
            String substringAfter = StringsKt.substringAfter(dataUrl, ",", dataUrl);
            // "data:text/plain,hello%20world" has no ";base64" header, so its payload is
            // percent-decoded to "hello world" and stored as UTF-8 bytes; a ";base64" header,
            // matched regardless of case, is Base64-decoded with default flags.
            boolean endsWith = StringsKt.endsWith(headerMeta, ";base64", true);
            byte[] decode;
            if (endsWith) {
                decode = Base64.decode(substringAfter, 0);
                decode.getClass();
            } else {
                String decode2 = Uri.decode(substringAfter);
                decode2.getClass();
                byte[] decoded = decode2.getBytes(java.nio.charset.StandardCharsets.UTF_8);
                decoded.getClass();
                decode = decoded;
            }
            byte[] bytesToWrite = decode;
            String displayName = ensureFileExtension(fileName, mimeType);
            Uri uri;
            // Android 10 and later write through MediaStore; older versions write a file directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues contentValues = new ContentValues();
                // These keys are the MediaStore column names for display name, MIME type and
                // relative path, which place the item in Downloads.
                contentValues.put("_display_name", displayName);
                contentValues.put("mime_type", mimeType);
                contentValues.put("relative_path", Environment.DIRECTORY_DOWNLOADS);
                ContentResolver resolver = context.getContentResolver();
                Uri insert = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues);
                // A null insert result throws, and the outer catch shows the failure toast.
                if (insert != null) {
                    OutputStream outputStream = resolver.openOutputStream(insert);
                    // Mirrors Kotlin's use: the stream is closed whether or not the write fails,
                    // and a close failure is attached to the write error.
                    try {
                        if (outputStream != null) {
                            outputStream.write(bytesToWrite);
                        } else {
                            throw new IllegalStateException("Required value was null.");
                        }
                    } catch (Throwable e2) {
                        try {
                            throw e2;
                        } catch (Throwable e) {
                            CloseableKt.closeFinally(outputStream, e2);
                            throw e;
                        }
                    }
                    CloseableKt.closeFinally(outputStream, null);
                    uri = insert;
                } else {
                    throw new IllegalStateException("Required value was null.");
                }
            } else {
                // Writes into the public Downloads directory, creating it when absent;
                // FileOutputStream overwrites an existing file of the same name.
                File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                if (!file.exists()) {
                    file.mkdirs();
                }
                File file2 = new File(file, displayName);
                FileOutputStream outputStream2 = new FileOutputStream(file2);
                try {
                    outputStream2.write(bytesToWrite);
                } catch (Throwable e2) {
                    try {
                        throw e2;
                    } catch (Throwable e) {
                        CloseableKt.closeFinally(outputStream2, e2);
                        throw e;
                    }
                }
                CloseableKt.closeFinally(outputStream2, null);
                Object uriForFile;
                try {
                    // The authority is the package name plus ".provider". If the URI cannot be
                    // built it stays null and the notification gets a null URI.
                    uriForFile = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file2);
                } catch (Throwable th2) {
                    uriForFile = null;
                }
                uri = (Uri) uriForFile;
            }
            // The channel is created before the notification is posted, since Android 8 and later
            // require a channel to show one.
            DownloadNotificationHelper.createNotificationChannel(context);
            DownloadNotificationHelper.showDownloadCompleteNotification(context, uri, displayName, mimeType);
            ZCToast.makeTextWithSequence(context, context.getString(R.string.ui_label_download_completed), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            ZCToast.makeTextWithSequence(context, context.getString(R.string.ui_label_download_failed), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns without action for a null web view. The script bridge is installed only when both
     * WebView features are supported and the tracked set reports this web view as newly added, so
     * repeated calls do not register the listener twice. A web view whose script comes back null
     * stays tracked without a bridge.
     */
    public static void setupWebView(ZCApplication appDetails, WebView webView, ZCBaseActivity activity) {
        appDetails.getClass();
        activity.getClass();
        if (webView == null) {
            return;
        }
        if (WebViewFeature.isFeatureSupported(WebViewFeature.WEB_MESSAGE_LISTENER) && WebViewFeature.isFeatureSupported(WebViewFeature.DOCUMENT_START_SCRIPT)
                && ZCWebViewFeature.INSTANCE.getTrackedWebViews().add(webView)) {
            String featureScript = ZCWebViewFeature.INSTANCE.getFeatureScript(activity);
            if (featureScript != null) {
                WebViewFeatureMessageHandler handler = new WebViewFeatureMessageHandler(webView, activity);
                Set<String> allowedOriginRules = ZCWebViewFeature.getAllowedOrigins();
                // Exposes the "ZC_WebView_Feature_Bridge" object to page scripts from the allowed
                // origins, and sends their messages to the handler.
                WebViewCompat.addWebMessageListener(webView, "ZC_WebView_Feature_Bridge", allowedOriginRules, handler);
                // The feature script runs at the start of every document load whose origin matches
                // the same rules.
                WebViewCompat.addDocumentStartJavaScript(webView, featureScript, allowedOriginRules);
            }
        }
        // Set on every call; it replaces any earlier download listener on this web view and passes
        // URL, content disposition and MIME type on.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) -> startWebViewDownload(appDetails, webView, activity, url, contentDisposition, mimeType));
    }

    /**
     * Starts a web view's download once storage permission is granted; the URL scheme picks the
     * path: a blob goes to the page's download hook, a data URL is saved as it is, a server file is
     * fetched with the user's credentials and any other URL is downloaded directly.
     */
    private static void startWebViewDownload(ZCApplication appDetails, WebView webView, ZCBaseActivity activity, String url, String contentDisposition, String mimeType) {
        AppPermissionRequestCallback callback = new AppPermissionRequestCallback() {
            @Override
            public void onPermissionGranted() {
                if (url.startsWith("blob:")) {
                    // Blob URLs are passed to the page's download hook, only in web views that
                    // carry the feature.
                    if (ZCWebViewFeature.INSTANCE.getTrackedWebViews().contains(webView)) {
                        // The feature script is run again, then the page's downloadUrl hook is
                        // called. JSONObject.quote turns the URL into an escaped string literal,
                        // and the && chain makes the call do nothing if the hook is absent.
                        String script = ZCWebViewFeature.INSTANCE.getFeatureScript(webView.getContext());
                        if (script != null) {
                            webView.evaluateJavascript(script
                                    + "\nwindow.__zcWebViewFeature && window.__zcWebViewFeature.downloadUrl && window.__zcWebViewFeature.downloadUrl("
                                    + JSONObject.quote(url) + ", '');", null);
                        }
                    }
                    return;
                }
                if (url.startsWith("data:")) {
                    // Data URLs are named after the app, or after the current time when the app
                    // name is null; saveDataUrl then adds the extension.
                    String name = appDetails.getAppName();
                    if (name == null) {
                        name = String.valueOf(System.currentTimeMillis());
                    }
                    saveDataUrl(activity, url, name, mimeType);
                    return;
                }
                URLPair urlPair = ZCPageUtil.INSTANCE.getCreatorFileDownloadUrlPair(url, appDetails);
                // A non-null pair means the URL was recognised as an app file and is fetched
                // through downloadCreatorFile.
                if (urlPair != null) {
                    ZCBaseUtilKt.downloadCreatorFile(urlPair, activity);
                } else {
                    // The second argument is the file name URLUtil guesses from the URL, content
                    // disposition and MIME type.
                    startDownload(url, URLUtil.guessFileName(url, contentDisposition, mimeType), null, null, activity);
                }
            }
        };
        // A true result means the permission is already held, so the download starts at once;
        // otherwise it waits for the request result.
        if (AppPermissionsUtil.requestPermissionsIfNeeded(activity, null, AppPermissionsUtil.PERMISSION_STORAGE, 211, true, false, null, callback)) {
            callback.onPermissionGranted();
        }
    }

    /**
     * Loads url into the embed container named containerName on the root page or one of its
     * embedded pages (a null kind matches any container type); the page holding the container
     * loads it there. Returns false when no page holds such a container, so the url is opened the
     * usual way.
     */
    public static boolean loadUrlInEmbedContainer(PageBaseFragment<?> root, EmbedContainerType kind, String containerName, String url) {
        kotlin.Pair found = root.getEmbedContainerFragmentAndType(root, containerName, kind);
        // Only an HtmlPageFragment can load a URL into a container; any other holder gives false.
        if (found == null || !(found.getFirst() instanceof HtmlPageFragment)) {
            return false;
        }
        HtmlPageFragment page = (HtmlPageFragment) found.getFirst();
        return page.loadUrlInContainer(url, containerName, (EmbedContainerType) found.getSecond(), page.getViewModel().getEmbedComponentInfo(url));
    }

    /**
     * Returns without action when group is null. Only a container whose height is WRAP_CONTENT
     * (-2) changes the view. The view must already have layout params, otherwise a
     * NullPointerException follows.
     */
    public static void adjustEmbedHeight(ZCBaseActivity activity, View view, ViewGroup group) {
        view.getClass();
        if (group != null) {
            ViewGroup.LayoutParams layoutParams = group.getLayoutParams();
            // A wrap_content container gives the view 70% of the screen height.
            if (layoutParams != null && layoutParams.height == -2) {
                ViewGroup.LayoutParams viewLayoutParams = view.getLayoutParams();
                // On a 2000-pixel-tall screen the view gets 1400 pixels.
                viewLayoutParams.height = (int) (ZCBaseUtil.getScreenSize(activity).y * 0.7F);
                view.setLayoutParams(viewLayoutParams);
            }
        }
    }

    /**
     * Returns the component's own app when owner, link name and environment all match. Otherwise
     * it builds a new ZCApplication for the given owner and link name, with the link name also
     * passed as the name argument. The requested environment is set on it and the demo user is
     * copied from the component's app.
     */
    public static ZCApplication resolveAppDetails(ZCComponent viewComponent, String appOwner, String appLinkName, ZCEnvironment environment) {
        viewComponent.getClass();
        ZCApplication appDetails = viewComponent.getZCApp();
        appOwner.getClass();
        appLinkName.getClass();
        environment.getClass();
        if (appOwner.equals(viewComponent.getAppOwner()) && appLinkName.equals(viewComponent.getAppLinkName()) && environment == appDetails.getCurrentEnvironment()) {
            return appDetails;
        }
        ZCApplication otherApp = new ZCApplication(appOwner, appLinkName, appLinkName, true, null);
        otherApp.setCurrentEnvironment(environment);
        otherApp.setCurrentDemoUser(appDetails.getCurrentDemoUser());
        return otherApp;
    }

    /**
     * Does nothing for a null or blank font URL. Otherwise it creates a style element that
     * declares the "ZCRegular" font face from that URL and applies it to body and button text.
     */
    public static void injectCustomFont(org.jsoup.nodes.Element root, String fontUrl) {
        if (fontUrl != null && !StringsKt.isBlank(fontUrl)) {
            org.jsoup.nodes.Element style = new org.jsoup.nodes.Element(org.jsoup.parser.Tag.valueOf("style"), "");
            String css = "@font-face {font-family: 'ZCRegular';src: url('" + fontUrl
                    + "') } body { font-family:ZCRegular; } button { font-family:ZCRegular; }";
            style.empty();
            style.appendText(css);
            if (root.childrenSize() > 0) {
                // Placed before the first child element.
                root.child(0).before(style);
                return;
            }
            // Appended when root has no child elements.
            root.appendChild(style);
        }
    }

}
