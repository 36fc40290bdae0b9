package com.zoho.creator.jframework;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <p>
 * ZCAction class is used to obtain information about the field on failure
 * action.</p>
 *
 * <p>
 * A ZCAction has the following attributes:
 *
 * <br><br><b>Id</b> : ID of the action.
 * <br><b>ActionType</b> : Type of the action.
 * <br><b>recordIds</b> : Ids of the records, used to perform bulk edit/delete actions.
 * <br><b>fieldHashMap</b> : HashMap of the field value key pair in case of reset actions.
 * <br><b>actionfieldLinkNames</b> : Fields which are displayed comma separated.
 * <br><b>tab</b> : 1,2,3,4 value used for changing the tabs in page actions.
 * <br><b>appLinkName</b> : LinkName of the application to which the value needs to be sent back after scanning.
 * <br><b>reportLinkName</b> : LinkName of the report to which the value needs to be sent back after scanning.
 * <br><b>appOwner</b> : Name of the app owner if it is report action.
 * <br><b>filterId</b> : Filter Id to which the value needs to be sent after scanning.
 * <br><b>openImageBmp</b> : Bitmap used to show image for Open action.
 */
public class ZCAction implements Cloneable {

    /**
     * Every field starts with a non-null default, so an action built by the narrower constructors
     * still returns empty strings, empty lists and -1 ids instead of null.
     */
    private ActionType actionType = ActionType.UNKNOWN;
    private String id = "";
    private HashMap<String, String> fieldHashMap = new HashMap<>();
    /**
     * -1 marks an action with no custom action id; only the two constructors that take an id and
     * setCustomActionId change it.
     */
    private long customActionId = -1;
    private String customActionDisplayName = "";
    private String customActionConfirmationMsg = "";
    private List<String> actionFieldLinkNames = new ArrayList<String>();
    String customActionType = "";
    /**
     * -1 means no tab has been chosen; the documented tab values are 1 to 4.
     */
    private int tab = -1;
    private String appLinkName = "";
    private String reportLinkName = "";
    private String appOwner = "";
    private List<String> recordIdsList = new ArrayList<String>();
    private String filterId = "";
    private String contentString = "";
    private String pageActionDisplayName = "";
    private String customFunctionName = "";
    private String confirmationMessage = "";
    private String backNavigationAction = "";
    /**
     * -1 means no close-page instruction has been set.
     */
    private int closePage = -1;
    /**
     * Stays null until setOpenImageBitmap is called, so callers must check for null before drawing
     * it.
     */
    private Bitmap openImageBmp;
    private boolean isCriteriaSet = false;

    /**
     * Constructor
     *
     * @param actionType action type
     * @param id         various id
     */
    public ZCAction(ActionType actionType, String id) {
        this.actionType = actionType;
        this.id = id;
    }

    /**
     * Constructor
     *
     * @param actionType asction type
     * @param id         action id
     * @param actionId   custom action id
     */
    public ZCAction(ActionType actionType, String id, long actionId) {
        this.actionType = actionType;
        this.id = id;
        customActionId = actionId;
    }

    /**
     * Builds a custom action with no id, so getId returns "" and the action type stays UNKNOWN.
     */
    public ZCAction(String displayName, long actionId, boolean isCriteriaSet) {
        customActionDisplayName = displayName;
        customActionId = actionId;
        this.isCriteriaSet = isCriteriaSet;
    }

    /**
     * Package-private, so only classes in this package can set the custom action type.
     */
    @SuppressWarnings("unused")
    void setcustomActionType(String customActionType) {
        this.customActionType = customActionType;
    }

    /**
     * Sets the custom action id
     *
     * @param longData long data
     */
    public void setCustomActionId(long longData) {
        this.customActionId = longData;
    }

    /**
     * Sets the action field link names
     *
     * @param actionFieldLinkNames action field link names list
     */
    @SuppressWarnings("unused")
    public void setActionFieldLinkNames(List<String> actionFieldLinkNames) {
        // The list is stored by reference, so later changes made through either reference are seen
        // by both.
        this.actionFieldLinkNames = actionFieldLinkNames;
    }

    /**
     * Sets the field value map
     *
     * @param hashMap hashmap data
     */
    @SuppressWarnings("unused")
    public void setfieldHashMap(HashMap<String, String> hashMap) {
        // The map is stored by reference, and a null argument replaces the empty default map with
        // null.
        this.fieldHashMap = hashMap;
    }

    /**
     * Get the formatted string representation of this action
     */
    public String toString() {
        // The text prints the id after the "Action Type" label and the action type after "type".
        return "Action Type: " + this.id + " - type: " + this.actionType;
    }

    public long getCustomActionId() {
        return customActionId;
    }

    public String getCustomActionDisplayName() {
        return customActionDisplayName;
    }

    public String getId() {
        return id;
    }

    public ActionType getType() {
        return actionType;
    }

