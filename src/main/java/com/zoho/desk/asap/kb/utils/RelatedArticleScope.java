package com.zoho.desk.asap.kb.utils;

/**
 * Where an article's related articles come from: its own category or its root category.
 */
public enum RelatedArticleScope {
    RELATED_ARTICLE_CURRENT_SCOPE,
    RELATED_ARTICLE_PARENT_SCOPE
}
