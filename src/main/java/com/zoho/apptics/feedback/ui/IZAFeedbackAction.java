/*
 * Declares read access to account, guest and attachment lists, the selected account position, and
 * an observable attachment count.
 */
package com.zoho.apptics.feedback.ui;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

public interface IZAFeedbackAction {
    public ArrayList getAccountsList();
    public ArrayList getGuestMamsList();
    public int getCurrentSelectedAccountPosition();
    public ArrayList getAttachments();
    public MutableLiveData getAttachmentsCount();
}
