/*
 * Defers one of six community screen launches until the ASAP configuration sync finishes.
 * ZDPortalCommunity wraps an instance in an ASAPCallbackAdapter, and when the sync completes,
 * onComplete dispatches on the action code.
 */
package com.zoho.desk.asap.asap_community;

import android.app.Activity;

import com.zoho.desk.asap.asap_community.utils.CommunitySyncListener;

/** Runs the community launch selected by {@code action} once the configuration sync completes. */
public final class CommunityLaunchAction implements CommunitySyncListener {
    public final int action;
    public final Activity activity;

    public CommunityLaunchAction(Activity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        // Codes match ZDPortalCommunity's constants: for example, 3 and 4 both open My Topics.
        // Every target passes skipSync as true, so a launch made here never starts another sync.
        // Any code outside 0–5 falls through to the add topic screen.
        switch (action) {
            case 0: ZDPortalCommunity.openCommunityHome(activity); break;
            case 1: ZDPortalCommunity.openCommunityDefault(activity); break;
            case 2: ZDPortalCommunity.openAddTopicHome(activity); break;
            case 3: ZDPortalCommunity.openMyTopicsFallback(activity); break;
            case 4: ZDPortalCommunity.openMyTopicsDefault(activity); break;
            case 5: default: ZDPortalCommunity.openAddTopicDefault(activity); break;
        }
    }
}
