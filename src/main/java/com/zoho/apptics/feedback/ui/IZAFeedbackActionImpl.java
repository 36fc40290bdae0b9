/*
 * Implements IZAFeedbackAction by holding every value in fields; each getter returns the live
 * field, so callers that modify a returned list change the shared state in place.
 */
package com.zoho.apptics.feedback.ui;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

public final class IZAFeedbackActionImpl implements IZAFeedbackAction {


    private final ArrayList accountsList = new ArrayList();
    private final ArrayList guestMamsList = new ArrayList();
    /**
     * -1 means no position is selected, and nothing in this class ever changes it.
     */
    private int currentSelectedAccountPosition = -1;
    private final ArrayList attachments = new ArrayList();
    /**
     * Starts at 0, and this class never updates it when attachments changes, so keeping the two in
     * step happens elsewhere.
     */
    private final MutableLiveData attachmentsCount = new MutableLiveData(0);

    public ArrayList getAccountsList() {
        return this.accountsList;
    }

    public ArrayList getGuestMamsList() {
        return this.guestMamsList;
    }

    public int getCurrentSelectedAccountPosition() {
        return this.currentSelectedAccountPosition;
    }

    public ArrayList getAttachments() {
        return this.attachments;
    }

    public MutableLiveData getAttachmentsCount() {
        return this.attachmentsCount;
    }
}
