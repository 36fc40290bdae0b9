/*
 * Implements the platform utility bridge for a ScreenFragment. It forwards image downloads, the
 * item cache query, nested list item binding and view pager data requests to the fragment's
 * baseViewModel, which it looks up on each call. When that view model is null, each call falls
 * back: the download is dropped, the cache query answers false, and both data requests return
 * null. Lifecycle callbacks, the other bind methods and suggestion data delegate to the interface
 * defaults.
 */
package com.zoho.desk.platform.sdk.ui.fragments;

import kotlin.jvm.functions.Function2;
import android.content.res.Configuration;
import android.os.Bundle;

import com.zoho.desk.platform.binder.core.action.ZPlatformUtilityBridge;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;
import com.zoho.desk.platform.sdk.ui.viewmodel.BaseViewModel;

import java.util.ArrayList;


public final class UtilityBridgeForwarder implements ZPlatformUtilityBridge {
    /**
     * Read on every call so that the current baseViewModel is used; the view pager request also
     * turns off this fragment's progress indicator.
     */
    public final ScreenFragment fragment;

    public UtilityBridgeForwarder(ScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void downloadImage(String str, Function2 twoArgFunction) {
        // The string and the callback must both be non-null; the callback is handed to the view
        // model unchanged.
        str.getClass();
        twoArgFunction.getClass();
        BaseViewModel baseViewModel = this.fragment.baseViewModel;
        if (baseViewModel != null) {
            baseViewModel.downloadImage(str, twoArgFunction);
        }
    }

    @Override
    public final boolean isItemCacheNeeded() {
        BaseViewModel baseViewModel = this.fragment.baseViewModel;
        if (baseViewModel != null) {
            return baseViewModel.isItemCacheNeeded();
        }
        // Without a view model, no item caching is requested.
        return false;
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        ZPlatformUtilityBridge.DefaultImpls.onConfigurationChanged(this, newConfig);
    }

    @Override
    public final void onPause() {
        ZPlatformUtilityBridge.DefaultImpls.onPause(this);
    }

    @Override
    public final void onResume() {
        ZPlatformUtilityBridge.DefaultImpls.onResume(this);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        ZPlatformUtilityBridge.DefaultImpls.onSaveInstanceState(this, outState);
    }

    @Override
    public final void resumeFromBackStack() {
        ZPlatformUtilityBridge.DefaultImpls.resumeFromBackStack(this);
    }

    @Override
    public final ArrayList bindBottomNavigation(ArrayList patternsMap) {
        return ZPlatformUtilityBridge.DefaultImpls.bindBottomNavigation(this, patternsMap);
    }

    @Override
    public final ArrayList bindDataError(ZPlatformUIProtoConstants.ZPUIStateType type, ArrayList patternsMap) {
        return ZPlatformUtilityBridge.DefaultImpls.bindDataError(this, type, patternsMap);
    }

    @Override
    public final ArrayList bindItems(ZPlatformContentPatternData data, ArrayList patternsMap) {
        return ZPlatformUtilityBridge.DefaultImpls.bindItems(this, data, patternsMap);
    }

    @Override
    public final ArrayList bindSearch(ArrayList patternsMap) {
        return ZPlatformUtilityBridge.DefaultImpls.bindSearch(this, patternsMap);
    }

    @Override
    public final ArrayList bindTopNavigation(ArrayList patternsMap) {
        return ZPlatformUtilityBridge.DefaultImpls.bindTopNavigation(this, patternsMap);
    }

    @Override
    public final ArrayList getZPlatformSuggestionData(CharSequence query) {
        // Suggestions come from the default implementation, not from the view model, whatever the
        // query is.
        return ZPlatformUtilityBridge.DefaultImpls.getZPlatformSuggestionData(this, query);
    }

    @Override
    public final ArrayList bindNestedListItem(ZPlatformContentPatternData contentPattern, ArrayList viewDataList) {
        // Both the content pattern and the view data list must be non-null before any view model
        // lookup.
        contentPattern.getClass();
        viewDataList.getClass();
        BaseViewModel baseViewModel = this.fragment.baseViewModel;
        if (baseViewModel != null) {
            return baseViewModel.bindNestedListItem(contentPattern, viewDataList);
        }
        // Returns null rather than an empty list when the view model is missing, so callers must
        // handle null.
        return null;
    }

    @Override
    public final ArrayList getZPlatformViewPagerData(String screenKey, String segmentType) {
        screenKey.getClass();
        segmentType.getClass();
        BaseViewModel baseViewModel = this.fragment.baseViewModel;
        ArrayList zPlatformViewPagerData = baseViewModel != null ? baseViewModel.getZPlatformViewPagerData(screenKey, segmentType) : null;
        // Progress is hidden only when data actually arrives. A null result, whether from a
        // missing view model or from the view model itself, leaves the indicator as it was.
        if (zPlatformViewPagerData != null) {
            this.fragment.setProgressVisible(false);
        }
        return zPlatformViewPagerData;
    }
}
