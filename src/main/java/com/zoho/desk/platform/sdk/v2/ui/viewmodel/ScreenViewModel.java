package com.zoho.desk.platform.sdk.v2.ui.viewmodel;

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
import unnamed.iai;
import unnamed.iie;
import unnamed.msa;
import unnamed.nie;
import unnamed.q59;
import unnamed.ql8;

// Delegates screen and list callbacks to the bound implementations, falling back to defaults when none is set.
public final class ScreenViewModel extends a4h implements ZPScreen, ZPListView {
    /**
     * Set from outside and not read by this class itself, but the screen handler serves them to
     * callers.
     */
    public Bundle savedInstanceState;
    /**
     * Maps an optional integer to a vibrator, and stays null until someone sets it.
     */
    public Function1 vibratorProvider;
    public Bundle restoredState;
    public Bundle arguments;
    public ZPCoreBinder coreBinder;
    public ZPRendering rendering;
    public ZPScreen screen;
    public ZPListView listView;
    /**
     * Holds a job handle but is not read in this class.
     */
    public ql8 pendingJob;

    public final ScreenHandlerImpl screenHandler;
    public final ListViewHandlerImpl listViewHandler;
    /**
     * Each public flow exposes the event stream of the same name as a read-only view.
     */
    public final iie listFlow;

    public final msa listEvents;
    public final iie navigationFlow;

    public final msa navigationEvents;
    public final iie segmentFlow;

    public final msa segmentEvents;

    /**
     * These lists are created empty and are never filled in this class.
     */
    public final ArrayList listSources = new ArrayList();
    public final ArrayList screenSources = new ArrayList();
    public final ArrayList actionHandlers = new ArrayList();
    public final msa screenEvents;
    public final iie screenFlow;

    public final msa renderEvents;
    public final msa permissionEvents;
    public final msa resultEvents;
    public final msa toastEvents;
    public final msa focusEvents;
    public final msa uiStateEvents;
    public final msa hapticEvents;
    public final msa refreshEvents;
    public final iie renderFlow;
    public final iie permissionFlow;
    public final iie resultFlow;
    public final iie toastFlow;
    public final iie focusFlow;
    public final iie uiStateFlow;
    public final iie hapticFlow;

    public final iie refreshFlow;

    public final q59 initializeProgressState;

    public final q59 loadMoreIntervalState;

    public ScreenViewModel() {
        // Every event stream is built with the same arguments, so they all behave the same for
        // buffering and replay.
        this.renderEvents = nie.b(0, 7, null);
        this.permissionEvents = nie.b(0, 7, null);
        this.resultEvents = nie.b(0, 7, null);
        this.toastEvents = nie.b(0, 7, null);
        this.focusEvents = nie.b(0, 7, null);
        this.uiStateEvents = nie.b(0, 7, null);
        this.hapticEvents = nie.b(0, 7, null);
        this.screenEvents = nie.b(0, 7, null);
        this.listEvents = nie.b(0, 7, null);
        this.refreshEvents = nie.b(0, 7, null);
        this.renderFlow = iai.p(renderEvents);
        this.permissionFlow = iai.p(permissionEvents);
        this.resultFlow = iai.p(resultEvents);
        this.toastFlow = iai.p(toastEvents);
        this.focusFlow = iai.p(focusEvents);
        this.uiStateFlow = iai.p(uiStateEvents);
        this.hapticFlow = iai.p(hapticEvents);
        this.screenFlow = iai.p(screenEvents);
        this.listFlow = iai.p(listEvents);
        this.refreshFlow = iai.p(refreshEvents);
        this.navigationEvents = nie.b(0, 7, null);
        this.navigationFlow = iai.p(navigationEvents);
        this.segmentEvents = nie.b(0, 7, null);
        this.segmentFlow = iai.p(segmentEvents);
        // The initialize progress callback is built lazily, the first time it is read.
        InitializeProgressFactory factory = new InitializeProgressFactory(this);
        initializeProgressState = new gjf(factory);
        // The handlers hold "this" while the constructor is still running, and they must not use
        // the view model until construction finishes.
        screenHandler = new ScreenHandlerImpl(this);
        listViewHandler = new ListViewHandlerImpl(this);
        // The interval is read only once and then kept, so a list view bound later does not change
        // it.
        LoadMoreIntervalProvider provider = new LoadMoreIntervalProvider(this);
        loadMoreIntervalState = new gjf(provider);
    }

