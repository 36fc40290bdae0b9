/*
 * Supplies the related-articles list on an article details screen. It fetches articles related to
 * one article id, category and locale through a KBAPIRepo created for each binder. Opening a
 * related article invokes the supplied action and records a click event from the related-articles
 * source.
 */
package com.zoho.desk.asap.kb.databinders;

import kotlin.jvm.functions.Function1;
import android.content.Context;

import com.zoho.desk.asap.common.databinders.RelatedArticlesBaseBinder;
import com.zoho.desk.asap.common.utils.ZDPEvents;
import com.zoho.desk.asap.kb.repositorys.KBAPIRepo;
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData;

import unnamed.IndexedCallback;

public final class ArticleRelatedBinder extends RelatedArticlesBaseBinder {
    public final String articleId;
    public final String categoryId;
    public final boolean hideSideMenu;
    public final String locale;
    public final RelatedArticleOpenedAction onArticleOpened;
    public final KBAPIRepo repository;

    public ArticleRelatedBinder(Context context, String articleId, String categoryId, boolean hideSideMenu,
            String locale, RelatedArticleOpenedAction onArticleOpened, IndexedCallback callback) {
        super(context, null, callback, 2, null);

        this.articleId = articleId;
        this.categoryId = categoryId;
        this.hideSideMenu = hideSideMenu;
        this.locale = locale;
        this.onArticleOpened = onArticleOpened;

        this.repository = new KBAPIRepo(context);
    }

    @Override
    public final void doPerform(String key, ZPlatformPatternData pattern) {
        // The base class handles the action first; the extra work runs only for
        // "openArticleDetail".
        super.doPerform(key, pattern);
        if (key.equals("openArticleDetail")) {
            onArticleOpened.invoke();
            triggerAnEvent(ZDPEvents.EventName.KB_ARTICLE_CLICK, ZDPEvents.EventScreen.ARTICLE_DETAIL,
                    ZDPEvents.EventSource.RELATED_ARTICLES, null);
        }
    }

    @Override
    public final void fetchRelatedArticles(String context, Function1 success, Function1 failure) {
        // The side-menu flag and last-article pattern are set before the fetch, so results are
        // bound with them. The success and failure callbacks go straight to the repository.
        setHideSideMenu(hideSideMenu);
        setLastArticlePattern("lastArticlePattern");
        KBAPIRepo repo = repository;
        repo.getRelatedArticles(articleId, categoryId, locale, success, failure);
    }
}
