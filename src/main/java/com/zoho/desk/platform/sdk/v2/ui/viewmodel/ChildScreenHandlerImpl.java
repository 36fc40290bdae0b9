/*
 * Implements the screen handler contract on top of a ScreenViewModel2. The getters answer
 * synchronously from fields of that view model. Each command (refresh, focus moves, results, UI
 * state, toasts, result subscriptions and haptic feedback) becomes its own coroutine launched in
 * the view model's scope, so the caller returns before the command takes effect. Object arguments
 * are null-checked with getClass() first, so a bad call throws on the caller's thread rather than
 * inside a coroutine.
 */
package com.zoho.desk.platform.sdk.v2.ui.viewmodel;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.ViewModelKt;
import kotlin.jvm.functions.Function1;
import android.os.Bundle;
import android.os.Vibrator;

import com.zoho.desk.platform.binder.core.data.ZPFocusDirection;
import com.zoho.desk.platform.binder.core.handlers.ZPScreenHandler;
import com.zoho.desk.platform.binder.core.util.ZPScreenSegmentType;
import com.zoho.desk.platform.binder.core.util.ZPUIState;

import kotlinx.coroutines.CoroutineScope;

// Screen handler for the segment view model; permission requests and pass-on are ignored.
public final class ChildScreenHandlerImpl implements ZPScreenHandler {
    /**
     * The view model whose fields the getters read and whose scope runs every launched command; it
     * is set once in the constructor.
     */
    public final ScreenViewModel2 segmentViewModel;

    /**
     * Only checks that both arguments are non-null; no coroutine is started and the callback is
     * not called here.
     */
    @Override
    public final void checkPermissions(String[] permissions, Function1 callback) {
        permissions.getClass();
        callback.getClass();
    }

    @Override
    public final Bundle getArguments() {
        // Arguments come from the view model's restoredState field rather than a field named
        // arguments, and are null if that field was never set.
        return segmentViewModel.restoredState;
    }

    @Override
    public final Bundle getSavedInstanceState() {
        return segmentViewModel.stateBundle;
    }

    @Override
    public final Vibrator getVibrator(Integer amplitude) {
        // The amplitude is passed unchanged to renderCallback. The result is null when no callback
        // is set, and the cast throws if the callback returns something other than a Vibrator.
        Function1 callback = segmentViewModel.renderCallback;
        if (callback != null) {
            return (Vibrator) callback.invoke(amplitude);
        }
        return null;
    }

    @Override
    public final CoroutineScope getViewModelScope() {
        return ViewModelKt.getViewModelScope(segmentViewModel);
    }

    /**
     * Refreshes a single segment through ScreenSegmentTypeUpdateAction; the no-argument refresh
     * below launches RefreshAction instead.
     */
    @Override
    public final void refresh(ZPScreenSegmentType segmentType) {
        segmentType.getClass();
        BuildersKt.launch(ViewModelKt.getViewModelScope(segmentViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ScreenSegmentTypeUpdateAction(segmentViewModel, segmentType, null));
    }

    @Override
    public final void requestPermissions(String[] permissions, Function1 callback) {
        permissions.getClass();
        callback.getClass();
    }

    @Override
    public final void refresh() {
        BuildersKt.launch(ViewModelKt.getViewModelScope(segmentViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshAction(segmentViewModel, null));
    }

    public ChildScreenHandlerImpl(ScreenViewModel2 segmentViewModel) {
        this.segmentViewModel = segmentViewModel;
    }

    @Override
    public final void moveFocus(ZPFocusDirection direction) {
        direction.getClass();
        BuildersKt.launch(ViewModelKt.getViewModelScope(segmentViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FocusDirectionAction(segmentViewModel, direction, null));
    }

    @Override
    public final void passOn() {
    }

    /**
     * Key and result must both be non-null; they travel together to BundleParamsAction.
     */
    @Override
    public final void setResult(String key, Bundle result) {
        key.getClass();
        result.getClass();
        BuildersKt.launch(ViewModelKt.getViewModelScope(segmentViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BundleParamsAction(segmentViewModel, key, result, null));
    }

    @Override
    public final void setUIState(ZPUIState uiState) {
        uiState.getClass();
        BuildersKt.launch(ViewModelKt.getViewModelScope(segmentViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UiStateUpdateAction(segmentViewModel, uiState, null));
    }

    @Override
    public final void showToast(String message) {
        message.getClass();
        BuildersKt.launch(ViewModelKt.getViewModelScope(segmentViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ToastAction(segmentViewModel, message, null));
    }

    @Override
    public final void subscribeForResult(String itemId) {
        itemId.getClass();
        BuildersKt.launch(ViewModelKt.getViewModelScope(segmentViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SubscribeResultAction(segmentViewModel, itemId, null));
    }

    /**
     * The two ints go to SendOffsetPairContinuation in the order type, then weight, with no range
     * check here.
     */
    @Override
    public final void triggerHapticFeedback(int feedbackType, int feedbackWeight) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(segmentViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SendOffsetPairContinuation(segmentViewModel, feedbackType, feedbackWeight, null));
    }
}
