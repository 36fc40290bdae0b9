/*
 * Every method here follows the same path: it checks that the SDK is initialised, takes the one
 * kbAPIRepository held by the ZohoDeskAPIImpl singleton, wraps the caller's callback, params and
 * any ids in a task object, and hands that task to sendAPI. The method itself sets no state; the
 * task it builds carries everything the request and its answer need. The same callback object is
 * passed twice to each task constructor.
 */
package com.zoho.desk.asap.api;

import com.zoho.desk.asap.api.repositorys.ArticleAttachmentsTask;
import com.zoho.desk.asap.api.repositorys.ArticleDetailsTask;
import com.zoho.desk.asap.api.repositorys.ArticleDetailsByIdTask;
import com.zoho.desk.asap.api.repositorys.ArticleDislikeTask;
import com.zoho.desk.asap.api.repositorys.ArticleFeedbackTask;
import com.zoho.desk.asap.api.repositorys.ArticleVoteTask;
import com.zoho.desk.asap.api.repositorys.ArticlesByTagSearchTask;
import com.zoho.desk.asap.api.repositorys.GetArticlesTask;
import com.zoho.desk.asap.api.repositorys.KBCategoriesTask;
import com.zoho.desk.asap.api.repositorys.KBCategoriesTreeTask;
import com.zoho.desk.asap.api.repositorys.KBCategoryRequest;
import com.zoho.desk.asap.api.repositorys.KBPrevNextArticlesTask;
import com.zoho.desk.asap.api.repositorys.SearchArticlesTask;
import com.zoho.desk.asap.api.repositorys.TertiaryAPIRepository;
import com.zoho.desk.asap.api.util.ZohoDeskAPIImpl;

import java.util.HashMap;

/**
 * Static entry points for the portal's knowledge base: categories, articles, search, votes and
 * feedback. Each method returns at once and reports its result through the supplied callback;
 * when the SDK is not initialised the call returns silently.
 */
public class ZDPortalKBAPI {

    public static void geRootKBCategories(ZDPortalCallback.KBCategoriesCallback callback, HashMap<String, String> params) {
        // The return happens before any task is built, so the callback is never invoked, not even
        // onException; a caller waiting on it gets no answer at all.
        if (!ZohoDeskAPIImpl.checkInit()) {
            return;
        }
        // Every method reads the same repository field, and each task is given that repository
        // both as a constructor argument and as the object that sends it.
        TertiaryAPIRepository kbAPIRepository = ZohoDeskAPIImpl.getInstance().kbAPIRepository;
        // The first callback argument becomes the base task's caller and the second becomes the
        // task's own result callback; both are the same object here.
        kbAPIRepository.sendAPI(new KBCategoriesTask(kbAPIRepository, params, callback, callback));
    }

    public static void getKBCategoriesTree(ZDPortalCallback.KBCategoryCallback callback, String categoryId, HashMap<String, String> params) {
        if (!ZohoDeskAPIImpl.checkInit()) {
            return;
        }
        TertiaryAPIRepository kbAPIRepository = ZohoDeskAPIImpl.getInstance().kbAPIRepository;
        // categoryId comes last in this constructor, after both callback arguments, unlike the
        // article tasks where the ids sit between them.
        kbAPIRepository.sendAPI(new KBCategoriesTreeTask(kbAPIRepository, params, callback, callback, categoryId));
    }

    public static void getKBCategoryWithPermalink(ZDPortalCallback.KBCategoryCallback callback, HashMap<String, String> params) {
        if (!ZohoDeskAPIImpl.checkInit()) {
            return;
        }
        TertiaryAPIRepository kbAPIRepository = ZohoDeskAPIImpl.getInstance().kbAPIRepository;
        kbAPIRepository.sendAPI(new KBCategoryRequest(kbAPIRepository, params, callback, callback));
    }

    /**
     * These params are typed HashMap<String, Object>, unlike the String-valued maps the other
     * methods take, so non-string values can be passed to GetArticlesTask.
     */
    public static void getArticlesList(ZDPortalCallback.ArticlesCallback callback, HashMap<String, Object> params) {
        if (!ZohoDeskAPIImpl.checkInit()) {
            return;
        }
        TertiaryAPIRepository kbAPIRepository = ZohoDeskAPIImpl.getInstance().kbAPIRepository;
        kbAPIRepository.sendAPI(new GetArticlesTask(kbAPIRepository, params, callback, callback));
    }

    public static void articlesSearchByTag(ZDPortalCallback.ArticlesCallback callback, HashMap<String, String> params) {
        if (!ZohoDeskAPIImpl.checkInit()) {
            return;
        }
        TertiaryAPIRepository kbAPIRepository = ZohoDeskAPIImpl.getInstance().kbAPIRepository;
        kbAPIRepository.sendAPI(new ArticlesByTagSearchTask(kbAPIRepository, params, callback, callback));
    }

