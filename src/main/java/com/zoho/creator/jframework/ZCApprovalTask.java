package com.zoho.creator.jframework;

import java.util.ArrayList;
import java.util.Date;

/**
 * <p/>
 * This class provides information about approval task. </p><p/>
 *
 */
public class ZCApprovalTask {
    /**
     * String status keys, separate from the numeric status codes below.
     */
    public final static String STATUS_PENDING = "zc_pending";
    public final static String STATUS_COMPLETED = "zc_completed";

    /**
     * Action names, apparently sent when a task is approved, rejected or recalled.
     */
    public final static String ACTION_APPROVE = "approved";
    public final static String ACTION_REJECT = "rejected";
    public final static String ACTION_RECALL = "recalled";

    /**
     * Numeric status codes; 2 is not defined here, and getStatus returns the raw int without
     * checking it.
     */
    public final static int PENDING = 1;
    public final static int RECALLED = 3;
    public final static int APPROVED = 4;
    public final static int REJECTED = 5;
    public final static int SUBMITTED = 6;
    public final static int SUSPENDED = 7;

    /**
     * -1 is replaced by the record id every constructor call supplies.
     */
    private long recordId = -1;
    private String submitter;
    private String hours;
    private String displayName;
    private String formLinkName;
    private ArrayList<String> fieldValues;
    /**
     * This is the date from the caller, stored without copying, so changes to that Date object
     * show up here.
     */
    private java.util.Date timeStampDate;
    private String appLinkName;
    private String appOwnerName;
    private int status;
    private String approvalId;

    /**
     * <p/>
     * Constructs an inbox task with the given information
     *
     * @param inRecordId      The record Id of the form entry
     * @param inSubmitter     The submitter of the form
     * @param inHours         The hours left to approve/reject
     * @param inFormDisplName Form Name String
     * @param inFormLinkName  FormLink name of the form
     * @param inFieldValues   List of field values in comma separated format
     * @param inTimeStampt    Date of submitted initial and completed completed for completed task
     * @param inAppLinkName   Application LinkName to which Form belongs to
     * @param inAppOwner      The owner name of the Application to which Form belongs to
     * @param inStatus        Status of the Task
     * @param inApprovalId    Approval ID
     */
    ZCApprovalTask(long inRecordId, String inSubmitter, String inHours, String inFormDisplName, String inFormLinkName,
                   ArrayList<String> inFieldValues, Date inTimeStampt, String inAppLinkName,
                   String inAppOwner, int inStatus, String inApprovalId) {
        recordId = inRecordId;
        submitter = inSubmitter;
        hours = inHours;
        displayName = inFormDisplName;
        formLinkName = inFormLinkName;
        // Stored by reference and returned by reference from getFieldValues.
        fieldValues = inFieldValues;
        timeStampDate = inTimeStampt;
        appLinkName = inAppLinkName;
        appOwnerName = inAppOwner;
        status = inStatus;
        approvalId = inApprovalId;
    }

    public long getRecordId() {
        return recordId;
    }

    public String getSubmitter() {
        return submitter;
    }

    public String getHours() {
        return hours;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getFormLinkName() {
        return formLinkName;
    }

    public ArrayList<String> getFieldValues() {
        return fieldValues;
    }

    public String getAppLinkName() {
        return appLinkName;
    }

    /**
     * Only the app link name and owner name can be changed after construction.
     */
    public void setAppLinkName(String appLinkName) {
        this.appLinkName = appLinkName;
    }

    public String getAppOwnerName() {
        return appOwnerName;
    }

    public void setAppOwnerName(String appOwnerName) {
        this.appOwnerName = appOwnerName;
    }

    public int getStatus() {
        return status;
    }

    public String getApprovalId() {
        return approvalId;
    }
}
