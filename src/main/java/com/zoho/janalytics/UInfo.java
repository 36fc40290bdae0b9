package com.zoho.janalytics;

/**
 * A tracked user as stored in the uinfo table: the e-mail id and unique id, the data-centre fields,
 * and, for ZAnalytics (which keeps its users here too), the consent flags (anonymous, donttrack,
 * should_send_crash, kept as "true"/"false") and the id the server gave the user (jp_id). Two
 * entries are the same user when their e-mail ids and unique ids match.
 */
@SuppressWarnings("unused")
public class UInfo {
    private String emailId;
    private String uniqueId;
    private boolean isCurrent;
    private String isPfx;
    private String dclPfx;
    private String dclBd;
    private int localId;
    private String anonymous;
    private String dontSend;
    private String sendCrash;
    private String jpId;

    /**
     * True when at least one of emailId or uniqueId is set and isPfx, dclPfx and dclBd are all
     * non-null.
     */
    public boolean checkNonNull () {
        return (this.emailId != null || this.uniqueId != null) && this.isPfx != null &&
                this.dclPfx != null && this.dclBd != null;
    }

    public String getEmailId () {
        return emailId;
    }

    public void setEmailId (String emailId) {
        this.emailId = emailId;
    }

    public String getUniqueId () {
        return uniqueId;
    }

    public void setUniqueId (String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public boolean isCurrent () {
        return isCurrent;
    }

    public void setCurrent (boolean current) {
        isCurrent = current;
    }

    public String getIsPfx () {
        return isPfx;
    }

    public void setIsPfx (String isPfx) {
        this.isPfx = isPfx;
    }

    public String getDclPfx () {
        return dclPfx;
    }

    public void setDclPfx (String dclPfx) {
        this.dclPfx = dclPfx;
    }

    public String getDclBd () {
        return dclBd;
    }

    public void setDclBd (String dclBd) {
        this.dclBd = dclBd;
    }

    public int getLocalId () {
        return localId;
    }

    public void setLocalId (int localId) {
        this.localId = localId;
    }

    public String getAnonymous () {
        return anonymous;
    }

    public void setAnonymous (String anonymous) {
        this.anonymous = anonymous;
    }

    public String getDontSend () {
        return dontSend;
    }

    public void setDontSend (String dontSend) {
        this.dontSend = dontSend;
    }

    public String getSendCrash () {
        return sendCrash;
    }

    public void setSendCrash (String sendCrash) {
        this.sendCrash = sendCrash;
    }

    public String getJpId () {
        return jpId;
    }

    public void setJpId (String jpId) {
        this.jpId = jpId;
    }

    @Override
    public boolean equals (Object other) {
        if (!(other instanceof UInfo)) {
            return false;
        }
        UInfo that = (UInfo) other;
        return same (emailId, that.emailId) && same (uniqueId, that.uniqueId);
    }

    private static boolean same (String a, String b) {
        return a == null ? b == null : a.equals (b);
    }

    @Override
    public int hashCode () {
        return emailId == null ? 0 : emailId.hashCode ();
    }
}
