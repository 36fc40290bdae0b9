/*
 * Implements the platform's input action bridge for a ScreenFragment by forwarding user input
 * events to the fragment's baseViewModel: checked, focus, page selection, text change and submit,
 * and web content loaded. Each forwarding method reads baseViewModel at call time rather than
 * holding its own reference, so an event that arrives while that field is null is dropped without
 * error. Lifecycle callbacks and the bind methods add no behaviour of their own and delegate to
 * the interface's DefaultImpls with this instance.
 */
package com.zoho.desk.platform.sdk.ui.fragments;

import android.content.res.Configuration;
import android.os.Bundle;

import com.zoho.desk.platform.binder.core.action.ZPlatformInputActionBridge;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;
import com.zoho.desk.platform.sdk.ui.viewmodel.BaseViewModel;

import java.util.ArrayList;

public final class InputActionForwarder implements ZPlatformInputActionBridge {
    /**
     * Host fragment whose baseViewModel field is read on every event; the forwarder keeps no other
     * state.
     */
    public final ScreenFragment fragment;

    public InputActionForwarder(ScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChange(String segmentType, String key, boolean z) {
        // segmentType and key must be non-null, because getClass throws NullPointerException
        // otherwise, even when no view model is set.
        segmentType.getClass();
        key.getClass();
        BaseViewModel baseViewModel = this.fragment.baseViewModel;
        // A null view model drops the event silently, unlike the list binders in this package,
        // which throw on a missing viewModel.
        if (baseViewModel != null) {
            baseViewModel.onCheckedChange(segmentType, key, z);
        }
    }

    @Override
    public final void onFocusChange(String segmentType, String key, boolean z) {
        segmentType.getClass();
        key.getClass();
        BaseViewModel baseViewModel = this.fragment.baseViewModel;
        if (baseViewModel != null) {
            baseViewModel.onFocusChange(segmentType, key, z);
        }
    }

    @Override
    public final void onPageSelected(String segmentType, String key, int i) {
        segmentType.getClass();
        key.getClass();
        BaseViewModel baseViewModel = this.fragment.baseViewModel;
        if (baseViewModel != null) {
            // The page index is passed through unchanged, with no range check here.
            baseViewModel.onPageSelected(segmentType, key, i);
        }
    }

    @Override
    public final void onTextChange(String segmentType, String key, String text) {
        segmentType.getClass();
        key.getClass();
        BaseViewModel baseViewModel = this.fragment.baseViewModel;
        if (baseViewModel != null) {
            // text is not null-checked here, so a null text reaches the view model as is.
            baseViewModel.onTextChange(segmentType, key, text);
        }
    }

    @Override
    public final void onTextSubmit(String segmentType, String key, String text) {
        segmentType.getClass();
        key.getClass();
        BaseViewModel baseViewModel = this.fragment.baseViewModel;
        if (baseViewModel != null) {
            // Submit follows the same rule as text change: only segmentType and key are required
            // to be non-null.
            baseViewModel.onTextSubmit(segmentType, key, text);
        }
    }

    @Override
    public final void onWebContentLoaded(String segmentType, String key) {
        segmentType.getClass();
        key.getClass();
        BaseViewModel baseViewModel = this.fragment.baseViewModel;
        if (baseViewModel != null) {
            // This event carries no payload beyond the segment type and key.
            baseViewModel.onWebContentLoaded(segmentType, key);
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        // Configuration, pause, resume, state saving and back-stack resume get no handling here
        // and fall back to the bridge's default implementations.
        ZPlatformInputActionBridge.DefaultImpls.onConfigurationChanged(this, newConfig);
    }

    @Override
    public final void onPause() {
        ZPlatformInputActionBridge.DefaultImpls.onPause(this);
    }

    @Override
    public final void onResume() {
        ZPlatformInputActionBridge.DefaultImpls.onResume(this);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        ZPlatformInputActionBridge.DefaultImpls.onSaveInstanceState(this, outState);
    }

    @Override
    public final void resumeFromBackStack() {
        ZPlatformInputActionBridge.DefaultImpls.resumeFromBackStack(this);
    }

    @Override
    public final ArrayList bindBottomNavigation(ArrayList patternsMap) {
        // Each bind override returns the default implementation's result for the given patterns
        // map, without involving the view model.
        return ZPlatformInputActionBridge.DefaultImpls.bindBottomNavigation(this, patternsMap);
    }

    @Override
    public final ArrayList bindDataError(ZPlatformUIProtoConstants.ZPUIStateType type, ArrayList patternsMap) {
        return ZPlatformInputActionBridge.DefaultImpls.bindDataError(this, type, patternsMap);
    }

    @Override
    public final ArrayList bindItems(ZPlatformContentPatternData data, ArrayList patternsMap) {
        return ZPlatformInputActionBridge.DefaultImpls.bindItems(this, data, patternsMap);
    }

    @Override
    public final ArrayList bindSearch(ArrayList patternsMap) {
        return ZPlatformInputActionBridge.DefaultImpls.bindSearch(this, patternsMap);
    }

    @Override
    public final ArrayList bindTopNavigation(ArrayList patternsMap) {
        return ZPlatformInputActionBridge.DefaultImpls.bindTopNavigation(this, patternsMap);
    }
}
