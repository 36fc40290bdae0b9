/*
 * Implements the edit-list UI handler contract by forwarding each call onto a channel of the
 * owning EditListViewModel, using post or onNext according to the field. Arguments are packed into
 * Pair3 or Triple3 in argument order. Single-item overloads wrap their item in a one-element list,
 * so each consumer gets one shape. Besides the shared UI calls, this handler feeds list-specific
 * channels for data updates, item updates, visibility, scrolling and focus. Getters return the
 * model's saved bundle, vibrator provider result and coroutine scope.
 */
package com.zoho.desk.platform.sdk.ui.viewmodel;

import androidx.lifecycle.ViewModelKt;
import kotlin.jvm.functions.Function1;
import android.os.Bundle;
import android.os.Vibrator;

import com.zoho.desk.platform.binder.core.data.ZPFocusDirection;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnEditListUIHandler;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;
import unnamed.ListUtils;
import unnamed.LiveDataSource;
import unnamed.Pair3;
import unnamed.Triple3;

/**
 * Keeps no state itself; every method works on the view model given to the constructor.
 */
public final class EditListUiHandler implements ZPlatformOnEditListUIHandler {
    public final EditListViewModel viewModel;

    public EditListUiHandler(EditListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void checkPermissions(String[] permissions) {
        viewModel.permissionChecks.post(permissions);
    }

    @Override
    public final Bundle getSavedInstanceState() {
        return viewModel.savedInstanceState;
    }

    @Override
    public final Vibrator getVibrator(Integer hapticFeedbackType) {
        Function1 vibratorProvider = viewModel.vibratorProvider;
        // Returns null when vibratorProvider is unset. Otherwise the provider's result is cast to
        // Vibrator, so a result of another type throws ClassCastException.
        if (vibratorProvider != null) {
            return (Vibrator) vibratorProvider.invoke(hapticFeedbackType);
        }
        return null;
    }

    @Override
    public final void moveFocus(ZPFocusDirection direction) {
        viewModel.focusDirection.post(direction);
    }

    @Override
    public final void observeLiveData(LiveDataSource liveData, Function1 onChanged) {
        // Only emits the source and its onChanged function as a pair; nothing here subscribes to
        // the LiveDataSource.
        viewModel.liveDataObservers.onNext(new Pair3(liveData, onChanged));
    }

    @Override
    public final void refresh() {
        viewModel.refreshEvents.post("");
    }

    @Override
    public final void renderUIState(ZPlatformUIProtoConstants.ZPUIStateType type, boolean isList, String listId) {
        // Order is type, list flag, list id, which consumers must match when unpacking.
        viewModel.uiStateLiveData.post(new Triple3(type, isList, listId));
    }

    @Override
    public final void requestFocusItemUI(String itemId) {
        viewModel.focusItemRequests.onNext(itemId);
    }

    @Override
    public final void requestPermissions(String[] permissions) {
        viewModel.permissionRequests.post(permissions);
    }

    @Override
    public final void setDrawerLockMode(int drawerLockMode) {
        viewModel.drawerLockMode.post(drawerLockMode);
    }

    @Override
    public final void showToast(String message) {
        viewModel.toastMessages.post(message);
    }

    @Override
    public final void triggerHapticFeedback(int hapticFeedbackType, int duration) {
        // Feedback type comes first and duration second in the pair.
        viewModel.hapticFeedbackEvents.post(new Pair3(hapticFeedbackType, duration));
    }

    @Override
    public final void updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType segmentId, List viewDataList) {
        viewModel.updateSegmentItemUI(segmentId, viewDataList);
    }

    @Override
    public final void updateData(ZPlatformContentPatternData contentPatternData) {
        // The second tuple element is always null on this path; only contentPatternData carries
        // information.
        viewModel.dataUpdates2.onNext(new Pair3(contentPatternData, null));
    }

    @Override
    public final CoroutineScope getViewModelScope() {
        // The androidx view model scope is cancelled when this view model is cleared, taking
        // coroutines launched in it along.
        return ViewModelKt.getViewModelScope(viewModel);
    }

    @Override
    public final void renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType type) {
        viewModel.setSegmentVisible(type);
    }

    @Override
    public final void scrollToPosition(int position, boolean isSmoothScroll) {
        // Emits Pair3(position, isSmoothScroll). It has no padding or segment id, unlike the
        // detail handler's scrollTo.
        viewModel.scrollPositions.onNext(new Pair3(position, isSmoothScroll));
    }

    @Override
    public final void updateListItemUI(String listId, ZPlatformViewData itemData) {
        // Emits Pair3(listId, itemData) for one item; there is no list form of this update.
        viewModel.listItemUpdates.onNext(new Pair3(listId, itemData));
    }

    @Override
    public final void updateListItemVisibility(ZPlatformContentPatternData contentPatternData, boolean isVisible) {
        // Wraps the single item in a one-element list, so listVisibility always receives
        // Pair3(list, isVisible) whichever overload is used.
        viewModel.listVisibility.onNext(new Pair3(ListUtils.of(new ZPlatformContentPatternData[]{contentPatternData}), isVisible));
    }

    @Override
    public final void requestFocusListItemUI(String listId, String segmentId) {
        // Emits Pair3(listId, segmentId) on focusRequests, separate from requestFocusItemUI's
        // plain item id channel.
        viewModel.focusRequests.onNext(new Pair3(listId, segmentId));
    }

    @Override
    public final void updateListItemVisibility(List list, boolean isVisible) {
        // Passes the caller's list itself, without wrapping.
        viewModel.listVisibility.onNext(new Pair3(list, isVisible));
    }

    @Override
    public final void updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType segmentId, ZPlatformViewData itemData) {
        // Wraps the item in a one-element list and reuses the view model's list-based
        // updateSegmentItemUI.
        viewModel.updateSegmentItemUI(segmentId, ListUtils.of(new ZPlatformViewData[]{itemData}));
    }
}
