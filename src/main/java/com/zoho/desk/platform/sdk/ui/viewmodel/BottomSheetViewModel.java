/*
 * Specialises the base view model for a bottom sheet. It delegates list, binding, lifecycle and
 * result calls to a separately held ZPlatformBottomSheetDataBridge, and adds the list-editing
 * registries and channels that its BottomSheetUiHandler publishes to. setUpViewModel checks its
 * arguments, then calls initialize with that handler and the inherited navigationHandler, and
 * initialize forwards everything to the bridge. Methods check their required arguments before the
 * bridge null check, so a null argument throws NullPointerException even with no bridge. With no
 * bridge, the methods do nothing or return null, except getLoadMoreOffset, which returns -1.
 */
package com.zoho.desk.platform.sdk.ui.viewmodel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import android.os.Bundle;

import com.zoho.desk.platform.binder.core.ZPlatformBottomSheetDataBridge;
import com.zoho.desk.platform.binder.core.ZPlatformDiffUtil;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnBottomSheetUIHandler;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.Pair3;
import unnamed.Registry;
import unnamed.ResultChannel;

public final class BottomSheetViewModel extends BaseViewModel2 implements ZPlatformBottomSheetDataBridge {

    /**
     * Held separately from the inherited dataBridge and its derived roles; the base setDataBridge
     * leaves it unchanged.
     */
    public ZPlatformBottomSheetDataBridge bottomSheetDataBridge;

    /**
     * listItemUpdates through removeEvents, plus clearDataEvents and loadMoreState, are fed by
     * BottomSheetUiHandler; that class shows the Pair3 layout each carries.
     */
    public final Registry listItemUpdates = new Registry();
    public final Registry insertEvents = new Registry();
    public final Registry updateEvents = new Registry();
    public final Registry dataUpdateEvents = new Registry();
    public final Registry removeEvents = new Registry();
    public final Registry scrollEvents = new Registry();
    public final ResultChannel clearDataEvents = new ResultChannel();
    public final ResultChannel loadMoreState = new ResultChannel();
    /**
     * Created during field initialisation with this instance. Its constructor only stores the
     * reference, so no bridge needs to exist yet.
     */
    public final BottomSheetUiHandler bottomSheetUiHandler = new BottomSheetUiHandler(this);

    public static final int DEFAULT_OFFSET = 0;

    @Override
    public void setUpViewModel(Bundle savedInstanceState, ViewBuildContext viewBuildContext, NavigationParams navData) {
        Objects.requireNonNull(viewBuildContext, "viewBuildContext");
        Objects.requireNonNull(navData, "navData");
        // savedInstanceState may be null, while the context and navigation data are checked here
        // and again by initialize on its own parameters.
        initialize(savedInstanceState, viewBuildContext, navData, bottomSheetUiHandler, navigationHandler);
    }

    @Override
    public void getZPlatformListData(Function1 callback, Function1 uiStateCallback, boolean isInitialDataLoad) {
        Objects.requireNonNull(callback, "callback == null");
        Objects.requireNonNull(uiStateCallback, "uiStateCallback == null");
        // Both callbacks are checked even when no bridge is set. Without a bridge neither callback
        // is ever invoked.
        if (bottomSheetDataBridge != null) bottomSheetDataBridge.getZPlatformListData(callback, uiStateCallback, isInitialDataLoad);
    }

    @Override
    public int getLoadMoreOffset() {
        // With no bridge this returns -1, distinct from DEFAULT_OFFSET, which is 0.
        return bottomSheetDataBridge != null ? bottomSheetDataBridge.getLoadMoreOffset() : -1;
    }

    @Override
    public Bundle passData() {
        // This replaces the base interface default, so the bundle comes from the bottom sheet
        // bridge, or null without one.
        return bottomSheetDataBridge != null ? bottomSheetDataBridge.passData() : null;
    }

    @Override
    public ArrayList bindListItem(ZPlatformContentPatternData data, ArrayList items) {
        // Data and items are checked before the bridge lookup, and a missing bridge returns null
        // rather than the given items; bindSectionItem below follows the same pattern.
        Objects.requireNonNull(data, "data == null");
        Objects.requireNonNull(items, "items == null");
        return bottomSheetDataBridge != null ? bottomSheetDataBridge.bindListItem(data, items) : null;
    }

    @Override
    public ArrayList bindSectionItem(ZPlatformContentPatternData data, ArrayList items) {
        Objects.requireNonNull(data, "data == null");
        Objects.requireNonNull(items, "items == null");
        return bottomSheetDataBridge != null ? bottomSheetDataBridge.bindSectionItem(data, items) : null;
    }

    @Override
    public void initialize(Bundle savedInstanceState, Function0 viewBuildContext, Function1 navigationParams, ZPlatformOnBottomSheetUIHandler bottomSheetUIHandler, ZPlatformOnNavigationHandler zpPlatformOnNavigationHandler) {
        Objects.requireNonNull(viewBuildContext, "viewBuildContext == null");
        Objects.requireNonNull(navigationParams, "navigationParams == null");
        Objects.requireNonNull(bottomSheetUIHandler, "bottomSheetUIHandler == null");
        Objects.requireNonNull(zpPlatformOnNavigationHandler, "zpPlatformOnNavigationHandler == null");
        // All five arguments go to the bridge unchanged after the checks; without a bridge this
        // does nothing more.
        if (bottomSheetDataBridge != null) {
            bottomSheetDataBridge.initialize(savedInstanceState, viewBuildContext, navigationParams, bottomSheetUIHandler, zpPlatformOnNavigationHandler);
        }
    }

    @Override
    public Pair3 onBackPressed() {
        // This replaces the base DefaultImpls path, so without a bridge back handling yields null
        // instead of the interface default.
        return bottomSheetDataBridge != null ? bottomSheetDataBridge.onBackPressed() : null;
    }

    @Override
    public void onResultData(String resultKey, Bundle bundle) {
        // resultKey must be non-null, but bundle may be null. For example, onResultData(key, null)
        // reaches the bridge unchanged.
        Objects.requireNonNull(resultKey, "resultKey == null");
        if (bottomSheetDataBridge != null) bottomSheetDataBridge.onResultData(resultKey, bundle);
    }

    @Override
    public void onCheckPermissionsResult(List permissions) {
        // Permission result lists are required non-null for both callbacks and passed on as given.
        Objects.requireNonNull(permissions, "permissions == null");
        if (bottomSheetDataBridge != null) bottomSheetDataBridge.onCheckPermissionsResult(permissions);
    }

    @Override
    public void onRequestPermissionsResult(List wasListGranted) {
        Objects.requireNonNull(wasListGranted, "wasListGranted == null");
        if (bottomSheetDataBridge != null) bottomSheetDataBridge.onRequestPermissionsResult(wasListGranted);
    }

    @Override
    public ZPlatformDiffUtil getDiffUtil() {
        // Returns null when no bridge is set, so callers get no diff helper in that case.
        return bottomSheetDataBridge != null ? bottomSheetDataBridge.getDiffUtil() : null;
    }

    @Override
    public void onStateChanged(int state) {
        // The bottom sheet state int and the expanded notification below are forwarded unchanged,
        // or dropped without a bridge.
        if (bottomSheetDataBridge != null) bottomSheetDataBridge.onStateChanged(state);
    }

    @Override
    public void onExpanded() {
        if (bottomSheetDataBridge != null) bottomSheetDataBridge.onExpanded();
    }
}
