/*
 * Handles two kinds of article list downloads for the KB repository: a previous/next list around a
 * current article, cut to a window of at most five, and a plain article list converted to local
 * entities. Both convert the API objects into entity lists through a Gson JSON round trip. Both
 * report through a three-argument success callback (the list, a more-available flag, and a third
 * flag that is always false here) or a one-argument failure callback.
 */
package com.zoho.desk.asap.kb.repositorys;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.KBArticle;
import com.zoho.desk.asap.api.response.KBArticlesList;
import com.zoho.desk.asap.api.response.KBPrevNextArticlesList;
import com.zoho.desk.asap.kb.entities.KBArticleEntity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;


public final class ArticlesListHandler implements ZDPortalCallback.ArticlesCallback, ZDPortalCallback.KBPrevNextArticlesCallback {
    public final int mode;
    public final KBAPIRepo repository;
    public final Function1 onFailure;
    public final Function3 onSuccess;

    public ArticlesListHandler(KBAPIRepo repository, Function1 onFailure, Function3 onSuccess, int mode) {
        this.mode = mode;
        this.repository = repository;
        this.onFailure = onFailure;
        this.onSuccess = onSuccess;
    }

    @Override
    public void onArticlesDownloaded(KBPrevNextArticlesList articlesList) {
        boolean isDefault = false;
        int start = 0;

        ArrayList mergedList = new ArrayList<>();
        ArrayList<KBArticle> prev = articlesList != null ? articlesList.getPreviousArticles() : null;
        int prevCount = (prev != null ? prev.size() : 0);
        ArrayList<KBArticle> nxt = articlesList != null ? articlesList.getNextArticles() : null;
        int nextCount = (nxt != null ? nxt.size() : 0);

        // Chooses where the five-article window starts in the merged list, which holds the
        // previous articles first and then the next ones. Examples: 3 previous and 4 next give
        // start 1, showing the last two previous and the first three next; 6 previous and 1 next
        // give start 6 - 4 = 2, showing four previous and the one next; 3 previous and 1 next
        // leave start 0.
        if (prevCount <= 2) {
            // start = 0
        } else if (nextCount > 2) {
            start = prevCount - 2;
        } else if (prevCount > 4) {
            start = prevCount - (5 - nextCount);
        }

        if (articlesList != null) {
            KBAPIRepo repo = repository;
            mergedList.addAll((Collection)repo.gsonObj.fromJson(repo.gsonObj.toJson(articlesList.getPreviousArticles()), (new KBAPIRepo$getPrevNextArticles$callback$1$onArticlesDownloaded$1$1()).getType()));
            mergedList.addAll((Collection)repo.gsonObj.fromJson(repo.gsonObj.toJson(articlesList.getNextArticles()), (new KBAPIRepo$getPrevNextArticles$callback$1$onArticlesDownloaded$1$2()).getType()));
        }
        // An empty merge leaves resultList null, and then neither callback is invoked.
        ArrayList resultList = mergedList.isEmpty() ? null : mergedList;

        if (resultList != null) {
            int end = start + 5;
            if (end > resultList.size()) {
                end = resultList.size();
            }

            List segment = resultList.subList(start, end);
            // The second flag is true only when more than five articles came back in total, so the
            // window hides some of them.
            onSuccess.invoke(segment, (prevCount + nextCount) > 5, isDefault);
            return;
        }
    }

    @Override
    public void onException(ZDPortalException zdPortalException) {
        switch (mode) {
            case 0:
                onFailure.invoke(zdPortalException);
                return;
            default:
                // Outside mode 0 a null exception is dropped instead of forwarded.
                if (zdPortalException != null) {
                    onFailure.invoke(zdPortalException);
                }
                return;
        }
    }

    @Override
    public void onArticlesDownloaded(KBArticlesList articlesList) {
        KBAPIRepo repo = repository;
        String json = repo.gsonObj.toJson(articlesList.getData());
        json.getClass();
        Type type = (new KBAPIRepo$getArticlesByTags$2$onArticlesDownloaded$kbArticleEntities$1()).getType();
        Object convertedArticles = repo.gsonObj.fromJson(json, type);
        convertedArticles.getClass();

        ArrayList<KBArticleEntity> list = (ArrayList)convertedArticles;
        ArrayList<KBArticleEntity> nonEmptyList = list.size() > 0 ? list : null;
        if (nonEmptyList != null) {
            // The flag is true only when exactly 50 articles were returned.
            boolean overflow = 50 == nonEmptyList.size();
            boolean falseValue = false;
            onSuccess.invoke(nonEmptyList, overflow, falseValue);
            return;
        }

        if (list.isEmpty()) {
            ZDPortalException e = new ZDPortalException(104, "No data");
            onFailure.invoke(e);
        }
    }
}
