/*
 * Maps the community preferences: a default topic type, a list of topic types and a landing page.
 * Its fields carry @SerializedName but no @Expose, so a Gson built with
 * excludeFieldsWithoutExposeAnnotation skips them.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CommunityPreference {
    @SerializedName("defaultTopicType")
    private String defaultTopicType;

    /**
     * Starts empty, so getTopicTypes returns an empty list when the key is absent.
     */
    @SerializedName("topicTypes")
    private ArrayList<String> topicTypes = new ArrayList<>() ;

    @SerializedName("landingPage")
    private String landingPage;

    public String getDefaultTopicType() {
        return defaultTopicType;
    }

    public String getLandingPage() {
        return landingPage;
    }

    public ArrayList<String> getTopicTypes() {
        return topicTypes;
    }

    public void setDefaultTopicType(String defaultTopicType) {
        this.defaultTopicType = defaultTopicType;
    }

    public void setLandingPage(String landingPage) {
        this.landingPage = landingPage;
    }

    public void setTopicTypes(ArrayList<String> topicTypes) {
        this.topicTypes = topicTypes;
    }
}
