/*
 * Describes one action on a ZML page: its type, display name, string parameters, and the id of the
 * component it belongs to.
 */
package com.zoho.android.zmlpagebuilder.zmlobjects;

import com.zoho.android.zmlpagebuilder.util.PageActionType;

import java.util.HashMap;

public class ZCPageAction {
    // Holds the type, display name and parameters of a ZML page action
    private PageActionType actionType = PageActionType.UNKNOWN;
    private String actionDispName = "";
    /**
     * Starts as an empty map, so getParamsMap is not null until setParamsMap stores a different
     * map in its place.
     */
    private HashMap<String,String> paramsMap = new HashMap<String,String>();
    // The id of the page component this page action is associated with
    private String associatedCompoenentID = "";

    /**
     * The action type is fixed here; no setter can change it later.
     */
    public ZCPageAction(PageActionType actionType) {
        this.actionType = actionType;
    }

    @Override
    public String toString() {
        return "actionType: " + actionType + "actionDispName: " + actionDispName;
    }

    public PageActionType getActionType() {
        return actionType;
    }

    public String getActionDispName() {
        return actionDispName;
    }

    public void setActionDispName(String actionDispName) {
        this.actionDispName = actionDispName;
    }

    public HashMap<String, String> getParamsMap() {
        return paramsMap;
    }

    public void setParamsMap(HashMap<String, String> paramsMap) {
        this.paramsMap = paramsMap;
    }

    public String getAssociatedCompoenentID() {
        return associatedCompoenentID;
    }

    public void setAssociatedCompoenentID(String associatedCompoenentID) {
        this.associatedCompoenentID = associatedCompoenentID;
    }
}