    /**
     * When no screen is bound, every segment is rendered in this fixed order, from top navigation
     * through bottom navigation.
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
        // A null result means no screen was bound, so the defaults are used.
        if (result == null) {
            callback.invoke(ZPScreenSegmentType.TOP_NAVIGATION);
            callback.invoke(ZPScreenSegmentType.COLLAPSING_HEADER);
            callback.invoke(ZPScreenSegmentType.FLOATING_HEADER);
            callback.invoke(ZPScreenSegmentType.CONTAINER);
            callback.invoke(ZPScreenSegmentType.BOTTOM_NAVIGATION);
        }
    }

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
        // With no binder, initialization reports success at once, and the screen goes on without
        // waiting.
        if (result == null) {
            callback.invoke(ZPInitializeProgress.SUCCESS);
        }
    }

    /**
     * With no list view, the callback is never invoked, so a caller waiting on it gets no reply.
     */
    @Override
    public final void loadMore(int offset, Function1 callback) {
        callback.getClass();
        ZPListView listView = this.listView;
        if (listView != null) {
            listView.loadMore(offset, callback);
        }
    }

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
        // Without a screen, the callback still receives an item that does nothing, so the caller
        // is never left waiting.
        if (result == null) {
            callback.invoke(UIStateDataItemNoOpLambda.INSTANCE);
        }
    }

    @Override
    public final void doPerform(ZPActionHandler handler) {
        handler.getClass();
        ZPActionBridge binder = coreBinder;
        if (binder != null) {
            binder.doPerform(handler);
        }
    }

    @Override
    public final ZPDiffUtil getDiffUtil() {
        return ZPListView.DefaultImpls.getDiffUtil(this);
    }

    @Override
    public final int getItemCount() {
        ZPListView target = listView;
        // With no list view the count is 0, which gives an empty list.
        return UiUtils.orZero(target != null ? (Number) Integer.valueOf(target.getItemCount()) : (Number) null).intValue();
    }

    @Override
    public final int getLoadMoreIntervalCount() {
        // The first read fixes the value for the rest of the view model's life.
        return ((Number) loadMoreIntervalState.getValue()).intValue();
    }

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
        // Without a screen, the default back action runs, so pressing back still navigates.
        if (result == null) {
            backPress.perform();
        }
    }

    /**
     * The bound objects are released so the view model keeps no reference to them once it is
     * cleared.
     */
    @Override
    public final void onCleared() {
        this.screen = null;
        this.coreBinder = null;
        this.listView = null;
        this.rendering = null;
        // The parent is called last, and its cleanup may cancel the view model scope.
        super.onCleared();
    }

    @Override
    public final void onListViewHandler(ZPListViewHandler handler) {
        handler.getClass();
        ZPListView listView = this.listView;
        if (listView != null) {
            listView.onListViewHandler(handler);
        }
    }

    @Override
    public final void onResultData(String itemId, Bundle result) {
        itemId.getClass();
        ZPScreen screen = this.screen;
        if (screen != null) {
            screen.onResultData(itemId, result);
        }
    }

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
        // Like the screen path, this always answers the data source, even when no list view is
        // bound.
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
        if (result == null) {
            dataSource.getPrepareDataItem().invoke(ScreenDataItemNoOpLambda.INSTANCE);
        }
    }

    @Override
    public final ZPRender render(ZPRenderUIType type) {
        type.getClass();
        ZPRendering _rendering = rendering;
        // A missing renderer or a null result both fall back to the default render.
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
        ZPScreen screen = this.screen;
        if (screen != null) {
            screen.resumeFromBackStack();
        }
    }
}
