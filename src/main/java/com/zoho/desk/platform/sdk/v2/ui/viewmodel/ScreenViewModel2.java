/*
 * Acts as one object that meets the list, view, web view and screen binder contracts by forwarding
 * each call to an optional delegate held in a public field: listView, view, webView, screen,
 * coreBinder or rendering. When the matching delegate is null, a method does nothing, returns null
 * or zero, falls back to the interface's DefaultImpls, or feeds a no-op sink so the caller's
 * callback still runs once. Delegates are plain mutable fields, so they must be assigned before
 * the binder calls in for those calls to reach them. It also owns event flows and handler objects
 * that route handler calls back through coroutines in this view model's scope.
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
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.zoho.desk.platform.binder.core.ZPDiffUtil;
import com.zoho.desk.platform.binder.core.ZPListView;
import com.zoho.desk.platform.binder.core.ZPScreen;
import com.zoho.desk.platform.binder.core.ZPView;
import com.zoho.desk.platform.binder.core.ZPWebView;
import com.zoho.desk.platform.binder.core.action.ZPActionBridge;
import com.zoho.desk.platform.binder.core.action.ZPActionHandler;
import com.zoho.desk.platform.binder.core.action.ZPScreenActionNotifier;
import com.zoho.desk.platform.binder.core.action.ZPSystemActionBridge;
import com.zoho.desk.platform.binder.core.action.ZPSystemActionNotifier;
import com.zoho.desk.platform.binder.core.data.ZPListItemDataSource;
import com.zoho.desk.platform.binder.core.data.ZPScreenDataSource;
import com.zoho.desk.platform.binder.core.handlers.ZPListViewHandler;
import com.zoho.desk.platform.binder.core.handlers.ZPScreenHandler;
import com.zoho.desk.platform.binder.core.handlers.ZPViewHandler;
import com.zoho.desk.platform.binder.core.handlers.ZPWebViewHandler;
import com.zoho.desk.platform.binder.core.util.ZPBackPress;
import com.zoho.desk.platform.binder.core.util.ZPCoreBinder;
import com.zoho.desk.platform.binder.core.util.ZPRender;
import com.zoho.desk.platform.binder.core.util.ZPRenderUIType;
import com.zoho.desk.platform.binder.core.util.ZPRendering;
import com.zoho.desk.platform.binder.core.util.ZPScreenSegmentType;
import com.zoho.desk.platform.binder.core.util.ZPUIStateType;
import com.zoho.desk.platform.sdk.ui.util.UiUtils;

import java.util.ArrayList;

import unnamed.a4h;
import unnamed.nie;

public final class ScreenViewModel2 extends a4h implements ZPListView, ZPView, ZPWebView, ZPScreen {
    /**
     * Delegate for list calls; when it is null, list queries return null or zero, loadMore and
     * handler registration are dropped, and list data preparation falls back to ListDataItemSink.
     */
    public ZPListView listView;

    /**
     * Delegate for plain view calls; when it is null, prepareViewData passes DataItemNoOpLambda to
     * its callback and handler registration is dropped.
     */
    public ZPView view;

    /**
     * Delegate for web view calls; both shouldOverrideUrlLoading overloads and
     * shouldInterceptRequest fall back to the ZPWebView defaults when it is null, and the
     * notifications are ignored.
     */
    public ZPWebView webView;

    /**
     * Receives initialize and, read as a ZPActionBridge, doPerform; with no binder, both calls are
     * silently dropped.
     */
    public ZPCoreBinder coreBinder;

    /**
     * Consulted only by render, before the ZPScreen default rendering.
     */
    public ZPRendering rendering;

    /**
     * Delegate for screen lifecycle, data and rendering calls, and also the target of
     * onSystemAction because it is read as a ZPSystemActionBridge; onScreenAction never reaches
     * it.
     */
    public ZPScreen screen;

    public Bundle restoredState;

    public Bundle stateBundle;

    public Function1 renderCallback;

    public final ArrayList eventBuffer = new ArrayList();

    public final ArrayList commandBuffer = new ArrayList();

    /**
     * Each event flow has no replay and no extra buffer, with SUSPEND on overflow, so emit
     * suspends until every current subscriber has taken the value, while an emit with no
     * subscribers completes at once and the value is lost to later collectors.
     */
    public final MutableSharedFlow renderEvents = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);

    public final MutableSharedFlow uiStateEvents = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);

    public final MutableSharedFlow viewDataEvents = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);

    public final MutableSharedFlow loadMoreEvents = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);

    public final MutableSharedFlow backPressEvents = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);

    public final MutableSharedFlow listHandlerEvents = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);

    public final MutableSharedFlow screenHandlerEvents = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);

    public final MutableSharedFlow systemActionEvents = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);

    public final MutableSharedFlow webEvents = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);

    public final MutableSharedFlow actionEvents = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);

    /**
     * Read-only views of the mutable flows above, so collectors can subscribe but cannot emit.
     */
    public final SharedFlow renderFlow = FlowKt.asSharedFlow(this.renderEvents);

    public final SharedFlow uiStateFlow = FlowKt.asSharedFlow(this.uiStateEvents);

    public final SharedFlow viewDataFlow = FlowKt.asSharedFlow(this.viewDataEvents);

    public final SharedFlow loadMoreFlow = FlowKt.asSharedFlow(this.loadMoreEvents);

    public final SharedFlow backPressFlow = FlowKt.asSharedFlow(this.backPressEvents);

    public final SharedFlow listHandlerFlow = FlowKt.asSharedFlow(this.listHandlerEvents);

    public final SharedFlow screenHandlerFlow = FlowKt.asSharedFlow(this.screenHandlerEvents);

    public final SharedFlow systemActionFlow = FlowKt.asSharedFlow(this.systemActionEvents);

    public final SharedFlow webFlow = FlowKt.asSharedFlow(this.webEvents);

    public final SharedFlow actionFlow = FlowKt.asSharedFlow(this.actionEvents);

    /**
     * Handler objects bound to this instance; Java runs field initializers in declaration order,
     * so every flow already exists before these receive this, and the list and web handlers launch
     * their work in this view model's scope.
     */
    public final ViewHandlerImpl listEventSink = new ViewHandlerImpl(this);

    public final ListViewHandlerImpl2 listViewHandler = new ListViewHandlerImpl2(this);

    public final WebViewHandlerImpl webViewHandler = new WebViewHandlerImpl(this);

    public final ChildScreenHandlerImpl screenActionHandler = new ChildScreenHandlerImpl(this);

    @Override
    public final void initialize(Function1 unaryFunction) {
        // getClass() here and in the other methods throws NullPointerException for a null
        // argument, so null is rejected even when no delegate is set.
        unaryFunction.getClass();
        ZPCoreBinder zPCoreBinder = this.coreBinder;
        // With no binder, the callback is never invoked.
        if (zPCoreBinder != null) {
            zPCoreBinder.initialize(unaryFunction);
        }
    }

    @Override
    public final void prepareUIStateData(ZPUIStateType zPUIStateType, Function1 unaryFunction) {
        zPUIStateType.getClass();
        unaryFunction.getClass();
        ZPScreen zPScreen = this.screen;
        // Unit marks whether the delegate ran; it stays null only when screen is null, and that
        // triggers the fallback below. The other prepare methods and doRender use the same
        // pattern.
        Unit screen = null;
        if (zPScreen != null) {
            zPScreen.prepareUIStateData(zPUIStateType, unaryFunction);
            screen = Unit.INSTANCE;
        }
        if (screen == null) {
            // The fallback still calls the callback once, passing UiStateDataItemSink, which only
            // rejects null items.
            unaryFunction.invoke(UiStateDataItemSink.INSTANCE);
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(String url) {
        ZPWebView zPWebView = this.webView;
        // A delegate's answer is returned as is; only a missing web view falls back to the
        // interface default.
        return zPWebView != null ? zPWebView.shouldOverrideUrlLoading(url) : ZPWebView.DefaultImpls.shouldOverrideUrlLoading(this, url);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebResourceRequest webResourceRequest) {
        ZPWebView zPWebView = this.webView;
        return zPWebView != null ? zPWebView.shouldOverrideUrlLoading(webResourceRequest) : ZPWebView.DefaultImpls.shouldOverrideUrlLoading(this, webResourceRequest);
    }

    @Override
    public void doPerform(ZPActionHandler zPActionHandler) {
        zPActionHandler.getClass();
        // The binder field is read through its ZPActionBridge type; without a binder the action
        // handler is never used.
        ZPActionBridge zPActionBridge = this.coreBinder;
        if (zPActionBridge != null) {
            zPActionBridge.doPerform(zPActionHandler);
        }
    }

    @Override
    public ZPDiffUtil getDiffUtil() {
        ZPListView zPListView = this.listView;
        if (zPListView != null) {
            return zPListView.getDiffUtil();
        }
        // Null rather than a default when no list view is attached, so callers must handle a
        // missing diff helper.
        return null;
    }

    @Override
    public int getItemCount() {
        ZPListView zPListView = this.listView;
        // Falls back to zero when no list view is attached
        return UiUtils.orZero(zPListView != null ? (Number) Integer.valueOf(zPListView.getItemCount()) : (Number) null).intValue();
    }

    @Override
    public int getLoadMoreIntervalCount() {
        ZPListView zPListView = this.listView;
        // The interface default supplies the interval only when no list view is attached.
        return zPListView != null ? zPListView.getLoadMoreIntervalCount() : ZPListView.DefaultImpls.getLoadMoreIntervalCount(this);
    }

    @Override
    public void loadMore(int i, Function1 unaryFunction) {
        unaryFunction.getClass();
        ZPListView zPListView = this.listView;
        // Without a list view, the request and its callback are both dropped, so nothing reports
        // that no items were loaded.
        if (zPListView != null) {
            zPListView.loadMore(i, unaryFunction);
        }
    }

    @Override
    public void onListViewHandler(ZPListViewHandler zPListViewHandler) {
        zPListViewHandler.getClass();
        ZPListView zPListView = this.listView;
        // Handler registration is lost if it happens before listView is assigned; it is not
        // replayed later.
        if (zPListView != null) {
            zPListView.onListViewHandler(zPListViewHandler);
        }
    }

    @Override
    public void prepareListViewData(ZPListItemDataSource zPListItemDataSource) {
        zPListItemDataSource.getClass();
        ZPListView zPListView = this.listView;
        Unit view = null;
        if (zPListView != null) {
            zPListView.prepareListViewData(zPListItemDataSource);
            view = Unit.INSTANCE;
        }
        if (view == null) {
            // The fallback hands ListDataItemSink to the data source's own prepareDataItem
            // function, so that function still runs once without a list view.
            zPListItemDataSource.getPrepareDataItem().invoke(ListDataItemSink.INSTANCE);
        }
    }

    @Override
    public void onViewHandler(ZPViewHandler zPViewHandler) {
        zPViewHandler.getClass();
        ZPView zPView = this.view;
        if (zPView != null) {
            zPView.onViewHandler(zPViewHandler);
        }
    }

    @Override
    public void prepareViewData(Function1 unaryFunction) {
        unaryFunction.getClass();
        ZPView zPView = this.view;
        Unit binder = null;
        if (zPView != null) {
            zPView.prepareViewData(unaryFunction);
            binder = Unit.INSTANCE;
        }
        if (binder == null) {
            // DataItemNoOpLambda is passed so the callback still runs once when no view delegate
            // exists.
            unaryFunction.invoke(DataItemNoOpLambda.INSTANCE);
        }
    }

    @Override
    public void onContentChanged(String str) {
        str.getClass();
        ZPWebView zPWebView = this.webView;
        if (zPWebView != null) {
            // This and the web view notifications that follow are forwarded only when a web view
            // is set and are ignored otherwise.
            zPWebView.onContentChanged(str);
        }
    }

    @Override
    public void onContentLoaded() {
        ZPWebView zPWebView = this.webView;
        if (zPWebView != null) {
            zPWebView.onContentLoaded();
        }
    }

    @Override
    public void onPageFinished() {
        ZPWebView zPWebView = this.webView;
        if (zPWebView != null) {
            zPWebView.onPageFinished();
        }
    }

    @Override
    public void onWebViewHandler(ZPWebViewHandler zPWebViewHandler) {
        zPWebViewHandler.getClass();
        ZPWebView zPWebView = this.webView;
        if (zPWebView != null) {
            zPWebView.onWebViewHandler(zPWebViewHandler);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebResourceRequest webResourceRequest) {
        ZPWebView zPWebView = this.webView;
        WebResourceResponse shouldInterceptRequest = zPWebView != null ? zPWebView.shouldInterceptRequest(webResourceRequest) : null;
        // Unlike shouldOverrideUrlLoading, a null response from the delegate also falls through to
        // the ZPWebView default, so the default is used both when there is no web view and when
        // the delegate declines to intercept.
        return shouldInterceptRequest != null ? shouldInterceptRequest : ZPWebView.DefaultImpls.shouldInterceptRequest(this, webResourceRequest);
    }

    @Override
    public String getLinkContent() {
        ZPWebView zPWebView = this.webView;
        if (zPWebView != null) {
            return zPWebView.getLinkContent();
        }
        // With no web view there is no link content, and null is returned; getScriptContent below
        // behaves the same way.
        return null;
    }

    @Override
    public String getScriptContent() {
        ZPWebView zPWebView = this.webView;
        if (zPWebView != null) {
            return zPWebView.getScriptContent();
        }
        return null;
    }

    @Override
    public void onBackPressed(ZPBackPress zPBackPress) {
        zPBackPress.getClass();
        ZPScreen zPScreen = this.screen;
        if (zPScreen != null) {
            // Back presses are dropped without a screen, and nothing here reports whether one was
            // handled.
            zPScreen.onBackPressed(zPBackPress);
        }
    }

    @Override
    public void onResultData(String str, Bundle bundle) {
        str.getClass();
        ZPScreen zPScreen = this.screen;
        if (zPScreen != null) {
            // Only the key is null-checked; the bundle may be null and is passed on as given.
            zPScreen.onResultData(str, bundle);
        }
    }

    @Override
    public void onScreenAction(ZPScreenActionNotifier zPScreenActionNotifier) {
        // Always goes to the interface default, even when a screen delegate is set.
        ZPScreen.DefaultImpls.onScreenAction(this, zPScreenActionNotifier);
    }

    @Override
    public void onScreenHandler(ZPScreenHandler zPScreenHandler) {
        zPScreenHandler.getClass();
        ZPScreen zPScreen = this.screen;
        if (zPScreen != null) {
            zPScreen.onScreenHandler(zPScreenHandler);
        }
    }

    @Override
    public void onSystemAction(ZPSystemActionNotifier zPSystemActionNotifier) {
        zPSystemActionNotifier.getClass();
        // screen is read as a ZPSystemActionBridge, and system actions are dropped when it is
        // null.
        ZPSystemActionBridge zPSystemActionBridge = this.screen;
        if (zPSystemActionBridge != null) {
            zPSystemActionBridge.onSystemAction(zPSystemActionNotifier);
        }
    }

    @Override
    public void prepareScreenData(ZPScreenDataSource zPScreenDataSource) {
        zPScreenDataSource.getClass();
        ZPScreen zPScreen = this.screen;
        Unit handled = null;
        if (zPScreen != null) {
            zPScreen.prepareScreenData(zPScreenDataSource);
            handled = Unit.INSTANCE;
        }
        if (handled == null) {
            // The fallback gives ScreenDataItemSink to the data source's prepareDataItem function,
            // so preparation still runs once without a screen.
            zPScreenDataSource.getPrepareDataItem().invoke(ScreenDataItemSink.INSTANCE);
        }
    }

    @Override
    public void doRender(Function1 unaryFunction) {
        unaryFunction.getClass();
        ZPScreen zPScreen = this.screen;
        Unit rendered = null;
        // With a screen set, only the delegate decides which segments reach the callback; the
        // default sequence below is not added on top.
        if (zPScreen != null) {
            zPScreen.doRender(unaryFunction);
            rendered = Unit.INSTANCE;
        }
        // Without a delegate screen, every segment is rendered in the default order
        if (rendered == null) {
            // Example: with no screen, the callback receives five calls in a row, TOP_NAVIGATION
            // first, CONTAINER fourth and BOTTOM_NAVIGATION last.
            unaryFunction.invoke(ZPScreenSegmentType.TOP_NAVIGATION);
            unaryFunction.invoke(ZPScreenSegmentType.COLLAPSING_HEADER);
            unaryFunction.invoke(ZPScreenSegmentType.FLOATING_HEADER);
            unaryFunction.invoke(ZPScreenSegmentType.CONTAINER);
            unaryFunction.invoke(ZPScreenSegmentType.BOTTOM_NAVIGATION);
        }
    }

    @Override
    public void resumeFromBackStack() {
        ZPScreen zPScreen = this.screen;
        if (zPScreen != null) {
            // Resuming from the back stack has no effect without a screen.
            zPScreen.resumeFromBackStack();
        }
    }

    @Override
    public ZPRender render(ZPRenderUIType zPRenderUIType) {
        zPRenderUIType.getClass();
        ZPRendering zPRendering = this.rendering;
        // render asks rendering, not screen; a null result from rendering, like a missing
        // rendering, falls back to the ZPScreen default for that UI type.
        ZPRender render = zPRendering != null ? zPRendering.render(zPRenderUIType) : null;
        return render != null ? render : ZPScreen.DefaultImpls.render(this, zPRenderUIType);
    }
}
