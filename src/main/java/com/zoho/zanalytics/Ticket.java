/*
 * Holds one support ticket while it is filled in through its setters and then sent. toString turns
 * only the message, context, flags and attachment count into the "feedinfo" JSON. Logs, diagnostic
 * text, ids and the attachments themselves stay out of that JSON and are read through their
 * getters. No method checks that the fields agree with each other, so the caller keeps them
 * consistent.
 */
package com.zoho.zanalytics;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * A support ticket (feedback, bug report or report): the message and where and when it was
 * written, whether it is anonymous, the logs and diagnostic text sent as files, and the attached
 * images. toString gives the "feedinfo" JSON sent with it.
 */
class Ticket {
    private String feedback;
    private int type;
    private int source;
    private String sessionstarttime;
    private String happendat;
    private String screenname;
    private boolean logEnabled;
    private boolean diagnosticEnabled;
    /**
     * Kept as a String and written to the JSON exactly as set, not turned into a boolean.
     */
    private String anonymous;
    private String did;
    private String uid;
    private String guestID;
    /**
     * Logs and diagnostic text start empty rather than null, but their setters accept null.
     */
    private String logs = "";
    private String dynInfo = "";
    /**
     * Set on its own and never counted from the attachment lists, so the JSON reports whatever
     * count the caller stored.
     */
    private int attachmentCount;
    private List<String> attachmentListUrl = new ArrayList<>();
    private ArrayList<Bitmap> attachmentList = new ArrayList<>();
    /**
     * Keyed by the Bitmap object itself, linking each attached image to its path or URL string.
     */
    private HashMap<Bitmap, String> imageUrlMap = new HashMap<>();

    /**
     * The "feedinfo" JSON; null when it cannot be built.
     */
    @Override
    public String toString() {
        try {
            JSONObject feedInfo = new JSONObject();
            // JSONObject.put with a null value drops the key, so any unset string field is left
            // out of the JSON rather than sent as null.
            feedInfo.put("screenname", screenname);
            feedInfo.put("happendat", happendat);
            feedInfo.put("sessionstarttime", sessionstarttime);
            feedInfo.put("source", source);
            feedInfo.put("type", type);
            // Whitespace around the message is trimmed, so "  Crash on save \n" is sent as "Crash
            // on save", and a null message is sent as "".
            feedInfo.put("report", feedback == null ? "" : feedback.trim());
            feedInfo.put("anonymous", anonymous);
            feedInfo.put("attachmentcount", attachmentCount);
            feedInfo.put("includelogs", logEnabled);
            feedInfo.put("includediagnostic", diagnosticEnabled);
            return feedInfo.toString();
        } catch (Exception e) {
            // Callers get null instead of an exception and must check for it before sending.
            return null;
        }
    }

    String getFeedback() {
        return feedback;
    }

    void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    int getType() {
        return type;
    }

    void setType(int type) {
        this.type = type;
    }

    void setSource(int source) {
        this.source = source;
    }

    void setSessionstarttime(String sessionstarttime) {
        this.sessionstarttime = sessionstarttime;
    }

    void setHappendat(String happendat) {
        this.happendat = happendat;
    }

    void setScreenname(String screenname) {
        this.screenname = screenname;
    }

    /**
     * A null Boolean counts as false, so logs are left out unless enabled explicitly.
     */
    void enableLog(Boolean enable) {
        this.logEnabled = enable != null && enable;
    }

    void enableDiagnostic(Boolean enable) {
        this.diagnosticEnabled = enable != null && enable;
    }

    void setAnonymous(String anonymous) {
        this.anonymous = anonymous;
    }

    String getDid() {
        return did;
    }

    void setDid(String did) {
        this.did = did;
    }

    String getUid() {
        return uid;
    }

    void setUid(String uid) {
        this.uid = uid;
    }

    String getGuestID() {
        return guestID;
    }

    void setGuestID(String guestID) {
        this.guestID = guestID;
    }

    String getLogs() {
        return logs;
    }

    void setLogs(String logs) {
        this.logs = logs;
    }

    String getDynInfo() {
        return dynInfo;
    }

    void setDynInfo(String dynInfo) {
        this.dynInfo = dynInfo;
    }

    int getAttachmentCount() {
        return attachmentCount;
    }

    void setAttachmentCount(int attachmentCount) {
        this.attachmentCount = attachmentCount;
    }

    List<String> getAttachmentListUrl() {
        return attachmentListUrl;
    }

    /**
     * The setters in this group store the caller's list or map itself, not a copy, so later
     * changes made through that reference show up in this ticket.
     */
    void setAttachmentListUrl(List<String> attachmentListUrl) {
        this.attachmentListUrl = attachmentListUrl;
    }

    ArrayList<Bitmap> getAttachmentList() {
        return attachmentList;
    }

    void setAttachmentList(ArrayList<Bitmap> attachmentList) {
        this.attachmentList = attachmentList;
    }

    HashMap<Bitmap, String> getImageUrlMap() {
        return imageUrlMap;
    }

    void setImageUrlMap(HashMap<Bitmap, String> imageUrlMap) {
        this.imageUrlMap = imageUrlMap;
    }
}
