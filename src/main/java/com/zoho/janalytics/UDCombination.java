package com.zoho.janalytics;

/**
 * One distinct device/user pair (d_id, u_id) of a stored table, as grouped by
 * DataWrapper.getCombinationData; SyncManager uploads each pair's rows separately.
 */
class UDCombination {
    private int dId;
    private int uId;

    int getdId() {
        return dId;
    }

    void setdId(int dId) {
        this.dId = dId;
    }

    int getuId() {
        return uId;
    }

    void setuId(int uId) {
        this.uId = uId;
    }
}
