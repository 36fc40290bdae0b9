/*
 * Contract for a chat module: initialize chat for a department and data center, toggle push for a
 * portal, and pass on the user profile.
 */
package com.zoho.desk.asap.api.util;

import android.content.Context;

import com.zoho.desk.asap.api.ZohoDeskPortalSDK;
import com.zoho.desk.asap.api.response.DeskUserProfile;

public interface ZDPortalChatInterface {
    void initChat(Context context, String deptId, String zsaId,
                  ZohoDeskPortalSDK.DataCenter ticketdatacenter, boolean isLive);
    void enablePush(String portalId, boolean enable);
    void setUserPref(DeskUserProfile userPref);
}
