package com.zoho.janalytics;

@SuppressWarnings("unused")
class UInfo {
    private String emailId;
    private String uniqueId;
    private boolean isCurrent;
    private String isPfx;
    private String dclPfx;
    private String dclBd;
    private int localId;

    /**
     * True when at least one of emailId or uniqueId is set and isPfx, dclPfx and dclBd are all
     * non-null.
     */
    boolean checkNonNull () {
        return (this.emailId != null || this.uniqueId != null) && this.isPfx != null &&
                this.dclPfx != null && this.dclBd != null;
    }

    String getEmailId () {
        return emailId;
    }

    void setEmailId (String emailId) {
        this.emailId = emailId;
    }

    String getUniqueId () {
        return uniqueId;
    }

    void setUniqueId (String uniqueId) {
        this.uniqueId = uniqueId;
    }

    boolean isCurrent () {
        return isCurrent;
    }

    void setCurrent (boolean current) {
        isCurrent = current;
    }

    String getIsPfx () {
        return isPfx;
    }

    void setIsPfx (String isPfx) {
        this.isPfx = isPfx;
    }

    String getDclPfx () {
        return dclPfx;
    }

    void setDclPfx (String dclPfx) {
        this.dclPfx = dclPfx;
    }

    String getDclBd () {
        return dclBd;
    }

    void setDclBd (String dclBd) {
        this.dclBd = dclBd;
    }

    int getLocalId () {
        return localId;
    }

    void setLocalId (int localId) {
        this.localId = localId;
    }
}
