/*
 * Represents one stored notification stats row: the device row id, anonymity flag, status, time
 * stamp and notification id are fixed at construction, while rowId and syncFailedCounter stay
 * mutable.
 */
package com.zoho.apptics.pns;

public final class PNStats {
    /**
     * A rowId of 0 on insert lets the database assign one, because the insert binds it through
     * nullif(?, 0).
     */
    private int rowId;
    private final int deviceRowId;
    private final boolean isAnon;
    private final int status;
    private final long timeStamp;
    private final long notificationId;
    /**
     * Not a constructor argument; readers set it afterwards, and the table value is raised by
     * updateSyncFailedCounter.
     */
    private int syncFailedCounter;

    public PNStats(int rowId, int deviceRowId, boolean isAnon, int status, long timeStamp, long notificationId) {
        this.rowId = rowId;
        this.deviceRowId = deviceRowId;
        this.isAnon = isAnon;
        this.status = status;
        this.timeStamp = timeStamp;
        this.notificationId = notificationId;
    }

    public final int getRowId() {
        return this.rowId;
    }

    public final int getDeviceRowId() {
        return this.deviceRowId;
    }

    public final boolean isAnon() {
        return this.isAnon;
    }

    public final int getStatus() {
        return this.status;
    }

    public final long getTimeStamp() {
        return this.timeStamp;
    }

    public final long getNotificationId() {
        return this.notificationId;
    }

    public final int getSyncFailedCounter() {
        return this.syncFailedCounter;
    }

    public final void setSyncFailedCounter(int syncFailedCounter) {
        this.syncFailedCounter = syncFailedCounter;
    }
}
