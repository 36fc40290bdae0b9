/*
 * Receives list UI requests from the list data bridge for an AutoCompleteView and applies them to
 * the view's suggestion adapter. refresh and search ask the bridge for a new list, which
 * ListDataCallback writes into the adapter. The update, insert, remove and clear methods edit the
 * adapter's suggestions in place and notify it. Each reads the adapter or bridge from the view at
 * call time and does nothing while it is null. Other requests, such as toasts, segments,
 * permissions, focus and scrolling, are ignored.
 */
package com.zoho.desk.platform.sdk.ui.classic.autocomplete;

import kotlin.jvm.functions.Function1;
import android.os.Bundle;
import android.os.Vibrator;

import com.zoho.desk.platform.binder.core.ZPlatformListDataBridge;
import com.zoho.desk.platform.binder.core.data.ZPFocusDirection;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnListUIHandler;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;
import com.zoho.desk.platform.sdk.ui.classic.autocomplete.adapter.AutoSuggestionPopUpAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import androidx.lifecycle.LiveData;

public final class AutocompleteListHandler implements ZPlatformOnListUIHandler {
    public final AutoCompleteView view;

    public AutocompleteListHandler(AutoCompleteView autoCompleteView) {
        this.view = autoCompleteView;
    }

    @Override
    public void showToast(String message) {
    }

    @Override
    public void requestFocusItemUI(String itemId) {
    }