    /**
     * isKeywordMetricsNeeded goes to the server as a header of the search request.
     */
    public static void searchArticles(ZDPortalCallback.ArticlesCallback callback, boolean isKeywordMetricsNeeded, HashMap<String, String> params) {
        if (!ZohoDeskAPIImpl.checkInit()) {
            return;
        }
        TertiaryAPIRepository kbAPIRepository = ZohoDeskAPIImpl.getInstance().kbAPIRepository;
        // The flag sits between the two callback arguments in this constructor, so swapping
        // argument positions here would not compile rather than silently mixing values.
        kbAPIRepository.sendAPI(new SearchArticlesTask(kbAPIRepository, params, callback, isKeywordMetricsNeeded, callback));
    }

    public static void getArticleDetails(ZDPortalCallback.ArticleDetailsCallback callback, String articleId, String localeId, HashMap<String, String> params) {
        if (!ZohoDeskAPIImpl.checkInit()) {
            return;
        }
        TertiaryAPIRepository kbAPIRepository = ZohoDeskAPIImpl.getInstance().kbAPIRepository;
        // The task's run() first calls the base run(); if that set an error it stops, otherwise it
        // enqueues getArticleDetails with articleId, localeId, params and the org id. Both ids are
        // passed on unchecked, so null ids reach the request as null.
        kbAPIRepository.sendAPI(new ArticleDetailsByIdTask(kbAPIRepository, params, callback, articleId, localeId, callback));
    }

    public static void getArticleDetailsWithPermalink(ZDPortalCallback.ArticleDetailsCallback callback, HashMap<String, String> params) {
        if (!ZohoDeskAPIImpl.checkInit()) {
            return;
        }
        TertiaryAPIRepository kbAPIRepository = ZohoDeskAPIImpl.getInstance().kbAPIRepository;
        // No id is passed here; the article to load has to be identified through params, as in the
        // other permalink method.
        kbAPIRepository.sendAPI(new ArticleDetailsTask(kbAPIRepository, params, callback, callback));
    }

    public static void getArticleAttachments(ZDPortalCallback.AttachmentsCallback callback, String articleId, String localeId, HashMap<String, String> params) {
        if (!ZohoDeskAPIImpl.checkInit()) {
            return;
        }
        TertiaryAPIRepository kbAPIRepository = ZohoDeskAPIImpl.getInstance().kbAPIRepository;
        kbAPIRepository.sendAPI(new ArticleAttachmentsTask(kbAPIRepository, params, callback, articleId, localeId, callback));
    }

    /**
     * The argument order differs from the other article methods: the ids come before the callback,
     * so callers cannot reuse the same call shape.
     */
    public static void getPrevNextArticles(String articleId, String localeId, ZDPortalCallback.KBPrevNextArticlesCallback callback, HashMap<String, String> params) {
        if (!ZohoDeskAPIImpl.checkInit()) {
            return;
        }
        TertiaryAPIRepository kbAPIRepository = ZohoDeskAPIImpl.getInstance().kbAPIRepository;
        kbAPIRepository.sendAPI(new KBPrevNextArticlesTask(kbAPIRepository, params, callback, articleId, localeId, callback));
    }

    public static void likeArticle(ZDPortalCallback.ArticleUpdateVoteCallback callback, String articleId, String localeId, HashMap<String, String> params) {
        if (!ZohoDeskAPIImpl.checkInit()) {
            return;
        }
        TertiaryAPIRepository kbAPIRepository = ZohoDeskAPIImpl.getInstance().kbAPIRepository;
        // Liking and disliking take identical arguments but build different task classes,
        // ArticleVoteTask here and ArticleDislikeTask below.
        kbAPIRepository.sendAPI(new ArticleVoteTask(kbAPIRepository, params, callback, articleId, localeId, callback));
    }

    public static void dislikeArticle(ZDPortalCallback.ArticleUpdateVoteCallback callback, String articleId, String localeId, HashMap<String, String> params) {
        if (!ZohoDeskAPIImpl.checkInit()) {
            return;
        }
        TertiaryAPIRepository kbAPIRepository = ZohoDeskAPIImpl.getInstance().kbAPIRepository;
        kbAPIRepository.sendAPI(new ArticleDislikeTask(kbAPIRepository, params, callback, articleId, localeId, callback));
    }

    public static void articleFeedback(ZDPortalCallback.ArticleFeedbackCallback callback, String articleId, String localeId, HashMap<String, Object> feedbackData, HashMap<String, String> params) {
        if (!ZohoDeskAPIImpl.checkInit()) {
            return;
        }
        TertiaryAPIRepository kbAPIRepository = ZohoDeskAPIImpl.getInstance().kbAPIRepository;
        // feedbackData travels to the task separately from params, so the feedback content and the
        // extra request parameters stay in two distinct maps.
        kbAPIRepository.sendAPI(new ArticleFeedbackTask(kbAPIRepository, params, callback, articleId, localeId, feedbackData, callback));
    }
}
