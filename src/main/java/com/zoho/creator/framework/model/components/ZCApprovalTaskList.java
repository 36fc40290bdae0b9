package com.zoho.creator.framework.model.components;

import java.util.ArrayList;

/** The approval tasks of one date, in the order the server lists them. */
public class ZCApprovalTaskList {

    private final java.util.Date date;
    private final ArrayList<ZCApprovalTask> tasks;

    public ZCApprovalTaskList(java.util.Date date, ArrayList<ZCApprovalTask> tasks) {
        this.date = date;
        this.tasks = tasks;
    }

    public java.util.Date getDate() { return date; }

    /** The day the tasks are grouped under (the same as {@link #getDate()}). */
    public java.util.Date getTimeStamp() { return date; }

    public ArrayList<ZCApprovalTask> getTasks() { return tasks; }
}
