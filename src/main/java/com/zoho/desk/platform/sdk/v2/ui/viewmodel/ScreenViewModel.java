/*
 * Acts as both screen and list view for the platform binder by routing each call to optional
 * delegates held in mutable fields: screen, coreBinder, listView and rendering. When a delegate is
 * absent, most methods answer with a built-in default so callers still get their callback, while
 * some simply do nothing. It also owns two handler objects and a set of event streams. The
 * handlers turn incoming commands into coroutines in viewModelScope, and each stream pairs a
 * MutableSharedFlow for emitting with a read-only SharedFlow view for collecting. onCleared drops
 * the delegate references, after which every method falls back to its default.
 */
package com.zoho.desk.platform.sdk.v2.ui.viewmodel;

import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import android.os.Bundle;

import com.zoho.desk.platform.binder.core.ZPDiffUtil;
import com.zoho.desk.platform.binder.core.ZPListView;
import com.zoho.desk.platform.binder.core.ZPScreen;
import com.zoho.desk.platform.binder.core.action.ZPActionBridge;
import com.zoho.desk.platform.binder.core.action.ZPActionHandler;
import com.zoho.desk.platform.binder.core.action.ZPScreenActionNotifier;
import com.zoho.desk.platform.binder.core.action.ZPSystemActionBridge;
import com.zoho.desk.platform.binder.core.action.ZPSystemActionNotifier;
import com.zoho.desk.platform.binder.core.data.ZPListItemDataSource;
import com.zoho.desk.platform.binder.core.data.ZPScreenDataSource;
import com.zoho.desk.platform.binder.core.handlers.ZPListViewHandler;
import com.zoho.desk.platform.binder.core.handlers.ZPScreenHandler;
import com.zoho.desk.platform.binder.core.util.ZPBackPress;
import com.zoho.desk.platform.binder.core.util.ZPCoreBinder;
import com.zoho.desk.platform.binder.core.util.ZPInitializeProgress;
import com.zoho.desk.platform.binder.core.util.ZPRender;
import com.zoho.desk.platform.binder.core.util.ZPRenderUIType;
import com.zoho.desk.platform.binder.core.util.ZPRendering;
import com.zoho.desk.platform.binder.core.util.ZPScreenSegmentType;
import com.zoho.desk.platform.binder.core.util.ZPUIStateType;
import com.zoho.desk.platform.sdk.ui.util.UiUtils;

import java.util.ArrayList;

import unnamed.a4h;
import unnamed.gjf;
import unnamed.q59;
import unnamed.ql8;

// Delegates screen and list callbacks to the bound implementations, falling back to defaults when none is set.
public final class ScreenViewModel extends a4h implements ZPScreen, ZPListView {
    /**
     * Returned as is by ScreenHandlerImpl.getSavedInstanceState; null until it is assigned from
     * outside this class.
     */
    public Bundle savedInstanceState;
    /**
     * Called by ScreenHandlerImpl.getVibrator with the requested amplitude; while it is null, no
     * vibrator is provided.
     */
    public Function1 vibratorProvider;
    public Bundle restoredState;
    /**
     * Returned as is by ScreenHandlerImpl.getArguments.
     */
    public Bundle arguments;
    /**
     * Drives initialize and doPerform. While it is null, initialize reports SUCCESS by itself and
     * doPerform does nothing.
     */
    public ZPCoreBinder coreBinder;
    /**
     * Source of render results. When it is null, or it returns null, render yields
     * ZPRender.Default.INSTANCE.
     */
    public ZPRendering rendering;
    /**
     * Screen delegate for rendering segments, UI state data, screen data, back presses, results,
     * system actions and back-stack resumes; cleared in onCleared.
     */
    public ZPScreen screen;
    /**
     * List delegate for item count, load-more, list data and the list handler.
     * LoadMoreIntervalProvider also reads it.
     */
    public ZPListView listView;
    public ql8 pendingJob;

