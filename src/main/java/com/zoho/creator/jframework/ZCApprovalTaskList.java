package com.zoho.creator.jframework;

import java.util.ArrayList;

/**
 * <p/>
 * This class provides information about approval task list. </p><p/>
 *
 */
public class ZCApprovalTaskList {
    private ArrayList<ZCApprovalTask> tasks;
    private java.util.Date timeStamp;

    /**
     * <p/>
     * Constructs an approval task list with the given details
     *
     * @param inTimeStamt Creates a timestamp with the given date
     * @param inTasks     Task list associated with this task
     */
    public ZCApprovalTaskList(java.util.Date inTimeStamt,
                              ArrayList<ZCApprovalTask> inTasks) {
        // Both the list and the Date are kept by reference and returned as they are.
        tasks = inTasks;
        timeStamp = inTimeStamt;
    }

    public ArrayList<ZCApprovalTask> getTasks() {
        return tasks;
    }


    public java.util.Date getTimeStamp() {
        return timeStamp;
    }

}
