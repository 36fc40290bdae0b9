/*
 * Handles a freshly loaded knowledge-base article for the article details screen. It copies the
 * article's id, locale and entity into the shared binder, refreshes the text-to-speech title when
 * the binder reports a locale change, and narrows the binder's search category according to the
 * active search scope. It then takes one of two paths. If the article's locale differs from the
 * one the binder held before this call, it opens the locale-change alert dialog. Otherwise it
 * publishes the article as the current content and requests its attachments, passing onResult on
 * to those callbacks.
 */
package com.zoho.desk.asap.kb.databinders;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.content.Context;

import com.zoho.desk.asap.api.util.ZohoDeskPrefUtil;
import com.zoho.desk.asap.common.utils.ZDPTextToSpeechUtil;
import com.zoho.desk.asap.kb.ZDPortalKB;
import com.zoho.desk.asap.kb.entities.KBArticleBaseEntity;
import com.zoho.desk.asap.kb.entities.KBArticleEntity;
import com.zoho.desk.asap.kb.utils.KBCacheHolder;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler;

import unnamed.IndexedCallback;
import kotlin.jvm.internal.Intrinsics;

public final class ArticleEntityLoadedHandler extends Lambda implements Function1 {
    /**
     * Binder whose article fields this handler overwrites, and whose repository, navigation and
     * TTS helpers it uses.
     */
    public final ArticleDetailsBinder binder;
    /**
     * Result callback handed to the attachment request callbacks; it is not invoked directly here.
     */
    public final Function1 onResult;

    public ArticleEntityLoadedHandler(ArticleDetailsBinder articleDetailsBinder, Function1 function) {
        super(1);
        this.binder = articleDetailsBinder;
        this.onResult = function;
    }

    @Override
    public final Object invoke(Object obj) {
        KBArticleEntity articleEntity = (KBArticleEntity) obj;

        // Null id and locale are stored as empty strings, so after this call the binder's id and
        // locale fields are never null.
        String id = articleEntity.getId();
        if (id == null) {
            id = "";
        }

        binder.articleId = id;
        // Captured before the overwrite below; it is the locale of the previously shown article
        // and drives the dialog decision at the end.
        String articleLocale = binder.articleLocale;
        String locale = articleEntity.getLocale();
        if (locale == null) {
            locale = "";
        }

        binder.articleLocale = locale;
        binder.articleData = articleEntity;

        // Runs after the fields are updated, so the title read comes from the article just loaded.
        if (binder.isLocaleChanged()) {
            ZDPTextToSpeechUtil tts = binder.getTtsUtil();
            if (tts != null) {
                KBArticleBaseEntity articleData = binder.articleData;
                tts.setTitle(articleData != null ? articleData.getTitle() : null);
            }
        }

        KBCacheHolder kbUtil = binder.kbUtil;
        Context context = binder.getContext();
        ZDPortalKB.SearchScope searchScope;

        // A scope already set on the cache holder wins. Otherwise the stored preference text picks
        // it: "category" gives CATEGORY, "section" gives SECTION, and any other value, including
        // null, gives GLOABAL.
        searchScope = kbUtil.searchScope;
        if (searchScope == null) {
            ZohoDeskPrefUtil prefUtil = ZohoDeskPrefUtil.getInstance(context);
            String searchScopeText = prefUtil.getSearchScope();
            if (Intrinsics.areEqual(searchScopeText, "category")) {
                searchScope = ZDPortalKB.SearchScope.CATEGORY;
            } else {
                if (Intrinsics.areEqual(searchScopeText, "section")) {
                    searchScope = ZDPortalKB.SearchScope.SECTION;
                } else {
                    searchScope = ZDPortalKB.SearchScope.GLOABAL;
                }
            }
        }

        if (searchScope != null) {
            // CATEGORY searches under the article's root category and SECTION under its direct
            // category. GLOABAL has no case and leaves the current search category untouched. For
            // example, with the preference "section" and an article in category X, the search
            // category becomes X.
            switch (searchScope) {
                case CATEGORY:
                    String categoryId = articleEntity.getRootCategoryId();
                    binder.setCurrentKBSearchCategory(categoryId);
                    break;

                case SECTION:
                    categoryId = articleEntity.getCategoryId();
                    binder.setCurrentKBSearchCategory(categoryId);
                    break;
            }
        }

        // Locale differs from the previous article's: show the alert dialog screen
        if (!Intrinsics.areEqual(articleLocale, articleEntity.getLocale())) {
            // For example, a previous locale of "en" and a loaded article in "fr" lead here. On
            // this path neither the content nor the attachments are loaded.
            ZPlatformOnNavigationHandler navHandler = binder.getNavHandler();
            if (navHandler != null) {
                ZPlatformNavigationData navigationData =
                        ZPlatformNavigationData.Companion.invoke().passOn()
                            .setRequestKey("reqKeyLocaleChange")
                            .add()
                            .setNavigationKey("asapAlertDialogScreen")
                            .passData(binder.getBundle("reqKeyLocaleChange"))
                            .build();

                navHandler.startNavigation(navigationData);
            }
        } else {
            // Same locale: the article becomes the current content, and its attachments are
            // requested with the id and locale just stored.
            String id2 = binder.articleId;
            binder.setCurrentContentData(new ZPlatformContentPatternData(id2, articleEntity, null, null, 12, null));
            Function1 result = this.onResult;
            binder.kbRepository.getArticleAttchments(binder.articleId, binder.articleLocale,
                    new ArticleAttachmentsCallback(binder, result, 0), new IndexedCallback(binder, result, 13));
        }
        return Unit.INSTANCE;
    }
}
