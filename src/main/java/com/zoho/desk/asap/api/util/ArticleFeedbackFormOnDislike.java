package com.zoho.desk.asap.api.util;

/**
 * The portal's setting for the feedback form after an article is disliked, by the key it is sent
 * under.
 */
public enum ArticleFeedbackFormOnDislike {
    HIDE("HIDE");

    private final String key;

    ArticleFeedbackFormOnDislike(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
