/*
 * Implements the detail-screen UI handler contract by turning each callback into an emission on a
 * channel of the owning DetailViewModel, so the caller never reaches views directly. Some channels
 * are fed with post and others with onNext, depending on the field. Calls with several arguments
 * are packed into Pair3 or Triple3 tuples in argument order. Single-item overloads wrap their item
 * in a one-element list and reuse the list path, so consumers see one shape. The remaining methods
 * read state held by the model: the saved bundle, the vibrator provider and the coroutine scope.
 */
package com.zoho.desk.platform.sdk.ui.viewmodel;

import androidx.lifecycle.ViewModelKt;
import kotlin.jvm.functions.Function1;
import android.os.Bundle;
import android.os.Vibrator;

import com.zoho.desk.platform.binder.core.data.ZPFocusDirection;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnDetailUIHandler;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;
import unnamed.ListUtils;
import unnamed.LiveDataSource;
import unnamed.Pair3;
import unnamed.Triple3;

/**
 * Holds no state of its own; every call reads or writes the view model passed to the constructor.
 */
public final class DetailUiHandler implements ZPlatformOnDetailUIHandler {
    public final DetailViewModel viewModel;

    public DetailUiHandler(DetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void checkPermissions(String[] permissions) {
        viewModel.permissionChecks.post(permissions);
    }

    @Override
    public final void getViewOffsetTop(ZPlatformUIProtoConstants.ZPSegmentType segmentId, ZPlatformViewData viewData, Function1 callback) {
        // Nothing here invokes callback; it reaches whoever consumes viewOffsetRequests inside the
        // tuple, after segmentId and viewData.
        viewModel.viewOffsetRequests.onNext(new Triple3(segmentId, viewData, callback));
    }

    @Override
    public final void moveFocus(ZPFocusDirection direction) {
        viewModel.focusDirection.post(direction);
    }

    @Override
    public final void observeLiveData(LiveDataSource liveData, Function1 onChanged) {
        // No observer is attached here; the source and its onChanged function are only emitted
        // together on liveDataObservers.
        viewModel.liveDataObservers.onNext(new Pair3(liveData, onChanged));
    }

    @Override
    public final void refresh() {
        viewModel.refreshEvents.post("");
    }

    @Override
    public final void renderUIState(ZPlatformUIProtoConstants.ZPUIStateType type, boolean isList, String listId) {
        // Packs the state type, list flag and list id in that order, so consumers must unpack them
        // in the same order.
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
    public final void scrollTo(int position, int padding, boolean isSmoothScroll, String segmentId) {
        // Nests the scroll settings: Pair3(Triple3(position, padding, isSmoothScroll), segmentId).
        // For example, scrollTo(5, 16, true, "main") emits Pair3(Triple3(5, 16, true), "main").
        viewModel.scrollRequests.onNext(new Pair3(new Triple3(position, padding, isSmoothScroll), segmentId));
    }

    @Override
    public final void setDrawerLockMode(int drawerLockMode) {
        viewModel.drawerLockMode.post(drawerLockMode);
    }

    @Override
    public final void setExpanded(boolean expanded, boolean animate) {
        viewModel.expandedEvents.onNext(new Pair3(expanded, animate));
    }

    @Override
    public final void showToast(String message) {
        viewModel.toastMessages.post(message);
    }

    @Override
    public final void triggerHapticFeedback(int hapticFeedbackType, int duration) {
        // Feedback type comes first and duration second; the Vibrator for a type is obtained
        // separately through getVibrator.
        viewModel.hapticFeedbackEvents.post(new Pair3(hapticFeedbackType, duration));
    }

    @Override
    public final void updateHeaderItemUI(ArrayList viewData) {
        // Passes the caller's list itself to headerItems.
        viewModel.headerItems.onNext(viewData);
    }

    @Override
    public final void updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType segmentId, List viewDataList) {
        // Unlike header updates, segment updates go through a view model method rather than
        // straight onto a channel.
        viewModel.updateSegmentItemUI(segmentId, viewDataList);
    }

    @Override
    public final Bundle getSavedInstanceState() {
        return viewModel.savedInstanceState;
    }

    @Override
    public final Vibrator getVibrator(Integer hapticFeedbackType) {
        // Returns null when no vibratorProvider is set. Otherwise the provider maps the feedback
        // type to a result that is cast, so a non-Vibrator result throws ClassCastException.
        Function1 vibratorProvider = viewModel.vibratorProvider;
        if (vibratorProvider != null) {
            return (Vibrator) vibratorProvider.invoke(hapticFeedbackType);
        }
        return null;
    }

    @Override
    public final CoroutineScope getViewModelScope() {
        // The scope comes from androidx ViewModelKt, so coroutines launched in it are cancelled
        // when this view model is cleared.
        return ViewModelKt.getViewModelScope(viewModel);
    }

    @Override
    public final void renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType type) {
        viewModel.setSegmentVisible(type);
    }

    @Override
    public final void updateHeaderItemUI(ZPlatformViewData itemData) {
        // Wraps the single item in a one-element list so headerItems consumers get the same shape
        // as from the ArrayList overload.
        viewModel.headerItems.onNext(ListUtils.of(new ZPlatformViewData[]{itemData}));
    }

    @Override
    public final void updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType segmentId, ZPlatformViewData itemData) {
        // Wraps the item the same way as the single header overload, then routes it through
        // updateSegmentItemUI.
        viewModel.updateSegmentItemUI(segmentId, ListUtils.of(new ZPlatformViewData[]{itemData}));
    }
}
