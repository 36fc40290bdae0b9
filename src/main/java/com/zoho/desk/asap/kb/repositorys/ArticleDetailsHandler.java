/*
 * Handles the results of an article details download and a single category download for the KB
 * repository, storing accepted data in the local KB database and reporting through two function
 * callbacks. Both download paths first check the item's root category id against the ids held in
 * the repository's preferences, and an item outside that list becomes an exception instead of
 * being stored. onException picks the callback by mode, so one instance can serve either download.
 */
package com.zoho.desk.asap.kb.repositorys;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.KBArticle;
import com.zoho.desk.asap.api.response.KBCategory;
import com.zoho.desk.asap.kb.entities.KBArticleEntity;

import java.nio.charset.Charset;
import java.util.ArrayList;

import unnamed.CharsetHolder;

/**
 * Callback for article details and single KB category downloads.
 * Mode 0 routes exceptions to {@code onFailure}, any other mode to {@code onSuccess}.
 */
public final class ArticleDetailsHandler implements ZDPortalCallback.ArticleDetailsCallback, ZDPortalCallback.KBCategoryCallback {
    public final int mode;
    public final KBAPIRepo repository;
    public final Function1 onSuccess;
    public final Function1 onFailure;

    public ArticleDetailsHandler(KBAPIRepo repository, Function1 onSuccess, Function1 onFailure, int mode) {
        this.mode = mode;
        this.repository = repository;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public void onKBCategoryDownloaded(final KBCategory data) {
        KBAPIRepo repo = repository;
        // For category downloads the stored category goes to onFailure and errors go to onSuccess
        Function1<Object, Unit> emitResult = onFailure;
        Object outcome = data;
        if (repo.prefUtil.getKBRootCategIds() != null && !repo.prefUtil.getKBRootCategIds().isEmpty()
                && !repo.prefUtil.getKBRootCategIds().contains(data.getRootCategoryId())) {
            outcome = new ZDPortalException(403, "Un Authenticated");
            emitResult = onSuccess;
        } else {
            // insertKBCategoriesByPermaLink takes a list, so the single category is wrapped in a
            // one-element list.
            ArrayList<KBCategory> list = new ArrayList<KBCategory>();
            list.add(data);
            repo.kbDatabase.insertKBCategoriesByPermaLink(list);
        }

        emitResult.invoke(outcome);
    }

    @Override
    public void onArticleDetailsDownloaded(final KBArticle articleDetails) {
        Function1<Object, Unit> emitResult = onFailure;
        Unit estimatedSize = null;
        if (articleDetails != null) {
            KBAPIRepo repo = repository;
            // As in the category path, a null or empty id list skips the check.
            if (repo.prefUtil.getKBRootCategIds() != null && !repo.prefUtil.getKBRootCategIds().isEmpty()
                    && !repo.prefUtil.getKBRootCategIds().contains(articleDetails.getRootCategoryId())) {
                // A root category outside the list goes to onFailure with code 106, the same code
                // used below for a null article.
                emitResult.invoke(new ZDPortalException(106, "Server exception"));
            } else {
                long size = 0;
                if (articleDetails.getAnswer() != null) {
                    String answer = articleDetails.getAnswer();
                    Charset charset_utf8 = CharsetHolder.UTF_8;
                    // Size is the UTF-8 byte count of the answer, not its character count; a null
                    // answer counts as 0.
                    byte[] bytes = answer.getBytes(charset_utf8);
                    bytes.getClass();
                    size = bytes.length;
                }

                // Articles larger than about 1.8 MB are not stored in the local database
                boolean isTooLarge = size / (1000 * 1024.0) > 1.8;
                // A Gson JSON round trip copies the response fields into an entity with matching
                // field names; the category name is then set from the nested category, which must
                // be present.
                KBArticleEntity articleEntity = repo.gsonObj.fromJson(repo.gsonObj.toJson(articleDetails), KBArticleEntity.class);
                articleEntity.setCategoryName(articleDetails.getCategory().getName());

                KBArticleEntity resolvedEntity = articleEntity;
                if (!isTooLarge) {
                    repo.kbDatabase.updateKBArticle(articleEntity, articleDetails.getLocale());
                    // After the update the row is read back by id and locale, so onSuccess gets
                    // the stored copy; an oversized article goes to onSuccess as the unstored
                    // entity instead.
                    resolvedEntity = repo.kbDatabase.deskKBArticleDAO().getArticle(articleDetails.getId(), articleDetails.getLocale());
                }

                onSuccess.invoke(resolvedEntity);
            }

            // Marks the article as handled, so the fallback below runs only when articleDetails
            // was null.
            estimatedSize = Unit.INSTANCE;
        }

        if (estimatedSize == null) {
            emitResult.invoke(new ZDPortalException(106, "Server exception"));
        }
    }

    @Override
    public void onException(final ZDPortalException exception) {
        switch (mode) {
            case 0:
                onFailure.invoke(exception);
                return;
            default:
                onSuccess.invoke(exception);
                return;
        }
    }
}
