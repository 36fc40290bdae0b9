/*
 * Static entry points that forward portal data requests to the SDK's repositories. Five methods
 * hand the caller's callback and params straight to the matching method of the base API
 * repository. The two product methods instead wrap them in a task that is sent through the tickets
 * repository, and both report to a ProductsCallback.
 */
package com.zoho.desk.asap.api;

import com.zoho.desk.asap.api.repositorys.GetProductsTask;
import com.zoho.desk.asap.api.repositorys.SearchProductsTask;
import com.zoho.desk.asap.api.repositorys.SecondaryAPIRepository;
import com.zoho.desk.asap.api.util.ZohoDeskAPIImpl;

import java.util.HashMap;

/**
 * Headless calls shared by the modules: help-center preferences, departments, layouts, accounts,
 * home widgets and products. Like the other API facades, a call made before the SDK is initialised
 * returns without calling the callback.
 */
public class ZDPortalAPI {

    public static void getHelpCenterPreferences(ZDPortalCallback.HCPrefCallback callback, HashMap<String, String> params) {
        // This check runs before the singleton is read, so no repository is touched when it fails
        // and the callback gets neither a result nor onException.
        if (!ZohoDeskAPIImpl.checkInit()) {
            return;
        }
        // The params map and callback pass through unchanged. A null map or callback reaches the
        // repository as is.
        ZohoDeskAPIImpl.getInstance().baseAPIRepository.getHCPref(callback, params);
    }

    public static void getDepartments(ZDPortalCallback.DepartmensCallback callback, HashMap<String, String> params) {
        if (!ZohoDeskAPIImpl.checkInit()) {
            return;
        }
        ZohoDeskAPIImpl.getInstance().baseAPIRepository.getDepartments(callback, params);
    }

    public static void getLayouts(ZDPortalCallback.LayoutsCallback callback, HashMap<String, String> params) {
        if (!ZohoDeskAPIImpl.checkInit()) {
            return;
        }
        ZohoDeskAPIImpl.getInstance().baseAPIRepository.getLayouts(callback, params);
    }

    public static void getAccounts(ZDPortalCallback.AccountsCallback callback, HashMap<String, String> params) {
        if (!ZohoDeskAPIImpl.checkInit()) {
            return;
        }
        ZohoDeskAPIImpl.getInstance().baseAPIRepository.getAccounts(callback, params);
    }

    public static void getWidgetsList(ZDPortalCallback.WidgetsListCallback callback, HashMap<String, String> params) {
        if (!ZohoDeskAPIImpl.checkInit()) {
            return;
        }
        ZohoDeskAPIImpl.getInstance().baseAPIRepository.getWidgetsList(callback, params);
    }

    public static void getProductsList(ZDPortalCallback.ProductsCallback callback, HashMap<String, String> params) {
        if (!ZohoDeskAPIImpl.checkInit()) {
            return;
        }
        // The local name says tickets, but the type is the secondary repository. That same
        // instance is given to the task and then sends it.
        SecondaryAPIRepository ticketsAPIRepository = ZohoDeskAPIImpl.getInstance().ticketsAPIRepository;
        // The params map is cast to a raw HashMap, and the one callback object fills both callback
        // arguments of the task.
        ticketsAPIRepository.sendAPI(new GetProductsTask(ticketsAPIRepository, (HashMap) params, callback, callback));
    }

    public static void searchProducts(ZDPortalCallback.ProductsCallback callback, HashMap<String, String> params) {
        if (!ZohoDeskAPIImpl.checkInit()) {
            return;
        }
        SecondaryAPIRepository ticketsAPIRepository = ZohoDeskAPIImpl.getInstance().ticketsAPIRepository;
        // Same path as getProductsList, with the search task in place of the list task. A caller
        // can therefore use one ProductsCallback implementation for both and tell the results
        // apart only by which call it made.
        ticketsAPIRepository.sendAPI(new SearchProductsTask(ticketsAPIRepository, (HashMap) params, callback, callback));
    }
}