    public String getCustomActionType() {
        return customActionType;
    }

    public HashMap<String, String> getFieldHashMap() {
        return fieldHashMap;
    }

    public List<String> getActionFieldLinkNames() {
        return actionFieldLinkNames;
    }

    /**
     * Returns the tab value
     */
    public int getTab() {
        return tab;
    }

    /**
     * Sets the tab value
     *
     * @param t tab value
     */
    public void setTab(int t) {
        tab = t;
    }

    /**
     * Get the app link name
     */
    public String getAppLinkName() {
        return appLinkName;
    }

    /**
     * Sets the app link name for the action
     *
     * @param appLinkName app link name
     */
    public void setAppLinkName(String appLinkName) {
        this.appLinkName = appLinkName;
    }

    /**
     * Gets the report link name for action
     */
    public String getReportLinkName() {
        return reportLinkName;
    }

    /**
     * Sets the report link name for action
     *
     * @param reportLinkName report link name
     */
    public void setReportLinkName(String reportLinkName) {
        this.reportLinkName = reportLinkName;
    }

    /**
     * Gets the app owner name for report action
     */
    public String getAppOwner() {
        return appOwner;
    }

    /**
     * Set the app owner name for report actions
     *
     * @param owner report owner
     */
    public void setAppOwner(String owner) {
        appOwner = owner;
    }

    /**
     * Returns the list of record IDs associated with this action
     */
    public List<String> getRecordIdsList() {
        return recordIdsList;
    }

    /**
     * Set the record IDs associated with this action
     *
     * @param recordIdsList list of record ids
     */
    public void setRecordIdsList(List<String> recordIdsList) {
        // The list is stored by reference, and a null argument replaces the empty default list
        // with null.
        this.recordIdsList = recordIdsList;
    }

    /**
     * Gets the filter id associated with this action
     */
    public String getFilterId() {
        return filterId;
    }

    /**
     * Sets the filter id associated with this action
     *
     * @param filterId filter id
     */

    public void setFilterId(String filterId) {
        this.filterId = filterId;
    }

    /**
     * Returns the content string
     */
    public String getContentString() {
        return this.contentString;
    }

    /**
     * Sets the content string
     *
     * @param contentString contentString
     */
    public void setContentString(String contentString) {
        this.contentString = contentString;
    }

    /**
     * Returns the page display name
     */
    public String getPageActionDisplayName() {
        return pageActionDisplayName;
    }

    /**
     * Sets the page display name for this action
     *
     * @param pageActionDisplayName page display name
     */
    public void setPageActionDisplayName(String pageActionDisplayName) {
        this.pageActionDisplayName = pageActionDisplayName;
    }

    /**
     * Sets the open action image
     *
     * @param bmp bitmap
     */
    public void setOpenImageBitmap(Bitmap bmp) {
        openImageBmp = bmp;
    }

    /**
     * Gets the open action image
     */
    public Bitmap getOpenImageBitmap() {
        return openImageBmp;
    }

    /**
     * Gets the custom function name
     */
    public String getCustomFunctionName() {
        return customFunctionName;
    }

    /**
     * Sets the custom function name
     *
     * @param customFunctionName custom function name
     */
    public void setCustomFunctionName(String customFunctionName) {
        this.customFunctionName = customFunctionName;
    }

    /**
     * Gets the confirmation message
     */
    public String getConfirmationMessage() {
        return confirmationMessage;
    }

    /**
     * Sets the confirmation message
     *
     * @param confirmationMessage confirmation message
     */
    public void setConfirmationMessage(String confirmationMessage) {
        this.confirmationMessage = confirmationMessage;
    }

    public String getcustomActionConfirmationMsg() {
        return customActionConfirmationMsg;
    }

    public void setcustomActionConfirmationMsg(String customActionConfirmationMsg) {
        this.customActionConfirmationMsg = customActionConfirmationMsg;
    }


    /**
     * Gets the Back Navigation Action
     */
    public String getBackNavigationAction() {
        return backNavigationAction;
    }

    /**
     * Sets the Back Navigation Action
     *
     * @param backNavigationAction action for back navigation
     */
    public void setBackNavigationAction(String backNavigationAction) {
        this.backNavigationAction = backNavigationAction;
    }

    /**
     * Gets the page need to be closed after any submit action
     */
    public int getClosePage() {
        return closePage;
    }

    /**
     * Sets the page need to be closed after any submit action
     */
    public void setClosePage(int givenClosePage) {
        closePage = givenClosePage;
    }
    
    /**
     * Unlike the other fields, the action type can also be changed after construction.
     */
    public void setActionType(ActionType mactionType) {
    	actionType = mactionType;
    }

    public void setIsCriteriaSet(boolean isCriteriaSet) {
        this.isCriteriaSet = isCriteriaSet;
    }

    public boolean isCriteriaSet() {
        return isCriteriaSet;
    }
}
