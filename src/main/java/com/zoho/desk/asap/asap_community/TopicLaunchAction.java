package com.zoho.desk.asap.asap_community;

import android.app.Activity;

import com.zoho.desk.asap.asap_community.utils.CommunitySyncListener;

/** Opens a topic by ID (mode 0) or by permalink (any other mode) once the configuration sync completes. */
public final class TopicLaunchAction implements CommunitySyncListener {
    public final int mode;
    public final Activity activity;
    public final String topicId;

    public TopicLaunchAction(int mode, Activity activity, String topicId){
        this.mode = mode;
        this.activity = activity;
        this.topicId = topicId;
    }

    @Override
    public final void onComplete() {
        // Both paths open the topic with skipSync true, so a topic still unavailable after the
        // sync is only logged.
        switch (mode) {
            case 0: ZDPortalCommunity.openTopicById(activity, topicId); break;
            default: ZDPortalCommunity.openTopicByPermaLink(activity, topicId); break;
        }
    }
}