    /**
     * Both handlers are built once in the constructor around this instance and launch their work
     * in its viewModelScope.
     */
    public final ScreenHandlerImpl screenHandler;
    public final ListViewHandlerImpl listViewHandler;
    public final SharedFlow listFlow;

    public final MutableSharedFlow listEvents;
    public final SharedFlow navigationFlow;

    public final MutableSharedFlow navigationEvents;
    public final SharedFlow segmentFlow;

    public final MutableSharedFlow segmentEvents;

    public final ArrayList listSources = new ArrayList();
    public final ArrayList screenSources = new ArrayList();
    public final ArrayList actionHandlers = new ArrayList();
    public final MutableSharedFlow screenEvents;
    public final SharedFlow screenFlow;

    public final MutableSharedFlow renderEvents;
    public final MutableSharedFlow permissionEvents;
    public final MutableSharedFlow resultEvents;
    public final MutableSharedFlow toastEvents;
    public final MutableSharedFlow focusEvents;
    public final MutableSharedFlow uiStateEvents;
    public final MutableSharedFlow hapticEvents;
    public final MutableSharedFlow refreshEvents;
    public final SharedFlow renderFlow;
    public final SharedFlow permissionFlow;
    public final SharedFlow resultFlow;
    public final SharedFlow toastFlow;
    public final SharedFlow focusFlow;
    public final SharedFlow uiStateFlow;
    public final SharedFlow hapticFlow;

    public final SharedFlow refreshFlow;

    /**
     * Holds the callback built by InitializeProgressFactory, wrapped in gjf.
     */
    public final q59 initializeProgressState;

    /**
     * Holds the interval from LoadMoreIntervalProvider, wrapped in gjf; getLoadMoreIntervalCount
     * reads it through getValue.
     */
    public final q59 loadMoreIntervalState;

    public ScreenViewModel() {
        // Every stream uses replay 0, no extra buffer and SUSPEND. Nothing is replayed to late
        // collectors, an emit suspends until all current subscribers have taken the value, and an
        // emit with no subscriber returns and the value is lost.
        this.renderEvents = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        this.permissionEvents = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        this.resultEvents = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        this.toastEvents = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        this.focusEvents = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        this.uiStateEvents = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        this.hapticEvents = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        this.screenEvents = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        this.listEvents = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        this.refreshEvents = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        // asSharedFlow exposes each mutable stream as a read-only view, so holders of the view can
        // collect but not emit.
        this.renderFlow = FlowKt.asSharedFlow(renderEvents);
        this.permissionFlow = FlowKt.asSharedFlow(permissionEvents);
        this.resultFlow = FlowKt.asSharedFlow(resultEvents);
        this.toastFlow = FlowKt.asSharedFlow(toastEvents);
        this.focusFlow = FlowKt.asSharedFlow(focusEvents);
        this.uiStateFlow = FlowKt.asSharedFlow(uiStateEvents);
        this.hapticFlow = FlowKt.asSharedFlow(hapticEvents);
        this.screenFlow = FlowKt.asSharedFlow(screenEvents);
        this.listFlow = FlowKt.asSharedFlow(listEvents);
        this.refreshFlow = FlowKt.asSharedFlow(refreshEvents);
        this.navigationEvents = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        this.navigationFlow = FlowKt.asSharedFlow(navigationEvents);
        this.segmentEvents = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        this.segmentFlow = FlowKt.asSharedFlow(segmentEvents);
        // The factory, handler and provider constructors only store this reference, so no delegate
        // is consulted while the view model is still being built.
        InitializeProgressFactory factory = new InitializeProgressFactory(this);
        initializeProgressState = new gjf(factory);
        screenHandler = new ScreenHandlerImpl(this);
        listViewHandler = new ListViewHandlerImpl(this);
        LoadMoreIntervalProvider provider = new LoadMoreIntervalProvider(this);
        loadMoreIntervalState = new gjf(provider);
    }

