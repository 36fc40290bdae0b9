/*
 * Immutable set of ten community screen switches: six permissions where true allows the action,
 * and four disable flags where true turns a feature off. The values are fixed at construction and
 * only read back through getters, so changing one switch means building a new object.
 */
package com.zoho.desk.asap.asap_community.utils;

/**
 * The community's screen switches that the host hands to ZDPortalCommunity.setConfiguration. The
 * text-reader and key-searcher values are what the topic screen uses when no configuration is set
 * (both on), so a configuration changes only what it is given.
 */
public class ZDPCommunityConfiguration {

    private final boolean replyAllowed;
    private final boolean replyEditAllowed;
    private final boolean replyDeleteAllowed;
    private final boolean topicEditAllowed;
    private final boolean topicDeleteAllowed;
    private final boolean topicDetailSearchAllowed;
    private final boolean disableTopicLike;
    private final boolean disableTopicComment;
    private final boolean disableTextReader;
    private final boolean disableKeySearcher;

    /**
     * Ten positional booleans in field order; swapping two arguments still compiles, so callers
     * must match this order exactly.
     */
    public ZDPCommunityConfiguration(boolean replyAllowed, boolean replyEditAllowed,
            boolean replyDeleteAllowed, boolean topicEditAllowed, boolean topicDeleteAllowed,
            boolean topicDetailSearchAllowed, boolean disableTopicLike, boolean disableTopicComment,
            boolean disableTextReader, boolean disableKeySearcher) {
        this.replyAllowed = replyAllowed;
        this.replyEditAllowed = replyEditAllowed;
        this.replyDeleteAllowed = replyDeleteAllowed;
        this.topicEditAllowed = topicEditAllowed;
        this.topicDeleteAllowed = topicDeleteAllowed;
        this.topicDetailSearchAllowed = topicDetailSearchAllowed;
        this.disableTopicLike = disableTopicLike;
        this.disableTopicComment = disableTopicComment;
        this.disableTextReader = disableTextReader;
        this.disableKeySearcher = disableKeySearcher;
    }

    public ZDPCommunityConfiguration() {
        // Defaults: all six permissions true, topic like and comment left enabled (their disable
        // flags false), text reader and key searcher disabled (true).
        this(true, true, true, true, true, true, false, false, true, true);
    }

    public boolean isReplyAllowed() {
        return replyAllowed;
    }

    public boolean isReplyEditAllowed() {
        return replyEditAllowed;
    }

    public boolean isReplyDeleteAllowed() {
        return replyDeleteAllowed;
    }

    public boolean isTopicEditAllowed() {
        return topicEditAllowed;
    }

    public boolean isTopicDeleteAllowed() {
        return topicDeleteAllowed;
    }

    public boolean isTopicDetailSearchAllowed() {
        return topicDetailSearchAllowed;
    }

    /**
     * The disable flags use get-prefixed getters and read inverted: true from getDisableTopicLike
     * means liking is off.
     */
    public boolean getDisableTopicLike() {
        return disableTopicLike;
    }

    public boolean getDisableTopicComment() {
        return disableTopicComment;
    }

    public boolean getDisableTextReader() {
        return disableTextReader;
    }

    public boolean getDisableKeySearcher() {
        return disableKeySearcher;
    }
}
