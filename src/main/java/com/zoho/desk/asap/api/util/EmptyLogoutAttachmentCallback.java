/*
 * Gives a listener whose logout and attachment-deletion methods all do nothing, so any outcome,
 * including an exception, is ignored.
 */
package com.zoho.desk.asap.api.util;

import com.zoho.accounts.externalportal.listeners.OnLogoutListener;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;

public final class EmptyLogoutAttachmentCallback implements OnLogoutListener, ZDPortalCallback.AttachmentDeleteCallback {

    @Override
    public void onLogoutSuccess() {
    }

    @Override
    public void onLogoutFailure() {
    }

    @Override
    public void onAttachmentDeleted() {
    }

    @Override
    public void onException(ZDPortalException exception) {
    }
}
