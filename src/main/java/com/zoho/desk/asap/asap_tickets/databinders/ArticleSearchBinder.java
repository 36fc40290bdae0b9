/*
 * Drives a related-article search from text input. Each text change either launches a background
 * search for the current text or clears the listed results, and every change is reported to the
 * navigation handler. fetchRelatedArticles runs the actual global search over knowledge-base
 * solutions. Results and errors reach the given callbacks through a ZDPortalCallbackHandler that
 * also receives the search string and this binder.
 */
package com.zoho.desk.asap.asap_tickets.databinders;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zoho.desk.asap.api.repositorys.DeskBaseAPIRepository;
import com.zoho.desk.asap.api.repositorys.RelatedArticlesSearchDiffUtil;
import com.zoho.desk.asap.asap_community.repositorys.ZDPortalCallbackHandler;
import com.zoho.desk.asap.common.databinders.RelatedArticlesBaseBinder;
import com.zoho.desk.asap.common.utils.DeskCommonUtil;
import com.zoho.desk.platform.binder.core.ZPlatformDiffUtil;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnListUIHandler;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler;

import java.util.HashMap;

import unnamed.BackgroundTaskCoroutine;
import unnamed.ContextCombiner;
import unnamed.CoroutineDispatcherType;
import unnamed.DefaultContext;
import kotlinx.coroutines.Dispatchers;
import unnamed.DrawableLoader;
import kotlin.jvm.functions.Function2;
import unnamed.JobElement;
import kotlin.text.StringsKt;

public final class ArticleSearchBinder extends RelatedArticlesBaseBinder {

    /**
     * Passes all arguments to RelatedArticlesBaseBinder unchanged.
     */
    public ArticleSearchBinder(Context c, Function0 sucess, Function0 failure, int id, Function2 task){
       super(c, sucess, failure,id,task);
    }

    @Override
    public final ZPlatformDiffUtil getDiffUtil() {
        // Returns a new diff helper bound to this binder on every call.
        return new RelatedArticlesSearchDiffUtil(this, 4);
    }

    @Override
    public final void onTextChange(@NonNull String oldString, @NonNull String newString, @Nullable String currString) {
        setSearchString(currString);
        // Only non-blank text starts a search; null or blank text takes the clearing branch.
        if (currString != null && !StringsKt.isBlank(currString)) {
            CoroutineDispatcherType defaultDispatcher = Dispatchers.defaultDispatcher;
            DefaultContext mainContext = DefaultContext.Main;
            // Each search launches with a fresh job combined with the main context, and the
            // background task receives this binder and the current text.
            JobElement job = DrawableLoader.newJob();
            // Runs the article search in a coroutine on the combined context
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(ContextCombiner.combine(mainContext, job)), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BackgroundTaskCoroutine(this, currString, null, 6));
        } else {
            // Empties both stored lists and the on-screen list, so no stale results stay visible.
            this.getOldListData().clear();
            this.getCurrentListData().clear();
            ZPlatformOnListUIHandler uiHandler = this.getUiHandler();
            if (uiHandler != null) {
                uiHandler.clearData();
            }
        }
        // Runs for both blank and non-blank text; the bundle carries the current text, even when
        // it is null.
        ZPlatformOnNavigationHandler navHandler = this.getNavHandler();
        if (navHandler != null) {
            Bundle bundle = new Bundle();
            bundle.putString("changedTxt",currString);
            navHandler.setResult("navigateToKBArticle", bundle);
        }
    }

    @Override
    public final void fetchRelatedArticles(String searchStr, Function1 onSuccess, Function1 onFailure) {
        // Calling getClass makes a null callback fail at once with a NullPointerException.
        onSuccess.getClass();
        onFailure.getClass();

        // Blank or null text returns without calling either callback.
        if(searchStr != null && !StringsKt.isBlank(searchStr)) {
            setHideSideMenu(true);
            ZDPortalCallbackHandler articleCallback = new ZDPortalCallbackHandler(onFailure,searchStr,this,onSuccess);
            HashMap<String,String> searchParams = new HashMap<>();
            // Requests the first page of at most 5 results from the solutions module, in the
            // knowledge-base locale chosen by DeskCommonUtil.
            searchParams.put("from","1");
            searchParams.put("limit","5");
            searchParams.put("searchModule","SOLUTIONS");
            searchParams.put("searchStr",searchStr);
            String kbLocaleToSend = DeskCommonUtil.getInstance().getKBLocaleToSend(getContext());
            kbLocaleToSend.getClass();
            searchParams.put("locale",kbLocaleToSend);
            DeskBaseAPIRepository.getInstance(getContext()).globalSearch(articleCallback, searchParams);
        }
    }
}
