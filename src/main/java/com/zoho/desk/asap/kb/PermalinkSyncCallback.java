/*
 * Sync callback that, once the ASAP config sync succeeds, opens the knowledge base at the stored
 * permalink as a category or an article through ZDPortalKB.showKBWithPermalink.
 */
package com.zoho.desk.asap.kb;

import android.app.Activity;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;

public final class PermalinkSyncCallback implements ZDPortalCallback.ASAPSyncCallback {
    public final Activity activity;
    public final String permaLink;
    public final boolean isCategory;

    public PermalinkSyncCallback(Activity activity, String permaLink, boolean isCategory) {
        this.activity = activity;
        this.permaLink = permaLink;
        this.isCategory = isCategory;
    }

    @Override
    public final void onASAPSyncSuccess() {
        ZDPortalKB.showKBWithPermalink(this.activity, this.permaLink, this.isCategory);
    }

    /**
     * Both serverHitNeeded and onException leave the screen unopened and report nothing.
     */
    @Override
    public final void serverHitNeeded() {
    }

    @Override
    public final void onException(ZDPortalException exception) {
    }
}
