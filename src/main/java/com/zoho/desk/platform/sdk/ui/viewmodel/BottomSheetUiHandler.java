/*
 * Implements the bottom sheet UI handler by turning each call into an event on the
 * BottomSheetViewModel it was built with, holding only that reference. Single flags or values are
 * posted to ResultChannel fields, while item-level changes go with onNext to Registry fields,
 * often as a Pair3 of the item and a position or list. Single-item overloads wrap their argument
 * in a one-element list, so observers see the same shape as the list overloads. The getters read
 * back view-model state: the saved bundle, a vibrator from the optional provider, and the
 * view-model scope.
 */
package com.zoho.desk.platform.sdk.ui.viewmodel;

import kotlin.jvm.functions.Function1;
import android.os.Bundle;
import android.os.Vibrator;

import com.zoho.desk.platform.binder.core.data.ZPFocusDirection;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnBottomSheetUIHandler;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants.ZPSegmentType;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants.ZPUIStateType;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;
import unnamed.ListUtils;
import androidx.lifecycle.LiveData;
import unnamed.Pair3;
import unnamed.TypeChecks;
import unnamed.ValueTriple;
import unnamed.ViewModelScope;

public final class BottomSheetUiHandler implements ZPlatformOnBottomSheetUIHandler {
    public final BottomSheetViewModel viewModel;

    public BottomSheetUiHandler(BottomSheetViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void renderSegmentUI(ZPSegmentType segmentType) {
        viewModel.setSegmentVisible(segmentType);
    }

    @Override
    public void renderUIState(ZPUIStateType uiState, boolean isVisible, String message) {
        viewModel.uiStateLiveData.post(new ValueTriple(uiState, isVisible, message));
    }

    @Override
    public void updateSegmentItemUI(ZPSegmentType segmentType, List views) {
        viewModel.emitSegmentItems(segmentType, views);
    }

    @Override
    public void updateSegmentItemUI(ZPSegmentType segmentType, ZPlatformViewData view) {
        // Wrapping the single view in a one-element list lets emitSegmentItems treat it exactly
        // like the list overload.
        viewModel.emitSegmentItems(segmentType, ListUtils.listOf(new ZPlatformViewData[]{view}));
    }

    @Override
    public void updateListItemUI(String itemId, ZPlatformViewData view) {
        // listItemUpdates and the insert, update and remove registries used below are declared on
        // BottomSheetViewModel, which is why this handler is bound to that subclass.
        viewModel.listItemUpdates.onNext(new Pair3(itemId, view));
    }

    @Override
    public void triggerHapticFeedback(int type, int strength) {
        viewModel.hapticFeedbackEvents.post(new Pair3(type, strength));
    }

    @Override
    public void moveFocus(ZPFocusDirection focusDirection) {
        viewModel.focusDirection.post(focusDirection);
    }

    @Override
    public void observeLiveData(LiveData liveData, Function1 observer) {
        // The observer is passed to TypeChecks.checkFunctionArity with 1 before the LiveData and
        // observer are queued together as one Pair3.
        TypeChecks.checkFunctionArity(1, observer);
        viewModel.liveDataObservers.onNext(new Pair3(liveData, observer));
    }

    @Override
    public void requestFocusItemUI(String itemId) {
        viewModel.focusRequestEvents.onNext(itemId);
    }

    @Override
    public void refresh() {
        viewModel.refreshEvents.post("");
    }

    @Override
    public void clearData() {
        viewModel.clearDataEvents.post(Boolean.TRUE);
    }

    @Override
    public void enableLoadMore(boolean loadMore) {
        viewModel.loadMoreState.post(loadMore);
    }

    @Override
    public void insertData(ArrayList views, int index) {
        viewModel.insertEvents.onNext(new Pair3(views, index));
    }

    @Override
    public void insertData(ArrayList views) {
        // Insert events always carry a Pair3 of views and index, and the overloads without an
        // index put null in the second slot. For example, insertData(views) yields Pair3(views,
        // null) while insertData(views, 2) yields Pair3(views, 2).
        viewModel.insertEvents.onNext(new Pair3(views, null));
    }

    @Override
    public void removeData(List views) {
        // Both removeData overloads publish a List, so a single content item is wrapped before it
        // reaches removeEvents.
        viewModel.removeEvents.onNext(views);
    }

    @Override
    public void requestPermissions(String[] permissions) {
        viewModel.permissionRequests.post(permissions);
    }

    @Override
    public void checkPermissions(String[] permissions) {
        viewModel.permissionChecks.post(permissions);
    }

    @Override
    public void showToast(String message) {
        viewModel.toastMessage.post(message);
    }

    @Override
    public void setDrawerLockMode(int drawerLockMode) {
        viewModel.drawerLockMode.post(drawerLockMode);
    }

    @Override
    public Bundle getSavedInstanceState() {
        return viewModel.savedInstanceState;
    }

    @Override
    public Vibrator getVibrator(Integer vibrationSettings) {
        // Returns null when no provider is set. A provider result that is not a Vibrator fails the
        // cast with ClassCastException.
        return viewModel.vibratorProvider != null ? (Vibrator) viewModel.vibratorProvider.invoke(vibrationSettings) : null;
    }

    @Override
    public void setExpanded(boolean isExpanded) {
        // The second element is Boolean.TRUE on every call, and only the first carries the
        // requested expanded state.
        viewModel.expandedEvents.onNext(new Pair3(isExpanded, Boolean.TRUE));
    }

    @Override
    public void updateData(ZPlatformContentPatternData view, int offset) {
        // updateEvents carries Pair3(view, offset), and the overload without an offset sends
        // Pair3(view, null).
        viewModel.updateEvents.onNext(new Pair3(view, offset));
    }

    @Override
    public void updateData(ZPlatformContentPatternData view, ZPlatformViewData viewData) {
        // dataUpdateEvents always receives a Pair3 of the content item and a list of view data, so
        // a single ZPlatformViewData is wrapped to match the List overload.
        viewModel.dataUpdateEvents.onNext(new Pair3(view, ListUtils.listOf(new ZPlatformViewData[]{viewData})));
    }

    @Override
    public void removeData(ZPlatformContentPatternData view) {
        viewModel.removeEvents.onNext(ListUtils.listOf(new ZPlatformContentPatternData[]{view}));
    }

    @Override
    public void updateData(ZPlatformContentPatternData view) {
        viewModel.updateEvents.onNext(new Pair3(view, null));
    }

    @Override
    public void updateData(ZPlatformContentPatternData view, List items) {
        viewModel.dataUpdateEvents.onNext(new Pair3(view, items));
    }

    @Override
    public void insertData(ZPlatformContentPatternData view) {
        // Content items inserted one at a time are wrapped so insertEvents keeps the same
        // Pair3(list, index) shape as the list overloads.
        viewModel.insertEvents.onNext(new Pair3(ListUtils.listOf(new ZPlatformContentPatternData[]{view}), null));
    }

    @Override
    public void insertData(ZPlatformContentPatternData view, int index) {
        viewModel.insertEvents.onNext(new Pair3(ListUtils.listOf(new ZPlatformContentPatternData[]{view}), index));
    }

    @Override
    public CoroutineScope getViewModelScope() {
        // The scope comes from ViewModelScope for this view model, not from the handler itself.
        return ViewModelScope.get(viewModel);
    }
}