    /**
     * Without a screen, the callback receives the five segment types one after another in the
     * fixed order TOP_NAVIGATION, COLLAPSING_HEADER, FLOATING_HEADER, CONTAINER,
     * BOTTOM_NAVIGATION. With a screen, the screen alone decides which segments are reported.
     */
    @Override
    public final void doRender(Function1 callback) {
        callback.getClass();
        ZPScreen screen = this.screen;
        Unit result;
        if (screen != null) {
            screen.doRender(callback);
            result = Unit.INSTANCE;
        } else {
            result = null;
        }
        // result stays null only when no delegate was bound, so this test selects the default
        // branch; the same pattern recurs in the methods below.
        if (result == null) {
            callback.invoke(ZPScreenSegmentType.TOP_NAVIGATION);
            callback.invoke(ZPScreenSegmentType.COLLAPSING_HEADER);
            callback.invoke(ZPScreenSegmentType.FLOATING_HEADER);
            callback.invoke(ZPScreenSegmentType.CONTAINER);
            callback.invoke(ZPScreenSegmentType.BOTTOM_NAVIGATION);
        }
    }

    /**
     * Without a core binder, the callback is told SUCCESS at once on the calling thread, so
     * initialization never waits on a missing binder.
     */
    @Override
    public final void initialize(Function1 callback) {
        callback.getClass();
        ZPCoreBinder binder = this.coreBinder;
        Unit result;
        if (binder != null) {
            binder.initialize(callback);
            result = Unit.INSTANCE;
        } else {
            result = null;
        }
        if (result == null) {
            callback.invoke(ZPInitializeProgress.SUCCESS);
        }
    }

    /**
     * With no list view bound, the callback is never invoked; the offset is passed through
     * unchecked.
     */
    @Override
    public final void loadMore(int offset, Function1 callback) {
        callback.getClass();
        ZPListView listView = this.listView;
        if (listView != null) {
            listView.loadMore(offset, callback);
        }
    }

    /**
     * Both arguments must be non-null. The default hands the callback
     * UIStateDataItemNoOpLambda.INSTANCE, a consumer that ignores whatever item it gets.
     */
    @Override
    public final void prepareUIStateData(ZPUIStateType type, Function1 callback) {
        type.getClass();
        callback.getClass();
        ZPScreen screen = this.screen;
        Unit result;
        if (screen != null) {
            screen.prepareUIStateData(type, callback);
            result = Unit.INSTANCE;
        } else {
            result = null;
        }
        if (result == null) {
            callback.invoke(UIStateDataItemNoOpLambda.INSTANCE);
        }
    }

    /**
     * The core binder is used through its ZPActionBridge type; without a binder, the handler is
     * null-checked and then dropped.
     */
    @Override
    public final void doPerform(ZPActionHandler handler) {
        handler.getClass();
        ZPActionBridge binder = coreBinder;
        if (binder != null) {
            binder.doPerform(handler);
        }
    }

    /**
     * Always uses the interface default with this as receiver, even when a list view is bound.
     */
    @Override
    public final ZPDiffUtil getDiffUtil() {
        return ZPListView.DefaultImpls.getDiffUtil(this);
    }

    /**
     * The delegate's count is boxed and given to UiUtils.orZero, which receives null when no list
     * view is bound.
     */
    @Override
    public final int getItemCount() {
        ZPListView target = listView;
        return UiUtils.orZero(target != null ? (Number) Integer.valueOf(target.getItemCount()) : (Number) null).intValue();
    }

    /**
     * The value comes from loadMoreIntervalState, that is, from the bound list view's interval or
     * the interface default as computed by LoadMoreIntervalProvider.
     */
    @Override
    public final int getLoadMoreIntervalCount() {
        return ((Number) loadMoreIntervalState.getValue()).intValue();
    }

    /**
     * Without a screen, the back press is performed directly. With one, the screen decides whether
     * perform is called.
     */
    @Override
    public final void onBackPressed(ZPBackPress backPress) {
        backPress.getClass();
        ZPScreen screen = this.screen;
        Unit result;
        if (screen != null) {
            screen.onBackPressed(backPress);
            result = Unit.INSTANCE;
        } else {
            result = null;
        }
        if (result == null) {
            backPress.perform();
        }
    }

