package com.zoho.desk.platform.sdk.v2.ui.viewmodel;

import kotlin.jvm.functions.Function1;
import android.os.Bundle;
import android.os.Vibrator;

import com.zoho.desk.platform.binder.core.data.ZPFocusDirection;
import com.zoho.desk.platform.binder.core.handlers.ZPScreenHandler;
import com.zoho.desk.platform.binder.core.util.ZPScreenSegmentType;
import com.zoho.desk.platform.binder.core.util.ZPUIState;

import unnamed.e4h;
import unnamed.hli;
import unnamed.lx3;

// Forwards screen handler calls to the view model by launching coroutines in its scope.
public final class ScreenHandlerImpl implements ZPScreenHandler {
    /**
     * Every call runs against this view model and its coroutine scope.
     */
    public final ScreenViewModel viewModel;

    @Override
    public final void checkPermissions(String[] permissions, Function1 callback) {
        // Both arguments are checked on the caller's thread, so a null fails at once and not
        // inside the coroutine.
        permissions.getClass();
        callback.getClass();
        // The callback is passed into the coroutine, so it is invoked later and not before this
        // method returns.
        hli.S(e4h.a(viewModel), null, null, new SendStringArrayEvent(viewModel, permissions, callback, null), 3);
    }

    @Override
    public final Bundle getArguments() {
        // The handler does not copy the arguments, so any change to this bundle is visible to the
        // view model as well.
        return viewModel.arguments;
    }

    @Override
    public final Bundle getSavedInstanceState() {
        return viewModel.savedInstanceState;
    }

    @Override
    public final Vibrator getVibrator(Integer integer) {
        // This stays null until a provider is set, and callers must then handle a null vibrator.
        Function1 callback = viewModel.vibratorProvider;
        if (callback != null) {
            return (Vibrator) callback.invoke(integer);
        }
        return null;
    }

    @Override
    public final lx3 getViewModelScope() {
        // Work that a caller starts in this scope is cancelled when the view model is cleared.
        return e4h.a(viewModel);
    }

    @Override
    public final void refresh(ZPScreenSegmentType type) {
        type.getClass();
        hli.S(e4h.a(viewModel), null, null, new ScreenSegmentCollector(viewModel, type, null), 3);
    }

    @Override
    public final void requestPermissions(String[] permissions, Function1 callback) {
        permissions.getClass();
        callback.getClass();
        hli.S(e4h.a(viewModel), null, null, new ScreenArgsLoader(viewModel, permissions, callback, null), 3);
    }

    @Override
    public final void refresh() {
        // The refresh without arguments sends a unit event, so collectors cannot tell which
        // segment it came from.
        hli.S(e4h.a(viewModel), null, null, new SendUnitEventB(viewModel, null), 3);
    }

    public ScreenHandlerImpl(ScreenViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void moveFocus(ZPFocusDirection direction) {
        direction.getClass();
        hli.S(e4h.a(viewModel), null, null, new SendFocusDirectionEvent(viewModel, direction, null), 3);
    }

    @Override
    public final void passOn() {
        hli.S(e4h.a(viewModel), null, null, new SendUnitEvent(viewModel, null), 3);
    }

    @Override
    public final void setResult(String key, Bundle bundle) {
        key.getClass();
        bundle.getClass();
        hli.S(e4h.a(viewModel), null, null, new BundleStateAction(viewModel, key, bundle, null), 3);
    }

    @Override
    public final void setUIState(ZPUIState state) {
        state.getClass();
        hli.S(e4h.a(viewModel), null, null, new UiStateAction(viewModel, state, null), 3);
    }

    @Override
    public final void showToast(String message) {
        message.getClass();
        hli.S(e4h.a(viewModel), null, null, new StringValueAction(viewModel, message, null), 3);
    }

    @Override
    public final void subscribeForResult(String itemId) {
        itemId.getClass();
        hli.S(e4h.a(viewModel), null, null, new ItemIdAction(viewModel, itemId, null), 3);
    }

    @Override
    public final void triggerHapticFeedback(int feedbackType, int intensity) {
        // The two ints go to the view model in the same order, feedback type first and intensity
        // second.
        hli.S(e4h.a(viewModel), null, null, new PositionPairAction(viewModel, feedbackType, intensity, null), 3);
    }
}
