/*
 * Backs an edit-list screen by forwarding the ZPlatformEditListDataBridge contract to the bridge
 * held in editListBridge. Each bridge method copies the field to a local, checks it for null and
 * either delegates or falls back. Void methods do nothing, getZPlatformListHeaderData returns
 * false, and the other methods return null. The Registry fields are the list-specific channels
 * that EditListUiHandler writes to. setUpViewModel hands that handler to the inherited initialize
 * overload.
 */
package com.zoho.desk.platform.sdk.ui.viewmodel;

import kotlin.jvm.functions.Function1;
import android.os.Bundle;

import com.zoho.desk.platform.binder.core.ZPlatformEditListDataBridge;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnEditListUIHandler;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler;

import java.util.ArrayList;
import java.util.List;

import unnamed.NullaryFunction;
import unnamed.Pair3;
import unnamed.Registry;

public final class EditListViewModel extends BaseViewModel2 implements ZPlatformEditListDataBridge {
    /**
     * Receives Pair3(contentPatternData, null) from EditListUiHandler.updateData.
     */
    public final Registry dataUpdates2 = new Registry();
    /**
     * Public and mutable. Reading it once into a local per call keeps the null check and the
     * delegated call on the same reference.
     */
    public ZPlatformEditListDataBridge editListBridge;
    /**
     * Receives Pair3(list of content-pattern data, isVisible) from both visibility overloads; the
     * single-item form arrives as a one-element list.
     */
    public final Registry listVisibility = new Registry();
    /**
     * Receives Pair3(listId, itemData) from updateListItemUI.
     */
    public final Registry listItemUpdates = new Registry();
    /**
     * Receives Pair3(position, isSmoothScroll) from scrollToPosition.
     */
    public final Registry scrollPositions = new Registry();
    /**
     * Receives Pair3(listId, segmentId) from requestFocusListItemUI.
     */
    public final Registry focusRequests = new Registry();
    /**
     * Built with this at construction, so the bridge's UI calls come back to this model's
     * channels.
     */
    public final EditListUiHandler uiHandler = new EditListUiHandler(this);

    public EditListViewModel() {
    }

    @Override
    public final void setUpViewModel(Bundle savedInstanceState, InitialiseParams initialiseParams, NavigationParams navigationParams) {
        // Calls the inherited initialize overload that takes parameter objects, not the bridge
        // initialize below, with this model's uiHandler and navigationHandler.
        initialize(savedInstanceState, initialiseParams, navigationParams, uiHandler, navigationHandler);
    }

    @Override
    public final void getZPlatformEditListData(Function1 onSuccess, Function1 onFailure) {
        ZPlatformEditListDataBridge editListDataBridge = this.editListBridge;
        // When no bridge is set, neither onSuccess nor onFailure runs.
        if (editListDataBridge != null) {
            editListDataBridge.getZPlatformEditListData(onSuccess, onFailure);
        }
    }

    @Override
    public final boolean getZPlatformListHeaderData(Function1 onSuccess, Function1 then) {
        ZPlatformEditListDataBridge zPlatformEditListDataBridge = this.editListBridge;
        if (zPlatformEditListDataBridge != null) {
            // Returns whatever the bridge reports.
            return zPlatformEditListDataBridge.getZPlatformListHeaderData(onSuccess, then);
        }
        // Falls back to false when no bridge is set, the same result the caller would get from a
        // bridge that returns false.
        return false;
    }

    @Override
    public final void initialize(Bundle params, NullaryFunction completion, Function1 error, ZPlatformOnEditListUIHandler uiHandler, ZPlatformOnNavigationHandler navigationHandler) {
        ZPlatformEditListDataBridge editListDataBridge = this.editListBridge;
        if (editListDataBridge != null) {
            editListDataBridge.initialize(params, completion, error, uiHandler, navigationHandler);
        }
    }

    @Override
    public final Pair3 onBackPressed() {
        ZPlatformEditListDataBridge zPlatformEditListDataBridge = this.editListBridge;
        if (zPlatformEditListDataBridge != null) {
            // Returns null when no bridge is set.
            return zPlatformEditListDataBridge.onBackPressed();
        }
        return null;
    }

    @Override
    public final ArrayList bindListItem(ZPlatformContentPatternData contentPatternData, ArrayList itemKeys) {
        ZPlatformEditListDataBridge zPlatformEditListDataBridge = this.editListBridge;
        if (zPlatformEditListDataBridge != null) {
            // Returns null, not an empty list, when no bridge is set, so callers must handle null.
            return zPlatformEditListDataBridge.bindListItem(contentPatternData, itemKeys);
        }
        return null;
    }

    @Override
    public final ArrayList bindSectionItem(ZPlatformContentPatternData contentPatternData, ArrayList itemKeys) {
        ZPlatformEditListDataBridge zPlatformEditListDataBridge = this.editListBridge;
        if (zPlatformEditListDataBridge != null) {
            return zPlatformEditListDataBridge.bindSectionItem(contentPatternData, itemKeys);
        }
        return null;
    }

    @Override
    public final void onCheckPermissionsResult(List result) {
        ZPlatformEditListDataBridge zPlatformEditListDataBridge = this.editListBridge;
        if (zPlatformEditListDataBridge != null) {
            zPlatformEditListDataBridge.onCheckPermissionsResult(result);
        }
    }

    @Override
    public final void onListRendered() {
        ZPlatformEditListDataBridge zPlatformEditListDataBridge = this.editListBridge;
        if (zPlatformEditListDataBridge != null) {
            // The render notice is dropped silently while no bridge is set.
            zPlatformEditListDataBridge.onListRendered();
        }
    }

    @Override
    public final void onRequestPermissionsResult(List result) {
        ZPlatformEditListDataBridge zPlatformEditListDataBridge = this.editListBridge;
        if (zPlatformEditListDataBridge != null) {
            zPlatformEditListDataBridge.onRequestPermissionsResult(result);
        }
    }

    @Override
    public final void onResultData(String resultKey, Bundle resultBundle) {
        ZPlatformEditListDataBridge zPlatformEditListDataBridge = this.editListBridge;
        if (zPlatformEditListDataBridge != null) {
            zPlatformEditListDataBridge.onResultData(resultKey, resultBundle);
        }
    }

    @Override
    public final Bundle passData() {
        ZPlatformEditListDataBridge zPlatformEditListDataBridge = this.editListBridge;
        if (zPlatformEditListDataBridge != null) {
            return zPlatformEditListDataBridge.passData();
        }
        // Returns null when no bridge is set.
        return null;
    }
}
