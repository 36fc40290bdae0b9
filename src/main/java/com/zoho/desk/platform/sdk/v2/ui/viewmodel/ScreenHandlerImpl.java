/*
 * Implements the screen handler contract for ScreenViewModel. The three getters answer at once
 * from the view model's arguments, savedInstanceState and vibratorProvider fields. Every other
 * method checks its object arguments for null on the calling thread, launches one dedicated
 * coroutine in the view model's scope, and returns. Unlike ChildScreenHandlerImpl, permission
 * checks, permission requests and passOn here also start coroutines, and the permission callback
 * is handed to the launched action.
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

// Forwards screen handler calls to the view model by launching coroutines in its scope.
public final class ScreenHandlerImpl implements ZPScreenHandler {
    /**
     * The owning view model. ScreenViewModel builds this handler in its own constructor and passes
     * itself.
     */
    public final ScreenViewModel viewModel;

    @Override
    public final void checkPermissions(String[] permissions, Function1 callback) {
        permissions.getClass();
        callback.getClass();
        // The permission array and the callback go together to SendStringArrayEvent; whether and
        // when the callback runs is up to that action.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SendStringArrayEvent(viewModel, permissions, callback, null));
    }

    @Override
    public final Bundle getArguments() {
        return viewModel.arguments;
    }

    @Override
    public final Bundle getSavedInstanceState() {
        return viewModel.savedInstanceState;
    }

    @Override
    public final Vibrator getVibrator(Integer integer) {
        // Returns whatever vibratorProvider yields for the given amplitude, including a null
        // amplitude passed through as is. Returns null when no provider is set; a result that is
        // not a Vibrator makes the cast throw.
        Function1 callback = viewModel.vibratorProvider;
        if (callback != null) {
            return (Vibrator) callback.invoke(integer);
        }
        return null;
    }

    @Override
    public final CoroutineScope getViewModelScope() {
        return ViewModelKt.getViewModelScope(viewModel);
    }

    @Override
    public final void refresh(ZPScreenSegmentType type) {
        type.getClass();
        // A single-segment refresh goes to ScreenSegmentCollector, while the no-argument refresh
        // launches SendUnitEventB.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ScreenSegmentCollector(viewModel, type, null));
    }

    @Override
    public final void requestPermissions(String[] permissions, Function1 callback) {
        permissions.getClass();
        callback.getClass();
        // Uses ScreenArgsLoader, a different action from the one checkPermissions uses, though
        // both receive the same pair of arguments.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ScreenArgsLoader(viewModel, permissions, callback, null));
    }

    @Override
    public final void refresh() {
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SendUnitEventB(viewModel, null));
    }

    public ScreenHandlerImpl(ScreenViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void moveFocus(ZPFocusDirection direction) {
        direction.getClass();
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SendFocusDirectionEvent(viewModel, direction, null));
    }

    @Override
    public final void passOn() {
        // Carries no data; only the view model is passed to SendUnitEvent.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SendUnitEvent(viewModel, null));
    }

    @Override
    public final void setResult(String key, Bundle bundle) {
        key.getClass();
        bundle.getClass();
        // Key and bundle must both be non-null and are handed to BundleStateAction together.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BundleStateAction(viewModel, key, bundle, null));
    }

    @Override
    public final void setUIState(ZPUIState state) {
        state.getClass();
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UiStateAction(viewModel, state, null));
    }

    @Override
    public final void showToast(String message) {
        message.getClass();
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StringValueAction(viewModel, message, null));
    }

    @Override
    public final void subscribeForResult(String itemId) {
        itemId.getClass();
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ItemIdAction(viewModel, itemId, null));
    }

    @Override
    public final void triggerHapticFeedback(int feedbackType, int intensity) {
        // Feedback type and intensity go to PositionPairAction in that order, without range
        // checks.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PositionPairAction(viewModel, feedbackType, intensity, null));
    }
}
