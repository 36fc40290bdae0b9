/*
 * Parses inline-embed parameter strings of "name=value" pairs joined by '&' into a ZCHtmlTag.
 * Recognised zc_ settings become labels, colours and on/off flags, web-only settings are dropped,
 * and every other pair is kept as field-value parameters. The embed methods create or reuse a
 * FrameLayout, pick a fragment for the component's type, and add it through the activity's support
 * FragmentManager, logging an analytics event each time. Smaller helpers look up a component's
 * type across sections and check whether a section list belongs to a given app.
 */
package com.zoho.creator.a;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;

import com.zoho.creator.jframework.ZCComponent;
import com.zoho.creator.jframework.ZCHtmlTag;
import com.zoho.creator.jframework.ZCSection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ZCPageUtil {

    /**
     * A null or empty string returns a default ZCHtmlTag without calling setFieldValueParams;
     * otherwise the string is split on every '&', so "zc_header=false&Name=Ann" becomes two pairs.
     */
    public static ZCHtmlTag getHtmlTagParamsForInlineTags(String params){
        if(params != null && !params.isEmpty()) {
            return getHtmlTagParamsForInlineTags(params.split("&"));
        }
        else{
            return new ZCHtmlTag();
        }
    }

    /**
     * Each element is cut at its first '=', so "a=b=c" gives name "a" and value "b=c"; elements
     * with no '=' are ignored. Names are matched case-insensitively. Text settings keep the
     * value's original case, while flags use the lowercased value. A repeated setting is
     * overwritten by its last occurrence, and a repeated unknown pair is appended twice.
     */
    public static ZCHtmlTag getHtmlTagParamsForInlineTags(String[] params){
        ZCHtmlTag htmlTagParams = new ZCHtmlTag();
        // Gathers the unrecognised, non-web pairs exactly as written, re-joined with '&'. For
        // example, ["zc_Header=False", "Name=Ann", "zc_print=true"] sets hasTitle false, drops
        // zc_print, and leaves "Name=Ann".
        String fieldValueParams = "";
        String paramWithAttrAndValue;
        for(int i = 0;i < params.length; i++){
            paramWithAttrAndValue = params[i];
            int attrNameEndIndex = paramWithAttrAndValue.indexOf("=");
            if(attrNameEndIndex != -1){
                String tempAttributeName = (String) paramWithAttrAndValue.subSequence(0, attrNameEndIndex);
                String tempValue = (String) paramWithAttrAndValue.subSequence(attrNameEndIndex + 1, paramWithAttrAndValue.length());
                String attributeName = tempAttributeName.toLowerCase();
                String value = tempValue.toLowerCase();
                if(attributeName.equals("zc_succmsg")){
                    htmlTagParams.setSuccessMessage(tempValue);
                } else if(attributeName.equals("zc_submitval")){
                    htmlTagParams.setSubmitBtnName(tempValue);
                } else if(attributeName.equals("zc_mobileviewtitle") || attributeName.equals("zc_header")){
                    // Flags default to true, so a value such as "yes" or an empty value leaves the
                    // option on; only "false" turns it off.
                    htmlTagParams.setHasTitle(isTrue(value,true));
                } else if(attributeName.equals("zc_nexturl")){
                    htmlTagParams.setNextUrl(tempValue);
                } else if(attributeName.equals("zc_resetval")){
                    htmlTagParams.setResetBtnName(tempValue);
                } else if(attributeName.equals("zc_hdrfontclr")){
                    htmlTagParams.setHeaderTextColor(getColorFromAttrValue(tempValue));
                } else if(attributeName.equals("zc_grpfonthdrclr")){
                    htmlTagParams.setReportGroupHeaderTextcolor(getColorFromAttrValue(tempValue));
                } else if(attributeName.equals("zc_mobileviewheadermenu")){
                    htmlTagParams.setHeaderMenuAllowed(isTrue(value,true));
                } else if(attributeName.equals("zc_mobileviewfootermenu")){
                    htmlTagParams.setFooterMenuAllowed(isTrue(value,true));
                } else if(attributeName.equals("zc_mobileviewsearch")){
                    htmlTagParams.setSearchAllowed(isTrue(value,true));
                } else if(attributeName.equals("zc_mobileviewgroup")){
                    htmlTagParams.setGroupByAllowed(isTrue(value,true));
                } else if(attributeName.equals("zc_mobileviewsort")){
                    htmlTagParams.setSortAllowed(isTrue(value,true));
                } else if(attributeName.equals("zc_mobileviewautofilter")){
                    htmlTagParams.setAutoFilterAllowed(isTrue(value,true));
                } else if(attributeName.equals("zc_mobileviewcustomfilter")){
                    htmlTagParams.setCustomFilterAllowed(isTrue(value,true));
                } else if(attributeName.equals("zc_mobileviewaddrec")){
                    htmlTagParams.setAddRecordAllowed(isTrue(value,true));
                } else if(attributeName.equals("zc_mobileviewdelbulkrec")){
                    htmlTagParams.setBulkDeleteAllowed(isTrue(value,true));
                } else if(attributeName.equals("zc_mobileviewduplbulkrec")){
                    htmlTagParams.setBulkDuplicateAllowed(isTrue(value,true));
                } else if(attributeName.equals("zc_mobilevieweditbulkrec")){
                    htmlTagParams.setBulkEditAllowed(isTrue(value,true));
                } else if(attributeName.equals("zc_mobileviewexport")){
                    htmlTagParams.setRecordExportAllowed(isTrue(value,true));
                } else if(attributeName.equals("zc_mobileviewreccount")){
                    htmlTagParams.setShowRecordsCount(isTrue(value,true));
                } else if(!(isWebRelatedParams(attributeName))){
                    if(!fieldValueParams.isEmpty()){
                        fieldValueParams += "&";
                    }
                    fieldValueParams += paramWithAttrAndValue;
                }
            }
        }
        // Always set, even when empty, so callers get "" rather than a leftover value when no
        // field pairs were present.
        htmlTagParams.setFieldValueParams(fieldValueParams);
        return htmlTagParams;
    }

    /**
     * Only the exact strings "true" and "false" change the result, and the match is
     * case-sensitive. Null or any other text returns defaultValue, so callers lowercase the value
     * first.
     */
    public static boolean isTrue(String value,boolean defaultValue){
        if(value != null) {
            if (value.equals("true")) {
                defaultValue = true;
            } else if (value.equals("false")) {
                defaultValue = false;
            }
        }
        return defaultValue;
    }

    /**
     * Lists the settings that only matter for web rendering. The name is lowercased before
     * matching, and null or empty returns false.
     */
    public static boolean isWebRelatedParams(String attributeName){
        if(attributeName != null && !attributeName.isEmpty()){
            attributeName = attributeName.toLowerCase();
            if(
                attributeName.equals("zc_footer") ||
                attributeName.equals("zc_secheader") ||
                attributeName.equals("zc_addrec") ||
                attributeName.equals("zc_delrec") ||
                attributeName.equals("zc_editrec") ||
                attributeName.equals("zc_duplrec") ||
                attributeName.equals("zc_editbulkrec") ||
                attributeName.equals("zc_filter") ||
                attributeName.equals("zc_search") ||
                attributeName.equals("zc_paging") ||
                attributeName.equals("zc_reclimit") ||
                attributeName.equals("zc_sumrow") ||
                attributeName.equals("zc_colmenu") ||
                attributeName.equals("zc_summary") ||
                attributeName.equals("zc_recselect") ||
                attributeName.equals("zc_altrowclr") ||
                attributeName.equals("zc_saverec") ||
                attributeName.equals("zc_print") ||
                attributeName.equals("zc_export") ||
                attributeName.equals("zc_bgclr") ||
                attributeName.equals("zc_bdrclr") ||
                attributeName.equals("zc_calfield")
            ){
                return true;
            }
        }
        return false;
    }
    public static int getColorFromAttrValue(String colorValue){
        // Accepts anything Color.parseColor understands, hex values without the leading '#',
        // and rgb(r,g,b) / argb(a,r,g,b). Falls back to white when nothing matches.
        int parsedColorInt = Color.WHITE;
        if(colorValue != null) {
            colorValue = colorValue.toLowerCase();
            try{
                parsedColorInt = Color.parseColor(colorValue);
            }catch (IllegalArgumentException illegalArgumentException){
                // For example, "rgb(255, 0, 0)" has its spaces removed, the text between the first
                // '(' and the first ')' is split into "255","0","0", and Color.rgb is called. With
                // four parts, the first is taken as alpha. Any other count, or any parse failure
                // such as a missing bracket or a non-number, leaves white.
                if(colorValue.startsWith("rgb") || colorValue.startsWith("argb")){
                    try {
                        colorValue = colorValue.replaceAll(" ", "");
                        String[] splitedArray = ((String) colorValue.subSequence(colorValue.indexOf("(") + 1, colorValue.indexOf(")"))).split(",");
                        if(splitedArray.length == 3){ // To handle rgb(r,g,b)
                            parsedColorInt = Color.rgb(Integer.parseInt(splitedArray[0]), Integer.parseInt(splitedArray[1]), Integer.parseInt(splitedArray[2]));
                        } else if(splitedArray.length == 4){   // To handle argb(a,r,g,b)
                            parsedColorInt = Color.argb(Integer.parseInt(splitedArray[0]), Integer.parseInt(splitedArray[1]), Integer.parseInt(splitedArray[2]), Integer.parseInt(splitedArray[3]));
                        }
                    }catch (Exception illegalArgumentException1){
                    }
                } else {
                    //if the colorString doesn't contain #.
                    try {
                        // For example, "ff0000" is retried as "#ff0000". If that also fails, the
                        // white default stays.
                        parsedColorInt = Color.parseColor("#" + colorValue);
                    } catch (IllegalArgumentException illegalArgumentException1){
                    }
                }
            }
        }
        return parsedColorInt;
    }

    /**
     * Walks the sections in order, checking each section's visible components before its hidden
     * ones, and returns the type of the first component whose link name equals compLinkName. It
     * returns "" when sections is null or nothing matches.
     */
    public static String getComponentType(List<ZCSection> sections, String appOwner, String appLinkName, String compLinkName) {
        String componentType = "";
        if (sections != null) {
            for (int j = 0; j < sections.size(); j++) {
                List<ZCComponent> comps = sections.get(j).getComponents();
                List<ZCComponent> hiddenComps = sections.get(j).getHiddenComponents();
                List<ZCComponent> allComponentsList = new ArrayList<>(comps);
                allComponentsList.addAll(hiddenComps);
                for (int k = 0; k < allComponentsList.size(); k++) {
                    ZCComponent comp = allComponentsList.get(k);
                    if (comp.getComponentLinkName().equals(compLinkName)) {
                        componentType= comp.getType();
                        return componentType;
                    }
                }
            }
        }
        return componentType;
    }

    /**
     * Contract for page hosts that embed components in iframes. An implementation can register a
     * child helper, return its parent helper, find the helper that owns an iframe id, and load a
     * component by link name into an iframe. findIframeAndLoadComponent reports through its
     * boolean whether that happened.
     */
    public interface ZCPageInlineHelper{
        public void addInlinePage(ZCPageInlineHelper zcPageInlineHelper);
        public boolean findIframeAndLoadComponent(String iframe,String componentLinkName,boolean isHideSections);
        public ZCPageInlineHelper getParentPageInlineHelper();
        public ZCPageInlineHelper getTargetIframeContainer(String iframeId);
        void loadComponentIntoIframe(final String iframeId, final String componentLinkName, final HTMLViewFragment.HtmlEmbedComponentInfo htmlEmbedComponentInfo);
    }

    /**
     * On API 17 and above, the container gets a freshly generated id and the id argument is
     * ignored; below that, the caller's id must be unique in the hierarchy. The activity must be
     * an AppCompatActivity or the cast fails. The commit runs later, so the caller must attach the
     * returned container to the activity's views before that pending transaction looks the id up.
     * commitAllowingStateLoss also lets the add go through after state is saved.
     */
    public static View getViewForEmbedZCView(
        Activity activity, ZCComponent zcComponent, ZCHtmlTag htmlTagParams,
        int fragHeightTofill, int id, ViewFragment.InlineReportHelper mInlineReportHelper, FrameLayout inlineContainer, boolean isFromZML,
        InlineFragment.InlineComponentPrintHelper printHelper
    ) {
        if (inlineContainer == null) {
            inlineContainer = new FrameLayout(activity);
        }
        inlineContainer.setScrollContainer(true);
        if (Build.VERSION.SDK_INT >= 17) {
            inlineContainer.setId(View.generateViewId());
        } else {
            inlineContainer.setId(id);
        }
        AppCompatActivity parentActivity = (AppCompatActivity) activity;
        FragmentManager fragmentManager = parentActivity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(
            inlineContainer.getId(),
            getFragmentForEmbedView(zcComponent, htmlTagParams, fragHeightTofill, mInlineReportHelper, isFromZML, printHelper)
        ).commitAllowingStateLoss();
        // Logs under group "Page" with the component type and whether the embed came from ZML.
        addEventForEmbedComponents(isFromZML, zcComponent.getType(),"Page","report embed in a page");
        return inlineContainer;
    }

    /**
     * Follows the same container, id and transaction steps as getViewForEmbedZCView, but chooses
     * the fragment with getFragmentForEmbedPage and passes no report helper.
     */
    public static View getViewForEmbedPage(Activity activity, ZCComponent zcComponent,ZCHtmlTag htmlTagParams,int fragHeightTofill,int id, FrameLayout inlineContainer,boolean isFromZML,InlineFragment.InlineComponentPrintHelper printHelper){
        if(inlineContainer == null){
            inlineContainer = new FrameLayout(activity);
        }
        inlineContainer.setScrollContainer(true);
        if (Build.VERSION.SDK_INT >= 17) {
            inlineContainer.setId(View.generateViewId());
        } else {
            inlineContainer.setId(id);
        }
        AppCompatActivity parentActivity = (AppCompatActivity)activity;
        FragmentManager fragmentManager = parentActivity.getSupportFragmentManager();

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(inlineContainer.getId(), getFragmentForEmbedPage(zcComponent, htmlTagParams, fragHeightTofill,isFromZML,printHelper)).commitAllowingStateLoss();
        addEventForEmbedComponents(isFromZML, zcComponent.getType(),"Page","page embed in a page");
        return inlineContainer;
    }

    /**
     * The checks run in this order: report components, pivot components, then the "calendar",
     * "map" and "kanban" type strings. Anything else, including a null type, falls back to
     * ViewInitialFragment with NEED_TO_FETCH_SECTION set to true. Properties and the print helper
     * are set before the fragment is returned, so they are in place before it is added.
     */
    public static InlineViewFragment getFragmentForEmbedView(@NonNull ZCComponent zcComponent,ZCHtmlTag htmlTagParams, int fragmentHeightToFill, ViewFragment.InlineReportHelper mInlineReportHelper,boolean isFromZML,InlineFragment.InlineComponentPrintHelper printHelper) {
        InlineViewFragment fragToFill = null;
        String type = zcComponent.getType();
        if(zcComponent.isReportComponent()) {
            fragToFill = new ViewInitialFragment();
        } else if(zcComponent.isPivotComponent()) {
            fragToFill = new PivotViewFragment();
        } else if ("calendar".equals(type)){
            fragToFill = new CalendarInitialFragment();
        } else if("map".equals(type)){
            fragToFill = new GoogleMapViewFragment();
        } else if("kanban".equals(type)) {
            fragToFill = new KanbanViewFragment();
        } else{
            fragToFill = new ViewInitialFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("NEED_TO_FETCH_SECTION", true);
            fragToFill.setArguments(bundle);
        }

        fragToFill.setInlineViewProperties(htmlTagParams, zcComponent, fragmentHeightToFill, mInlineReportHelper,isFromZML);
        fragToFill.setPrintHelper(printHelper);
        return fragToFill;
    }

    /**
     * Switching on a String throws NullPointerException when the type is null. "page" and "html"
     * get their own fragments, and every other type gets ViewInitialFragment with
     * NEED_TO_FETCH_SECTION true. No report helper is passed.
     */
    public static InlineViewFragment getFragmentForEmbedPage(@NonNull ZCComponent zcComponent, ZCHtmlTag htmlTagParams, int fragmentHeightToFill,boolean isFromZML,InlineFragment.InlineComponentPrintHelper printHelper) {
        InlineViewFragment fragToFill = null;
        switch (zcComponent.getType()){
            case "page":
                fragToFill = new PageFragment();
                break;
            case "html":
                fragToFill = new HTMLViewFragment();
                break;
            default:
                break;
        }
        if(fragToFill == null){
            fragToFill = new ViewInitialFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("NEED_TO_FETCH_SECTION",true);
            fragToFill.setArguments(bundle);
        }
        fragToFill.setPrintHelper(printHelper);
        fragToFill.setInlineViewProperties(htmlTagParams, zcComponent, fragmentHeightToFill,null,isFromZML);
        return fragToFill;
    }

    /**
     * The ZML flag is sent as the string "true" or "false", because the event's custom values are
     * a String-to-String map.
     */
    private static void addEventForEmbedComponents(boolean isFromZML,String compType,String eventGroup,String eventName){
        HashMap<String, String> customValues = new HashMap<String, String>();
        customValues.put("isEmbedPageInZML",isFromZML?"true":"false");
        customValues.put("embedPage_Type",compType);
        CreatorJAnalyticsUtil.addEvent(eventGroup,eventName,customValues);
    }

    /**
     * Only the first section is inspected, and both its owner and its link name must equal the
     * arguments. A null or empty list, or a null owner or link name on that section, gives false.
     */
    public static boolean isCurrentSection(List<ZCSection> sections, String appOwner, String appLinkName) {
        boolean isCurrent = false;
        if (sections != null && sections.size() > 0) {
            ZCSection zcSection = sections.get(0);
            if (zcSection.getAppOwner() != null && zcSection.getAppLinkName() != null) {
                if (zcSection.getAppOwner().equals(appOwner) && zcSection.getAppLinkName().equals(appLinkName)) {
                    isCurrent = true;
                }
            }
        }
        return isCurrent;
    }
}
