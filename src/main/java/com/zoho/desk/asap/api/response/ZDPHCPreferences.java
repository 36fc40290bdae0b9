/*
 * Gson model of the portal's help-center settings: nine boolean switches and a search scope, each
 * read from its JSON key. A missing boolean key leaves false and a missing scope leaves null.
 * ZohoDeskPrefUtil keeps the whole object as JSON and reads the less common flags from it, while
 * it copies the KB, forum and public flags to separate keys that its own getters read.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Help-center preferences and configurations of the portal (what the KB and community show, who may
 * submit tickets, payload encryption), stored by ZohoDeskPrefUtil.saveHCPreferences.
 */
public class ZDPHCPreferences {

    @SerializedName("isKbVisible")
    @Expose
    private boolean isKbVisible;

    @SerializedName("isForumVisible")
    @Expose
    private boolean isForumVisible;

    @SerializedName("isHelpCenterPublic")
    @Expose
    private boolean isHelpCenterPublic;

    @SerializedName("isArticleAuthorInfoVisible")
    @Expose
    private boolean isArticleAuthorInfoVisible;

    /**
     * The JSON key names the updated time, while the field and its getter leave out "Updated".
     */
    @SerializedName("isArticleUpdatedTimeVisible")
    @Expose
    private boolean isArticleTimeVisible;

    @SerializedName("isTagsVisible")
    @Expose
    private boolean isTagsVisible;

    /**
     * Sent as "isCCEnabled"; the field and its getter add "Tickets".
     */
    @SerializedName("isCCEnabled")
    @Expose
    private boolean isCCTicketsEnabled;

    @SerializedName("showSubmitTicketForGuest")
    @Expose
    private boolean showSubmitTicketForGuest;

    @SerializedName("isPayloadEncryptionEnabled")
    @Expose
    private boolean isPayloadEncryptionEnabled;

    /**
     * Kept as the text the server sends; null when the key is absent.
     */
    @SerializedName("searchScope")
    @Expose
    private String searchScope;

    public boolean isKbVisible() {
        return isKbVisible;
    }

    public boolean isForumVisible() {
        return isForumVisible;
    }

    public boolean isHelpCenterPublic() {
        return isHelpCenterPublic;
    }

    public boolean isArticleAuthorInfoVisible() {
        return isArticleAuthorInfoVisible;
    }

    public boolean isArticleTimeVisible() {
        return isArticleTimeVisible;
    }

    public boolean isTagsVisible() {
        return isTagsVisible;
    }

    public boolean isCCTicketsEnabled() {
        return isCCTicketsEnabled;
    }

    /**
     * The only getter here without an is or get prefix.
     */
    public boolean showSubmitTicketForGuest() {
        return showSubmitTicketForGuest;
    }

    public boolean isPayloadEncryptionEnabled() {
        return isPayloadEncryptionEnabled;
    }

    public String getSearchScope() {
        return searchScope;
    }
}
