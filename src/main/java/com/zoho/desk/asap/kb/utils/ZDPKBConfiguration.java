package com.zoho.desk.asap.kb.utils;

/**
 * The knowledge base's screen switches that the host hands to ZDPortalKB.setConfiguration. The
 * text-reader and key-searcher values are what the article screen uses when no configuration is
 * set (both on), so a configuration changes only what it is given.
 */
public class ZDPKBConfiguration {

    private final boolean disableArticleLike;
    private final boolean disableArticleDislike;
    private final RelatedArticleScope relatedArticlePreference;
    private final boolean disableTextReader;
    private final boolean disableKeySearcher;
    private final boolean articleDetailSearchAllowed;

    public ZDPKBConfiguration(boolean disableArticleLike, boolean disableArticleDislike,
            RelatedArticleScope relatedArticlePreference, boolean disableTextReader,
            boolean disableKeySearcher, boolean articleDetailSearchAllowed) {
        this.disableArticleLike = disableArticleLike;
        this.disableArticleDislike = disableArticleDislike;
        this.relatedArticlePreference = relatedArticlePreference;
        this.disableTextReader = disableTextReader;
        this.disableKeySearcher = disableKeySearcher;
        this.articleDetailSearchAllowed = articleDetailSearchAllowed;
    }

    public ZDPKBConfiguration() {
        this(false, false, null, true, true, true);
    }

    public boolean getDisableArticleLike() {
        return disableArticleLike;
    }

    public boolean getDisableArticleDislike() {
        return disableArticleDislike;
    }

    public RelatedArticleScope getRelatedArticlePreference() {
        return relatedArticlePreference;
    }

    public boolean getDisableTextReader() {
        return disableTextReader;
    }

    public boolean getDisableKeySearcher() {
        return disableKeySearcher;
    }

    public boolean isArticleDetailSearchAllowed() {
        return articleDetailSearchAllowed;
    }
}
