/*
 * Holds the model of one ZML page. It stores the page's rows, navigation title and background
 * colour, and two separate lists of page actions for the header and for navigation. It also keeps
 * the components whose data is external, plus print, PDF and floating-menu switches. Each setter
 * stores the object it is given and each getter returns the stored instance, so adding to a
 * returned list changes the page itself.
 */
package com.zoho.android.zmlpagebuilder.zmlobjects;

import com.zoho.android.zmlpagebuilder.util.FloatingMenuItem;
import com.zoho.android.zmlpagebuilder.util.PageActionType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ZCPage {
    /**
     * Starts as an empty list rather than null, so a caller can iterate the rows before
     * setPageRows is ever called; passing null to the setter loses that.
     */
    private List<ZCPageRow> pageRows = new ArrayList<ZCPageRow>();
    private String navigationTitle = "";
    private List<ZCPageAction> pageHeaderActions =  new ArrayList<ZCPageAction>();
    private List<ZCPageAction> pageNavigationActions = new ArrayList<ZCPageAction>();
    private String bgColor = "";
    /**
     * No initializer, so this stays null until setExternalDataComponentList is called, and
     * getExternalDataComponentIds reports that case by returning null.
     */
    private List<ZCPageComponent> externalDataComps;
    private boolean isFloatingMenuActionsEnabled = false;
    private boolean isPrintEnabled = false;
    private boolean isPdfEnabled = false;
    private List<FloatingMenuItem> floatingMenuItems;

    @Override
    public String toString() {
        // Only the rows are printed; titles, actions and flags are left out of the text.
        return "rows: " + pageRows;
    }

    public List<ZCPageRow> getPageRows() {
        return pageRows;
    }

    public void setPageRows(List<ZCPageRow> pageRows) {
        this.pageRows = pageRows;
    }

    public void setNavigationTitle(String navigationTitle) {
        this.navigationTitle = navigationTitle;
    }

    public String getNavigationTitle() {
        return navigationTitle;
    }

    public List<ZCPageAction> getPageHeaderActions() {
        return pageHeaderActions;
    }

    public void setPageHeaderActions(List<ZCPageAction> pageHeaderActions) {
        this.pageHeaderActions = pageHeaderActions;
    }

    public List<ZCPageAction> getPageNavigationActions() {
        return pageNavigationActions;
    }

    public void setPageNavigationActions(List<ZCPageAction> pageNavigationActions) {
        this.pageNavigationActions = pageNavigationActions;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getBgColor() {
        return bgColor;
    }

    public List<String> getExternalDataComponentIds() {
        // Keeps null (no list set) apart from an empty result, so callers can tell the two cases
        // apart.
        List<String> externalDataCompIds = null;
        if(externalDataComps == null) {
            externalDataCompIds = null;
        } else {
            externalDataCompIds = new ArrayList<String>();
            // Walks the list in order and skips null entries, keeping duplicates. For example,
            // components with ids a, null entry, b give the list [a, b], and an empty component
            // list gives an empty id list.
            for (ZCPageComponent externalDatacomp : externalDataComps) {
                if(externalDatacomp != null) {
                    externalDataCompIds.add(externalDatacomp.getComponentID());
                }
            }
        }
        return externalDataCompIds;
    }

    public List<ZCPageComponent> getExternalDataComponentList() {
        return externalDataComps;
    }

    public void setExternalDataComponentList(List<ZCPageComponent> externalDataComps) {
        this.externalDataComps = externalDataComps;
    }

    public boolean isFloatingMenuActionsEnabled() {
        return isFloatingMenuActionsEnabled;
    }

    public void setFloatingMenuActionsEnabled(boolean floatingMenuActionsEnabled) {
        isFloatingMenuActionsEnabled = floatingMenuActionsEnabled;
    }

    public void setFloatingMenuItems(List<FloatingMenuItem> floatingMenuItems) {
        this.floatingMenuItems = floatingMenuItems;
    }

    public List<FloatingMenuItem> getFloatingMenuItems() {
        List<FloatingMenuItem> floatingMenuItems = new ArrayList<FloatingMenuItem>();
        return floatingMenuItems;
    }

    @SuppressWarnings("unused")
    private ZCPageAction getDummyPageAction(String url) {
        ZCPageAction pageAction = new ZCPageAction(PageActionType.OPEN_LINK);
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("link", url);
        paramsMap.put("target", "new-window");
        pageAction.setParamsMap(paramsMap);
        return pageAction;
    }

    public void setPrintEnabled(boolean isPrintEnabled) {
        this.isPrintEnabled = isPrintEnabled;
    }

    public void setPdfEnabled(boolean isPdfEnabled) {
        this.isPdfEnabled = isPdfEnabled;
    }

    public boolean isPrintEnabled() {
        return isPrintEnabled;
    }

    public boolean isPdfEnabled() {
        return isPdfEnabled;
    }
}