    @Override
    public void updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType segmentType, ZPlatformViewData data) {
    }

    @Override
    public void updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType segmentType, List data) {
    }

    @Override
    public void renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType segmentType) {
    }

    @Override
    public void renderUIState(ZPlatformUIProtoConstants.ZPUIStateType uiState, boolean retry, String message) {
    }

    /**
     * No coroutine scope is offered; callers get null.
     */
    @Override
    public CoroutineScope getViewModelScope() {
        return null;
    }

    @Override
    public void observeLiveData(LiveData liveData, Function1 onChanged) {
    }

    /**
     * Fetches the unfiltered list by passing a null search string; the result replaces the
     * suggestions through ListDataCallback.
     */
    @Override
    public void refresh() {
        AutoCompleteView autoCompleteView = this.view;
        ZPlatformListDataBridge listDataBridge = autoCompleteView.listDataBridge;
        if (listDataBridge != null) {
            listDataBridge.getZPlatformListData(new ListDataCallback(autoCompleteView), UiStateNoOpCallback.INSTANCE, null, false);
        }
    }

    /**
     * Same fetch as refresh, but filtered by the given search string.
     */
    @Override
    public void search(String searchString) {
        AutoCompleteView autoCompleteView = this.view;
        ZPlatformListDataBridge listDataBridge = autoCompleteView.listDataBridge;
        if (listDataBridge != null) {
            listDataBridge.getZPlatformListData(new ListDataCallback(autoCompleteView), UiStateNoOpCallback.INSTANCE, searchString, false);
        }
    }

    @Override
    public void requestPermissions(String[] permissions) {
    }

    @Override
    public void checkPermissions(String[] permissions) {
    }

    /**
     * No saved state is kept, so null is returned.
     */
    @Override
    public Bundle getSavedInstanceState() {
        return null;
    }

    /**
     * Finds the suggestion with the same unique id and replaces it. For ids a, b, c and data with
     * id b, the scan stops at index 1 and that slot is overwritten. With id d it reaches the end,
     * the index becomes -1 and nothing changes.
     */
    @Override
    public void updateData(ZPlatformContentPatternData data) {
        AutoSuggestionPopUpAdapter mAdapter = this.view.adapter;
        if (mAdapter != null) {
            // Linear scan by position; if ids repeat, the first match wins.
            Iterator<ZPlatformContentPatternData> it = mAdapter.suggestions.iterator();
            int index = 0;
            while (true) {
                if (!it.hasNext()) {
                    index = -1;
                    break;
                } else if (Intrinsics.areEqual(it.next().getUniqueId(), data.getUniqueId())) {
                    break;
                } else {
                    index++;
                }
            }
            Integer num = Integer.valueOf(index);
            if (!(num.intValue() != -1)) {
                num = null;
            }
            if (num != null) {
                int index2 = num.intValue();
                mAdapter.suggestions.set(index2, data);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Overwrites the given position without searching; the index must lie within the current
     * suggestions.
     */
    @Override
    public void updateData(ZPlatformContentPatternData data, int index) {
        AutoSuggestionPopUpAdapter mAdapter = this.view.adapter;
        if (mAdapter != null) {
            mAdapter.suggestions.set(index, data);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Segment-aware updates are ignored here.
     */
    @Override
    public void updateData(ZPlatformContentPatternData data, ZPlatformViewData segmentData) {
    }

    @Override
    public void updateData(ZPlatformContentPatternData data, List segmentData) {
    }

    /**
     * Wraps the single item in a list so removal takes the same adapter path as the list variant.
     */
    @Override
    public void removeData(ZPlatformContentPatternData data) {
        AutoSuggestionPopUpAdapter mAdapter = this.view.adapter;
        if (mAdapter != null) {
            mAdapter.removeItems(CollectionsKt.arrayListOf(new ZPlatformContentPatternData[]{data}));
        }
    }

    @Override
    public void removeData(List data) {
        AutoSuggestionPopUpAdapter mAdapter = this.view.adapter;
        if (mAdapter != null) {
            mAdapter.removeItems(data);
        }
    }

    /**
     * Empties the suggestions and notifies the adapter so the popup shows the emptied list.
     */
    @Override
    public void clearData() {
        AutoSuggestionPopUpAdapter mAdapter = this.view.adapter;
        if (mAdapter != null) {
            mAdapter.suggestions.clear();
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Inserting at the current size appends the item after the existing suggestions.
     */
    @Override
    public void insertData(ZPlatformContentPatternData data) {
        AutoSuggestionPopUpAdapter mAdapter = this.view.adapter;
        if (mAdapter != null) {
            ArrayList<ZPlatformContentPatternData> list = CollectionsKt.arrayListOf(new ZPlatformContentPatternData[]{data});
            mAdapter.suggestions.addAll(mAdapter.suggestions.size(), list);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Appends the whole list in order, after any existing suggestions.
     */
    @Override
    public void insertData(ArrayList data) {
        AutoSuggestionPopUpAdapter mAdapter = this.view.adapter;
        if (mAdapter != null) {
            mAdapter.suggestions.addAll(mAdapter.suggestions.size(), data);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Inserts before the given index and shifts later suggestions up; the index may range from 0
     * to the current size.
     */
    @Override
    public void insertData(ZPlatformContentPatternData data, int index) {
        AutoSuggestionPopUpAdapter mAdapter = this.view.adapter;
        if (mAdapter != null) {
            ArrayList<ZPlatformContentPatternData> list = CollectionsKt.arrayListOf(new ZPlatformContentPatternData[]{data});
            mAdapter.suggestions.addAll(index, list);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Inserts the list as one block starting at index, keeping its order.
     */
    @Override
    public void insertData(ArrayList data, int index) {
        AutoSuggestionPopUpAdapter mAdapter = this.view.adapter;
        if (mAdapter != null) {
            mAdapter.suggestions.addAll(index, data);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Load-more requests are ignored.
     */
    @Override
    public void enableLoadMore(boolean enable) {
    }

    /**
     * No vibrator is provided; null is returned whatever the duration.
     */
    @Override
    public Vibrator getVibrator(Integer duration) {
        return null;
    }

    @Override
    public void moveFocus(ZPFocusDirection direction) {
    }

    /**
     * Drawer lock mode and expansion fall back to the interface's default implementations.
     */
    @Override
    public void setDrawerLockMode(int lockMode) {
        ZPlatformOnListUIHandler.DefaultImpls.setDrawerLockMode(this, lockMode);
    }

    @Override
    public void setExpanded(boolean expanded, boolean animate) {
        ZPlatformOnListUIHandler.DefaultImpls.setExpanded(this, expanded, animate);
    }

    /**
     * Scroll and haptic requests are ignored.
     */
    @Override
    public void scrollToPosition(int i, boolean z) {
    }

    @Override
    public void triggerHapticFeedback(int i, int i2) {
    }
}