    /**
     * Releases this object's references to the four delegates before the superclass cleanup runs,
     * so any later call uses the defaults instead of a stale delegate.
     */
    @Override
    public final void onCleared() {
        this.screen = null;
        this.coreBinder = null;
        this.listView = null;
        this.rendering = null;
        super.onCleared();
    }

    @Override
    public final void onListViewHandler(ZPListViewHandler handler) {
        // Without a list view, the handler is checked for null and then dropped.
        handler.getClass();
        ZPListView listView = this.listView;
        if (listView != null) {
            listView.onListViewHandler(handler);
        }
    }

    /**
     * Only itemId is null-checked; result may be null and is forwarded as is. Without a screen,
     * the result is dropped.
     */
    @Override
    public final void onResultData(String itemId, Bundle result) {
        itemId.getClass();
        ZPScreen screen = this.screen;
        if (screen != null) {
            screen.onResultData(itemId, result);
        }
    }

    /**
     * The screen delegate is not consulted; the interface default always runs with this as
     * receiver, and the notifier is not null-checked here.
     */
    @Override
    public final void onScreenAction(ZPScreenActionNotifier actionNotifier) {
        ZPScreen.DefaultImpls.onScreenAction(this, actionNotifier);
    }

    @Override
    public final void onScreenHandler(ZPScreenHandler handler) {
        handler.getClass();
        ZPScreen screen = this.screen;
        if (screen != null) {
            screen.onScreenHandler(handler);
        }
    }

    @Override
    public final void onSystemAction(ZPSystemActionNotifier actionNotifier) {
        actionNotifier.getClass();
        // The screen delegate is used through its ZPSystemActionBridge type; without a screen, the
        // notification is ignored.
        ZPSystemActionBridge target = screen;
        if (target != null) {
            target.onSystemAction(actionNotifier);
        }
    }

    @Override
    public final void prepareListViewData(ZPListItemDataSource dataSource) {
        dataSource.getClass();
        ZPListView listView = this.listView;
        Unit result;
        if (listView != null) {
            listView.prepareListViewData(dataSource);
            result = Unit.INSTANCE;
        } else {
            result = null;
        }
        // The default still completes preparation by invoking the data source's prepare callback
        // with ListDataItemNoOpLambda.INSTANCE, an item consumer that ignores its input.
        if (result == null) {
            dataSource.getPrepareDataItem().invoke(ListDataItemNoOpLambda.INSTANCE);
        }
    }

    @Override
    public final void prepareScreenData(ZPScreenDataSource dataSource) {
        dataSource.getClass();
        ZPScreen screen = this.screen;
        Unit result;
        if (screen != null) {
            screen.prepareScreenData(dataSource);
            result = Unit.INSTANCE;
        } else {
            result = null;
        }
        // Same default as for list data, using ScreenDataItemNoOpLambda.INSTANCE, so a screen data
        // source is answered even with no screen bound.
        if (result == null) {
            dataSource.getPrepareDataItem().invoke(ScreenDataItemNoOpLambda.INSTANCE);
        }
    }

    /**
     * Never returns null. For example, if a rendering delegate is bound but returns null for the
     * given type, the result is still ZPRender.Default.INSTANCE.
     */
    @Override
    public final ZPRender render(ZPRenderUIType type) {
        type.getClass();
        ZPRendering _rendering = rendering;
        if (_rendering != null) {
            ZPRender render = _rendering.render(type);
            if (render != null) {
                return render;
            }
        }
        return ZPRender.Default.INSTANCE;
    }

    @Override
    public final void resumeFromBackStack() {
        // With no screen bound, the resume is ignored.
        ZPScreen screen = this.screen;
        if (screen != null) {
            screen.resumeFromBackStack();
        }
    }
}
