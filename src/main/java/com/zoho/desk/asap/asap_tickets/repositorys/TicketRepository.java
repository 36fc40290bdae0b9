/*
 * Keeps per-instance in-memory caches for ticket-related lookups and fronts the portal API and the
 * local tickets database. Each load method first tries to answer from a cache or the database and
 * otherwise issues an API request. Each request is given a callback object that carries the
 * repository, the cache keys and the caller's functions. Lists are paged with from as the offset
 * (1 being the first page) and a limit of 50. The caches answer only first-page requests without
 * search text, so later pages and searches always reach the API.
 */
package com.zoho.desk.asap.asap_tickets.repositorys;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zoho.desk.asap.api.ZDPortalAPI;
import com.zoho.desk.asap.api.ZDPortalTicketsAPI;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.api.util.ZohoDeskPrefUtil;
import com.zoho.desk.asap.asap_community.repositorys.DetailsCallbackHandler;
import com.zoho.desk.asap.asap_tickets.entities.TicketThreadEntity;
import com.zoho.desk.asap.asap_tickets.localdata.DeskTicketsDatabase;
import com.zoho.desk.asap.localdata.WidgetCacheCallbacks;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.ChildViews;
import unnamed.IpcClient;
import kotlin.text.StringsKt;
import unnamed.UserList;

public final class TicketRepository {

    public String savedText;

    /**
     * When non-empty, loadDepartments returns this list directly without a request.
     */
    public ArrayList departmentsList;

    public final HashMap responseCache;

    // departmentId -> (layoutId -> templates)
    public final HashMap templatesCache;

    public final HashMap lookupCache;

    public final HashMap dataCache;

    // layoutId -> form sections
    public final HashMap ticketFormCache;

    public final Gson gson;

    // departmentId -> (layoutId -> fields)
    public final HashMap ticketFieldsCache;

    /**
     * Returned by loadAccounts only for a first-page request whose search text is null or blank.
     */
    public final ArrayList accountsList;

    // departmentId -> products
    public final HashMap productsCache;

    public final ZohoDeskPrefUtil prefUtil;

    public final DeskTicketsDatabase ticketsDatabase;

    public TicketRepository(Context context) {
        context.getClass();
        this.departmentsList = new ArrayList();
        this.responseCache = new HashMap();
        this.templatesCache = new HashMap();
        this.lookupCache = new HashMap();
        this.dataCache = new HashMap();
        this.ticketFormCache = new HashMap();
        this.gson = new Gson();
        this.ticketFieldsCache = new HashMap();
        this.accountsList = new ArrayList();
        this.productsCache = new HashMap();
        this.prefUtil = ZohoDeskPrefUtil.getInstance(context);
        this.ticketsDatabase = ApiResponseHandler.getDeskTicketsDatabase(context);
    }

    public final void loadDepartments(Function1 onSuccess, Function1 onError) {
        // An empty list counts as not loaded, so a department list that is still empty is
        // requested again on every call.
        if (!this.departmentsList.isEmpty()) {
            onSuccess.invoke((Object)this.departmentsList);
        } else {
            ZDPortalAPI.getDepartments(new WidgetCacheCallbacks(this, onSuccess, onError, 4), null);
        }
    }

    public final void loadAccounts(String searchText, int from, Function2 callback) {
        // A search or a later page always queries the API, and startsWith is added only when the
        // text is not empty.
        if (from == 1 && !this.accountsList.isEmpty() && (searchText == null || StringsKt.isBlank(searchText))) {
            callback.invoke((Object)this.accountsList, (Object)searchText);
        } else {
            HashMap params = new HashMap();
            params.put("from", String.valueOf(from));
            params.put("limit", String.valueOf(50));
            if (!TextUtils.isEmpty((CharSequence)searchText)) {
                params.put("startsWith", searchText);
            }
            ZDPortalAPI.getAccounts(new IpcClient(from, searchText, this, callback), params);
        }
    }

