package com.zoho.zanalytics;

/**
 * A tracked user as stored in the uinfo table: the e-mail id, the consent flags (anonymous,
 * donttrack, should_send_crash, kept as "true"/"false"), the data-centre fields and the id the
 * server gave the user (jp_id). Two entries are the same user when their e-mail ids match.
 * ZAnalytics' own; com.zoho.janalytics.UInfo holds JAnalytics' uinfo row (uniqueid, no consent flags).
 */
@SuppressWarnings("unused")
class UInfo {
    private String emailId;
    private boolean isCurrent;
    private String isPfx;
    private String dclPfx;
    private String dclBd;
    private int localId;
    private String anonymous;
    private String dontSend;
    private String sendCrash;
    private String jpId;

    String getEmailId () {
        return emailId;
    }

    void setEmailId (String emailId) {
        this.emailId = emailId;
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

    String getAnonymous () {
        return anonymous;
    }

    void setAnonymous (String anonymous) {
        this.anonymous = anonymous;
    }

    String getDontSend () {
        return dontSend;
    }

    void setDontSend (String dontSend) {
        this.dontSend = dontSend;
    }

    String getSendCrash () {
        return sendCrash;
    }

    void setSendCrash (String sendCrash) {
        this.sendCrash = sendCrash;
    }

    String getJpId () {
        return jpId;
    }

    void setJpId (String jpId) {
        this.jpId = jpId;
    }

    @Override
    public boolean equals (Object other) {
        if (!(other instanceof UInfo)) {
            return false;
        }
        String otherEmail = ((UInfo) other).emailId;
        return emailId == null ? otherEmail == null : emailId.equals(otherEmail);
    }

    @Override
    public int hashCode () {
        return emailId == null ? 0 : emailId.hashCode();
    }
}
