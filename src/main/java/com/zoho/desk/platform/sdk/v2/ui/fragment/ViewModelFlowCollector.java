/*
 * When started with a CoroutineScope, connects the ScreenViewModel's event flows to their handlers
 * for the ScreenFragment. Each flow is wrapped with onEach and a handler built for this fragment.
 * launchIn then starts collecting it as a separate job in the given scope, so cancelling that
 * scope stops every collection. The body does not suspend and returns Unit once all launches are
 * issued.
 */
package com.zoho.desk.platform.sdk.v2.ui.fragment;

import kotlinx.coroutines.flow.FlowKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import com.zoho.desk.platform.sdk.v2.ui.viewmodel.ScreenViewModel;

import kotlinx.coroutines.CoroutineScope;
import unnamed.EmptyMarker2;
import unnamed.FormUtils;

public final class ViewModelFlowCollector extends SuspendLambda implements Function2 {
    public Object scope;
    public final ScreenFragment this$0;

    public ViewModelFlowCollector(ScreenFragment screenFragment, Continuation continuation) {
        super(2, continuation);
        this.this$0 = screenFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ViewModelFlowCollector viewModelFlowCollector = new ViewModelFlowCollector(this.this$0, continuation);
        // The scope is kept on the new instance because each launchIn below needs it as the parent
        // for its job.
        viewModelFlowCollector.scope = obj;
        return viewModelFlowCollector;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ViewModelFlowCollector) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        FormUtils.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // Handlers are built with a null continuation and act as templates: on every emitted
        // value, onEach calls invoke, which uses create to make a fresh instance carrying that
        // value.
        FlowKt.launchIn(FlowKt.onEach(((ScreenViewModel) this.this$0.viewModel.getValue()).initializeProgressFlow, new InitializeProgressHandler(this.this$0, null)), coroutineScope);
        // Each flow is collected in its own job, so the order of these lines does not decide the
        // order in which events from different flows are handled.
        FlowKt.launchIn(FlowKt.onEach(((ScreenViewModel) this.this$0.viewModel.getValue()).renderTriggerFlow, new RenderTriggerHandler(this.this$0, null)), coroutineScope);
        FlowKt.launchIn(FlowKt.onEach(((ScreenViewModel) this.this$0.viewModel.getValue()).screenSegmentFlow, new ScreenSegmentHandler(this.this$0, null)), coroutineScope);
        FlowKt.launchIn(FlowKt.onEach(((ScreenViewModel) this.this$0.viewModel.getValue()).errorToastFlow, new ErrorToastHandler(this.this$0, null)), coroutineScope);
        FlowKt.launchIn(FlowKt.onEach(((ScreenViewModel) this.this$0.viewModel.getValue()).navigationFlow, new NavigationActionHandler(this.this$0, null)), coroutineScope);
        FlowKt.launchIn(FlowKt.onEach(((ScreenViewModel) this.this$0.viewModel.getValue()).passOnFlow, new PassOnActionHandler(this.this$0, null)), coroutineScope);
        FlowKt.launchIn(FlowKt.onEach(((ScreenViewModel) this.this$0.viewModel.getValue()).uiStateFlow, new UiStateHandler(this.this$0, null)), coroutineScope);
        // The permission request flow is read and a handler created, but it is not collected here.
        EmptyMarker2 permissionRequestFlow = ((ScreenViewModel) this.this$0.viewModel.getValue()).permissionRequestFlow;
        new ActionEventHandler(this.this$0, null);
        FlowKt.launchIn(FlowKt.onEach(((ScreenViewModel) this.this$0.viewModel.getValue()).fragmentEventFlow, new FragmentResultHandler2(this.this$0, null)), coroutineScope);
        FlowKt.launchIn(FlowKt.onEach(((ScreenViewModel) this.this$0.viewModel.getValue()).listAdapterUpdateFlow, new ListAdapterUpdateHandler(this.this$0, null)), coroutineScope);
        FlowKt.launchIn(FlowKt.onEach(((ScreenViewModel) this.this$0.viewModel.getValue()).hapticFeedbackFlow, new HapticFeedbackHandler(this.this$0, null)), coroutineScope);
        FlowKt.launchIn(FlowKt.onEach(((ScreenViewModel) this.this$0.viewModel.getValue()).focusDirectionFlow, new FocusDirectionHandler(this.this$0, null)), coroutineScope);
        return Unit.INSTANCE;
    }
}
