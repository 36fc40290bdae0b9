/*
 * Base binder for knowledge-base article list screens, adding language selection, article-detail
 * arguments and search-scope handling on top of the common portal list binder. The shared
 * KBCacheHolder singleton is created on demand at each access and supplies navigation items, the
 * language menu and the selected language. The constructor records the locale known at creation.
 * initialize compares it with the currently selected language and, when they differ, empties the
 * list and flags a locale change. The selected article must be set before the "openArticleDetail"
 * bundle is built so the bundle can carry that article's details.
 */
package com.zoho.desk.asap.kb.databinders;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.os.Bundle;

import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.api.util.ZohoDeskPrefUtil;
import com.zoho.desk.asap.common.databinders.ZDPortalListBinder;
import com.zoho.desk.asap.common.utils.ZDPCommonConstants;
import com.zoho.desk.asap.kb.ZDPortalKB;
import com.zoho.desk.asap.kb.entities.KBArticleEntity;
import com.zoho.desk.asap.kb.utils.KBCacheHolder;
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData;
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnListUIHandler;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public abstract class ArticleListBaseBinder extends ZDPortalListBinder {
    /**
     * Article whose id and title go into the "openArticleDetail" bundle; null leaves those entries
     * out.
     */
    private KBArticleEntity selectedArticle;
    private Context c;
    /**
     * Last locale this list was built for; compared with the cache holder's selected values in
     * initialize.
     */
    private String latestLocale;

    public ArticleListBaseBinder(Context context) {
        super(context, ZDPCommonConstants.Companion.getKB_ID());

        // The initial value comes from the API response handler, not from the cache holder, so the
        // first initialize can already see a difference.
        String locale = ApiResponseHandler.getInstance().getLocale(context);
        this.c = context;
        this.latestLocale = locale;
    }

    @Override
    public ArrayList<ZPlatformViewData> bindTopNavigation(ArrayList<ZPlatformViewData> data) {
        super.bindTopNavigation(data);
        // The singleton must exist before the static addNavigationItems call, so it is created
        // here on demand.
        if (KBCacheHolder.instance == null) {
            KBCacheHolder.instance = new KBCacheHolder();
        }
        KBCacheHolder.addNavigationItems(getContext(), data);
        return data;
    }

    @Override
    public void doPerform(String key, ZPlatformPatternData data) {
        // The language chooser is handled entirely here and is never forwarded to the base class,
        // even when no navigation handler is available.
        if (key.equals("onLangChoserClick")) {
            ZPlatformOnNavigationHandler navigationHandler = getNavHandler();
            if (navigationHandler != null) {
                ZPlatformNavigationData.Companion companion = ZPlatformNavigationData.Companion;
                ZPlatformNavigationData.Builder builder = companion.invoke().add();
                Bundle bundle = getBundle(key);
                navigationHandler.startNavigation(builder.passData(bundle).build());
                return;
            } else {
                return;
            }
        }
        super.doPerform(key, data);
    }

    @Override
    public Bundle getBundle(String key) {
        Bundle bundle = super.getBundle(key);
        // "openArticleDetail" always carries the side-menu flag. The article id, the screen title
        // as category name, and the article title are added only when an article is selected.
        if (key.equals("openArticleDetail")) {
            bundle.putBoolean("isHideSideMenu", isHideSideMenu());
            KBArticleEntity kBArticleEntity = this.selectedArticle;
            if (kBArticleEntity != null) {
                bundle.putString("articleId", kBArticleEntity.getId());
                bundle.putString("categoryName", this.getScreenTitle());
                bundle.putString("articleTitle", kBArticleEntity.getTitle());
            }
        } else if (key.equals("onLangChoserClick")) {
            KBCacheHolder instance = KBCacheHolder.instance;
            if (instance == null) {
                instance = new KBCacheHolder();
                KBCacheHolder.instance = instance;
            }
            bundle.putString("menuData", instance.getMenuData(getContext()));
            KBCacheHolder instance2 = KBCacheHolder.instance;
            if (instance2 == null) {
                instance2 = new KBCacheHolder();
                KBCacheHolder.instance = instance2;
            }
            bundle.putString("selectedValues", instance2.getSelectedValues(getContext()));
        }
        return bundle;
    }

    @Override
    public void initialize(Bundle bundle, Function0 function0, Function1 unaryFunction,
            ZPlatformOnListUIHandler zPlatformOnListUIHandler,
            ZPlatformOnNavigationHandler zPlatformOnNavigationHandler) {

        super.initialize(bundle, function0, unaryFunction, zPlatformOnListUIHandler, zPlatformOnNavigationHandler);

        String tmp = this.latestLocale;
        KBCacheHolder instance = KBCacheHolder.instance;
        if (instance == null) {
            instance = new KBCacheHolder();
            KBCacheHolder.instance = instance;
        }
        // Example: a list built for "en" while "fr" is now selected gets latestLocale "fr", an
        // empty list, a start index of 1 and the locale-changed flag set.
        if (!Intrinsics.areEqual(tmp, instance.getSelectedValues(getContext()))) {
            KBCacheHolder instance2 = KBCacheHolder.instance;
            if (instance2 == null) {
                instance2 = new KBCacheHolder();
                KBCacheHolder.instance = instance2;
            }
            this.latestLocale = instance2.getSelectedValues(getContext());
            getCurrentListData().clear();
            setFromIdx(1);
            setLocaleChanged(true);
        }
    }

    /**
     * Sets the search category from a category or section id according to the active search scope.
     * A null id for the chosen scope leaves the current category as it is.
     */
    public final void setSearchCategory(String categoryId, String sectionId) {

        KBCacheHolder instance = KBCacheHolder.instance;
        if (instance == null) {
            instance = new KBCacheHolder();
            KBCacheHolder.instance = instance;
        }

        Context context = getContext();
        String searchScopeText;

        ZDPortalKB.SearchScope searchScope = instance.searchScope;

        // Fall back to the scope stored in preferences when none is set
        if (searchScope == null) {
            ZohoDeskPrefUtil prefUtil = ZohoDeskPrefUtil.getInstance(context);
            searchScopeText = prefUtil.getSearchScope();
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

        // searchScope is never null here, since the fallback above always assigns one. GLOABAL
        // clears the search category to null.
        switch (searchScope) {

            case CATEGORY:
                if (categoryId != null) {
                    setCurrentKBSearchCategory(categoryId);
                }
                break;

            case SECTION:
                if (sectionId != null) {
                    setCurrentKBSearchCategory(sectionId);
                }
                break;

            case GLOABAL:
                setCurrentKBSearchCategory(null);
                break;

            default:
                break;
        }
    }

    /**
     * Holds the context passed to the constructor unless replaced through setC.
     */
    public final Context getC() {
        return this.c;
    }

    public final String getLatestLocale() {
        return this.latestLocale;
    }

    public final KBArticleEntity getSelectedArticle() {
        return this.selectedArticle;
    }

    public final void setC(Context c) {
        this.c = c;
    }

    public final void setLatestLocale(String latestLocale) {
        this.latestLocale = latestLocale;
    }

    public final void setSelectedArticle(KBArticleEntity selectedArticle) {
        this.selectedArticle = selectedArticle;
    }
}