    public final void loadTemplates(String departmentId, String layoutId, int from, Function1 callback) {
        departmentId.getClass();
        layoutId.getClass();
        // Only the first page is looked up, by department id and then by layout id; a miss at
        // either level falls through to the request.
        if (from == 1) {
            HashMap layouts = (HashMap)this.templatesCache.get(departmentId);
            if (layouts != null) {
                ArrayList templates = (ArrayList)layouts.get(layoutId);
                if (templates != null) {
                    callback.invoke(templates);
                    return;
                }
            }
        }
        HashMap params = new HashMap();
        params.put("from", String.valueOf(from));
        params.put("limit", String.valueOf(50));
        params.put("departmentId", departmentId);
        params.put("layoutId", layoutId);
        // The callback gets type 1, the department id as its key and the layout id as its
        // argument, which is how onTemplatesListDownloaded stores the first page under the same
        // two keys.
        ZDPortalTicketsAPI.getTemplatesList(new ContentCallback(this, departmentId, from, layoutId, callback, 1), params);
    }

    public final void loadProducts(String departmentId, String searchStr, int from, Function2 onSuccess, Function1 onError) {
        departmentId.getClass();
        // A cached, non-empty product list for the department answers a first-page request without
        // search text.
        if (from == 1 && (searchStr == null || StringsKt.isBlank(searchStr))) {
            ArrayList arrayList = (ArrayList)this.productsCache.get(departmentId);
            if (arrayList != null && !arrayList.isEmpty()) {
                onSuccess.invoke(this.productsCache.get(departmentId), searchStr);
                return;
            }
        }

        HashMap params = new HashMap();
        params.put("from", String.valueOf(from));
        params.put("limit", String.valueOf(50));
        params.put("departmentId", departmentId);
        UserList userListener = new UserList(from, searchStr, this, departmentId, onSuccess, onError);
        // Text such as two spaces passes the blank check above, and if nothing is cached it is
        // sent to searchProducts, because TextUtils.isEmpty only tests for null or zero length.
        if (TextUtils.isEmpty((CharSequence)searchStr)) {
            ZDPortalAPI.getProductsList(userListener, params);
        } else {
            searchStr.getClass();
            params.put("searchStr", searchStr);
            ZDPortalAPI.searchProducts(userListener, params);
        }
    }

    public final void loadThreadDetails(String ticketId, String threadId, Function1 onSuccess, Function1 onError) {
        ticketId.getClass();
        threadId.getClass();
        TicketThreadEntity threadDetail = this.ticketsDatabase.ticketThreadsDAO().getTicketThread(threadId);
        // The stored thread is reused only when it has content; a missing row or empty content
        // triggers a request whose callback saves the thread and returns the saved entity.
        if (threadDetail == null || TextUtils.isEmpty((CharSequence)threadDetail.getContent())) {
            ZDPortalTicketsAPI.getThreadDetails(new ThreadFormCallback(this, threadId, onSuccess, onError, 0), ticketId, threadId, null);
        } else {
            onSuccess.invoke(threadDetail);
        }
    }

    public final void loadTicketFields(String departmentId, String layoutId, Function1 onSuccess, Function1 onError) {
        departmentId.getClass();
        layoutId.getClass();
        // A request is made when there is no map for the department or no entry for the layout
        // within it; otherwise the cached field list is returned.
        if (this.ticketFieldsCache.get(departmentId) == null || this.ticketFieldsCache.get(departmentId) != null && this.ticketFieldsCache.get(departmentId) != null && ((HashMap)this.ticketFieldsCache.get(departmentId)).get(layoutId) == null) {
            HashMap params2 = ChildViews.hashMapOf("departmentId", departmentId, "layoutId", layoutId);
            ZDPortalTicketsAPI.getTicketFields(new DetailsCallbackHandler(this, departmentId, layoutId, onSuccess, onError, 3), params2, "apiName");
        } else {
            ArrayList fields = (ArrayList)((HashMap)this.ticketFieldsCache.get(departmentId)).get(layoutId);
            onSuccess.invoke(fields);
        }
    }

    public final void loadTicketForm(String departmentId, String layoutId, Function1 onSuccess, Function1 onError) {
        departmentId.getClass();
        layoutId.getClass();
        // The form cache is keyed by layout id alone; the department id is only sent as a request
        // parameter.
        if (this.ticketFormCache.get(layoutId) != null) {
            ArrayList sections = (ArrayList)this.ticketFormCache.get(layoutId);
            onSuccess.invoke(sections);
        } else {
            HashMap params = ChildViews.hashMapOf("departmentId", departmentId, "layoutId", layoutId);
            ZDPortalTicketsAPI.getTicketForm(new ThreadFormCallback(this, layoutId, onSuccess, onError, 1), params, "multiLayout,providePHIDetails,showIsNested");
        }
    }

}
