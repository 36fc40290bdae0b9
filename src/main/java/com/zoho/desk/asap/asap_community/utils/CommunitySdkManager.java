/*
 * Keeps process-wide community SDK flags and configuration in one lazily created instance, and
 * maps a topic type string to its icon, accent color and accessibility label. isInitialized
 * reports the initialized flag and logs a notice when it is false.
 */
package com.zoho.desk.asap.asap_community.utils;

import android.graphics.Color;

import com.zoho.desk.asap.api.ZohoDeskPortalSDK;
import com.zoho.desk.asap.asap_community.R;
import com.zoho.desk.asap.common.utils.DeskCommonUtil;

import kotlin.Triple;

public final class CommunitySdkManager {
    public static CommunitySdkManager instance;
    /**
     * Both flags start false; isInitialized keeps returning false until some caller sets
     * initialized, as nothing in this class does.
     */
    public boolean initialized = false, loaded = false;
    public ZDPCommunityConfiguration configuration;

    /**
     * Creates the instance on the first call and returns the same one afterwards.
     */
    public static CommunitySdkManager getInstance() {
        if(instance == null)
            instance = new CommunitySdkManager();
        return instance;
    }

    public boolean isInitialized() {
        if(!initialized)
            ZohoDeskPortalSDK.Logger.checkAndLogMessage("Zoho Desk Portal Community SDK is not yet initDesk.");
        return initialized;
    }

    /**
     * Returns (icon, color, text), not color first. For example, "QUESTION" in a light theme gives
     * zdp_ic_topic_question, Color.rgb(6, 137, 52) and the Question label. Matching is exact and
     * case-sensitive, so "question", null or any unknown type gets the generic topic-type style.
     */
    public Triple<Integer, Integer, Integer> getTopicStyle(String type) {
        DeskCommonUtil commonUtil = DeskCommonUtil.getInstance();
        int color;
        int typeIcon;
        int typeText;
        // Putting the constant first keeps a null type from throwing.
        if("DISCUSSION".equals(type)) {
            color = commonUtil.isDarkTheme() ? Color.rgb(71, 157, 255) : Color.rgb(0, 133, 229);
            typeIcon = R.drawable.zdp_ic_topic_discussion;
            typeText = com.zoho.desk.asap.common.R.string.DeskPortal_Accessibility_Discussion;
        } else if("ANNOUNCEMENT".equals(type)) {
            color = commonUtil.isDarkTheme() ? Color.rgb(255, 149, 0) : Color.rgb(206, 71, 3);
            typeIcon = R.drawable.zdp_ic_topic_announcement;
            typeText = com.zoho.desk.asap.common.R.string.DeskPortal_Accessibility_Announcement;
        } else if("QUESTION".equals(type)) {
            color = commonUtil.isDarkTheme() ? Color.rgb(74, 192, 100) : Color.rgb(6, 137, 52);
            typeIcon = R.drawable.zdp_ic_topic_question;
            typeText = com.zoho.desk.asap.common.R.string.DeskPortal_Accessibility_Question;
        } else if("IDEA".equals(type)) {
            // IDEA uses the same color in both themes.
            color = commonUtil.isDarkTheme() ? Color.rgb(243, 151, 13) : Color.rgb(243, 151, 13);
            typeIcon = R.drawable.zdp_ic_topic_idea;
            typeText = com.zoho.desk.asap.common.R.string.DeskPortal_Accessibility_Idea;
        } else if("PROBLEM".equals(type)) {
            color = commonUtil.isDarkTheme() ? Color.rgb(255, 107, 107) : Color.rgb(222, 53, 53);
            typeIcon = R.drawable.zdp_ic_topic_problem;
            typeText = com.zoho.desk.asap.common.R.string.DeskPortal_Accessibility_Problem;
        } else if("UNREPLIEDPOSTS".equals(type)) {
            color = commonUtil.isDarkTheme() ? Color.rgb(123, 154, 234) : Color.rgb(27, 69, 173);
            typeIcon = R.drawable.zdp_ic_topic_unreplied;
            typeText = com.zoho.desk.asap.common.R.string.DeskPortal_Accessibility_Unreplied;
        } else{
            color = commonUtil.isDarkTheme() ? Color.rgb(168, 176, 189) : Color.rgb(100, 113, 150);
            typeIcon = R.drawable.zdp_ic_topic_type;
            typeText = com.zoho.desk.asap.common.R.string.DeskPortal_Accessibility_TopicType;
        }
        return new Triple<>(typeIcon, color, typeText);
    }

}
