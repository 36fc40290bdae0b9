package com.zoho.janalytics;

/**
 * One distinct device/user pair (d_id, u_id) of a stored table, as grouped by
 * DataWrapper.getCombinationData; SyncManager uploads each pair's rows separately.
 */
public class UDCombination {
    private int dId;
    private int uId;

    public int getdId() {
        return dId;
    }

    public void setdId(int dId) {
        this.dId = dId;
    }

    public int getuId() {
        return uId;
    }

    public void setuId(int uId) {
        this.uId = uId;
    }
}
