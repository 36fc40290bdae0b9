package com.zoho.creator.framework.model.components;

import java.util.ArrayList;

/**
 * A record waiting for the user's approval: who submitted it and how long ago, its form, the
 * field values shown with it ("label$$zcsep$$value" each) and its current approval status.
 */
public class ZCApprovalTask {

    private final String recordId;
    private final String submitter;
    private final String hours;
    private final String displayName;
    private final String formLinkName;
    private final ArrayList<String> fieldValues;
    private final java.util.Date date;
    private final String appLinkName;
    private final String appOwnerName;
    private final int status;
    private final String approvalId;

    public ZCApprovalTask(String recordId, String submitter, String hours, String displayName, String formLinkName,
                          ArrayList<String> fieldValues, java.util.Date date, String appLinkName, String appOwnerName,
                          int status, String approvalId) {
        this.recordId = recordId;
        this.submitter = submitter;
        this.hours = hours;
        this.displayName = displayName;
        this.formLinkName = formLinkName;
        this.fieldValues = fieldValues;
        this.date = date;
        this.appLinkName = appLinkName;
        this.appOwnerName = appOwnerName;
        this.status = status;
        this.approvalId = approvalId;
    }

    public String getRecordId() { return recordId; }

    public String getSubmitter() { return submitter; }

    /** How long the record has been waiting, as the server words it. */
    public String getHours() { return hours; }

    /** The display name of the record's form. */
    public String getDisplayName() { return displayName; }

    public String getFormLinkName() { return formLinkName; }

    public ArrayList<String> getFieldValues() { return fieldValues; }

    public java.util.Date getDate() { return date; }

    public String getAppLinkName() { return appLinkName; }

    public String getAppOwnerName() { return appOwnerName; }

    public int getStatus() { return status; }

    public String getApprovalId() { return approvalId; }
}
