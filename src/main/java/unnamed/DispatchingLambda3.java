/*
 * Runs one of thirty behaviors picked by selector, casting the two stored arguments to the types
 * that behavior needs. Cases cover AI app-creation screens (opening the created app, removing a
 * suggestion, starting generation), counters and list arithmetic, chat and dialog callbacks, an
 * accessibility bounds refresh after selection changes, listener removal, text mutation and
 * coroutine launches. The object keeps no state of its own beyond its three final fields; cases
 * change only the objects they are handed. Most cases return UnitResult.INSTANCE, while others
 * return counts, Booleans, text or a rect. Arguments of the wrong type for the selector fail with
 * ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.zoho.creator.a.sectionlist.ApplicationSplashScreen;
import com.zoho.creator.a.appcreation.ai.AIAppCreationActivity;
import com.zoho.creator.chatagent.R;
import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.alertdialog.AlertDialogCallbackHolder;
import com.zoho.creator.ui.base.zcmodelsession.ZCAppSessionManagement;

import java.util.ArrayList;
import java.util.List;

public final class DispatchingLambda3 implements NoArgFunction {
    /**
     * Chooses the case; any value outside 0 to 28 reaches the default draw branch.
     */
    public final int selector;
    public final Object firstArg;
    public final Object secondArg;

    public DispatchingLambda3(int selector, Object firstArg, Object secondArg) {
        this.selector = selector;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final Object invoke() {
        int selector = this.selector;
        // Loop counter for case 25; rect stays null unless case 28 builds one.
        int index = 0;
        AnimationValue rect = null;
        switch (selector) {
            case 0: {
                // Opens the generated app: builds AppDetails from the draft, registers a session
                // for it and starts the splash screen with that session's id.
                ComposeContentHolder handler = (ComposeContentHolder) firstArg;
                AppDraft draft = (AppDraft) secondArg;
                ShowSheetFactory factory = (ShowSheetFactory) handler;
                factory.getClass();
                draft.getClass();
                AIAppCreationActivity activity;
                Intent intent = new Intent(activity = factory.activity, ApplicationSplashScreen.class);
                // A null viewModel ends the case through throwUninitializedProperty before
                // anything is started.
                if (activity.viewModel == null) {
                    MediaUtils2.throwUninitializedProperty("viewModel");
                    throw null;
                }

                AppDetails appDetails = new AppDetails(draft.appId, draft.shortName, draft.appName, false, null);
                appDetails.appType = draft.appType;
                appDetails.locale = draft.locale;
                appDetails.displayName = draft.displayName;
                appDetails.displayColor = draft.displayColor;
                appDetails.versionCode = draft.versionCode;

                // Only the session id travels in the intent; the app details are handed to the
                // session manager.
                String sessionId = ZCAppSessionManagement.Companion.createSession(appDetails).sessionId;
                intent.putExtra("ZC_APP_SESSION_ID", sessionId);
                // Passes on the caller's FROM_APP_LISTING flag, defaulting to false when absent.
                intent.putExtra("FROM_APP_LISTING", activity.getIntent().getBooleanExtra("FROM_APP_LISTING", false));

                activity.startActivity(intent);
                // Finishing right after starting removes the creation screen, so back does not
                // return to it.
                activity.finish();
                return UnitResult.INSTANCE;
            }
            case 1: {
                // Removes one suggestion string from the view model's items by publishing a
                // changed copy rather than editing the current list.
                ComposeContentHolder handler = (ComposeContentHolder) firstArg;
                String item = (String) secondArg;
                ShowSheetFactory factory = (ShowSheetFactory) handler;
                factory.getClass();
                item.getClass();
                AIAppCreationActivity activity = factory.activity;
                AiAppCreationViewModel viewModel = activity.viewModel;
                if (viewModel == null) {
                    MediaUtils2.throwUninitializedProperty("viewModel");
                    throw null;
                }
                List list = (List) viewModel.items.currentValue();
                List list1;
                if (list != null) {
                    // The copy leaves the current list untouched; remove drops only the first
                    // equal string and does nothing if it is absent.
                    list1 = new ArrayList<>(list);
                } else {
                    list1 = null;
                }
                if (list1 != null) {
                    list1.remove(item);
                }
                AiAppCreationViewModel viewModel1 = activity.viewModel;
                if (viewModel1 == null) {
                    MediaUtils2.throwUninitializedProperty("viewModel");
                    throw null;
                }
                // A null current list is published as null again.
                viewModel1.items.updateValue(list1);
                return UnitResult.INSTANCE;
            }
            case 2: {
                // Starts generation: snapshots the prompt (empty if unset) and the items into a
                // request, launches the workspace load in the view model's scope, then navigates
                // to the use-case listing without waiting for it.
                AiAppCreationViewModel viewModel = (AiAppCreationViewModel) firstArg;
                RouteNavigator callback = (RouteNavigator) secondArg;
                String prompt;
                CallbackWrapper wrapper = new CallbackWrapper(2, (prompt = (String) viewModel.prompt.currentValue()) == null ? "" : prompt, (List) viewModel.items.currentValue());
                CoroutineLauncher.launch(ViewModelScope.of(viewModel), null, null, new WorkspaceLoadCoroutine(viewModel, wrapper, null, 1), 3);
                RouteNavigator.navigate(callback, UserCaseListingScreen.INSTANCE);
                return UnitResult.INSTANCE;
            }
            case 3: {
                // Sets the state to true whenever the list does not hold exactly one entry, empty
                // included; this case never sets it back to false.
                ChoiceList list = (ChoiceList) firstArg;
                ObservableState state = (ObservableState) secondArg;
                UnitResult result = UnitResult.INSTANCE;
                if (list.size() != 1) {
                    state.setValue(Boolean.TRUE);
                }
                return result;
            }
            case 4: {
                // Forwards the string with a fixed first argument of 1.
                TwoArgFunction function = (TwoArgFunction) firstArg;
                String item = (String) secondArg;
                function.invoke(1, item);
                return UnitResult.INSTANCE;
            }
            case 5: {
                // Count difference, e.g. 7 listed items and a count of 3 return 4; the result can
                // be negative.
                List list = (ArrayList) firstArg;
                Counter4 counter = (Counter4) secondArg;
                return list.size() - counter.count();
            }
            case 6: {
                // When the lazy value is positive, reports one less than the count but not below
                // zero, e.g. count 5 gives 4 and count 0 gives 0; otherwise the count is returned
                // unchanged.
                ValueHolder3 lazy = (ValueHolder3) firstArg;
                Counter4 counter = (Counter4) secondArg;
                return ((Number) lazy.getValue()).intValue() > 0 ? Math.max(counter.count() - 1, 0) : counter.count();
            }
            case 7: {
                // List size minus the lazy integer, e.g. 10 items and 3 give 7.
                List list = (ArrayList) firstArg;
                ValueHolder3 lazy = (ValueHolder3) secondArg;
                return list.size() - ((Number) lazy.getValue()).intValue();
            }
            case 8: {
                ChatScreenContent content = (ChatScreenContent) firstArg;
                long id = ((MessageItem) secondArg).id;
                // Drops this message's id from the parent's id collection.
                content.parent.messageIds.remove(Long.valueOf(id));
                return UnitResult.INSTANCE;
            }
            // Cases 9, 12, 13 and 18 only forward the second argument to the first.
            case 9:
                ((UnaryFunction) firstArg).invoke((ActionEvent) secondArg);
                return UnitResult.INSTANCE;
            case 10: {
                CounterHolder holder = (CounterHolder) firstArg;
                AboutFragment fragment = (AboutFragment) secondArg;
                // Counts taps; the tenth resets the counter to zero, calls onTapThresholdReached
                // and sets the activity result to -1, so the next ten taps start a fresh run.
                if (++holder.count == 10) {
                    holder.count = 0;
                    ZCBaseUtilKt utilKt = ZCBaseUtilKt.INSTANCE;
                    Context context = fragment.appContext;
                    if (context == null) {
                        MediaUtils2.throwUninitializedProperty("mContext");
                        throw null;
                    }
                    ZCBaseUtilKt.onTapThresholdReached(context);
                    Activity activity = fragment.hostActivity;
                    if (activity == null) {
                        MediaUtils2.throwUninitializedProperty("mActivity");
                        throw null;
                    }
                    activity.setResult(-1);
                }
                return UnitResult.INSTANCE;
            }
            case 11: {
                AiChatBaseFragment fragment = (AiChatBaseFragment) firstArg;
                String text = (String) secondArg;
                ChatAgentViewModel viewModel = fragment.getViewModel();
                // The progress and network-error layouts are set on the properties before either
                // coroutine receives them.
                AsyncProperties properties = new AsyncProperties(viewModel);
                properties.progressBarLayoutId = R.id.relativelayout_progressbar;
                properties.networkErrorLayoutId = R.id.networkerrorlayout;
                UnitResult result = UnitResult.INSTANCE;
                // With text, loads and applies that text; with null, loads the conversation list
                // instead.
                if (text != null) {
                    ChatAgentViewModel viewModel2 = fragment.getViewModel();
                    CoroutineLauncher.launch(ViewModelScope.of(viewModel2), null, null, new LoadAndApplyCoroutine(viewModel2, properties, text, null), 3);
                } else {
                    ChatAgentViewModel viewModel2 = fragment.getViewModel();
                    CoroutineLauncher.launch(ViewModelScope.of(viewModel2), null, null, new LoadConversationsAction(viewModel2, properties, null), 3);
                }
                return result;
            }
            case 12:
                ((ActionLambda4) firstArg).invoke((ActionTarget) secondArg);
                return UnitResult.INSTANCE;
            case 13:
                ((UnaryFunction) firstArg).invoke((Pair3) secondArg);
                return UnitResult.INSTANCE;
            case 14: {
                AlertDialogCallbackHolder holder = (AlertDialogCallbackHolder) firstArg;
                // A callback held in the state wins; only when it is null does the holder's
                // dismiss callback run, and if both are null nothing happens.
                NoArgFunction callback = (NoArgFunction) ((ObservableState) secondArg).getValue();
                if (callback != null) {
                    callback.invoke();
                } else {
                    NoArgFunction dismissCallback = holder.dismissCallback;
                    if (dismissCallback != null) {
                        dismissCallback.invoke();
                    }
                }
                return UnitResult.INSTANCE;
            }
            case 15:
                // Returns the view's key-event result unchanged.
                return AndroidComposeViewHolder.handleKeyEvent((AndroidComposeViewHolder) firstArg, (KeyEvent) secondArg);
            case 16: {
                // After a selection's start or end moves, compares each provider's current value
                // with the last recorded time and, on any change, re-bounds the focused and
                // accessibility-focused entries, invalidates the view, queues the providers for
                // the item's node and reports a layout change.
                SelectableItem item = (SelectableItem) firstArg;
                LayoutHost host = (LayoutHost) secondArg;
                FloatProvider startProvider = item.startPosition;
                FloatProvider endProvider = item.endPosition;
                Float startValue = item.startTime;
                Float endValue = item.endTime;
                // A missing provider or missing previous value counts as no change, e.g. a first
                // run with startTime null gives a delta of 0.
                float startDelta = startProvider != null && startValue != null ? ((Number) startProvider.supplier.invoke()).floatValue() - startValue.floatValue() : 0.0f;
                float endDelta = endProvider != null && endValue != null ? ((Number) endProvider.supplier.invoke()).floatValue() - endValue.floatValue() : 0.0f;
                if (startDelta != 0.0f || endDelta != 0.0f) {
                    int virtualId = host.toVirtualId(item.index);
                    ResolvedEntry startEntry = (ResolvedEntry) host.currentEntries().get(host.focusedId);
                    if (startEntry != null) {
                        // An IllegalStateException while taking bounds is swallowed, so the other
                        // entry and the invalidate still run.
                        try {
                            FocusInfo startChannel = host.focusedInfo;
                            if (startChannel != null) {
                                startChannel.setBounds(host.boundsOf(startEntry));
                            }
                        } catch (IllegalStateException ignored) {}
                    }
                    ResolvedEntry endEntry = (ResolvedEntry) host.currentEntries().get(host.accessibilityFocusedId);
                    if (endEntry != null) {
                        try {
                            FocusInfo endChannel = host.accessibilityFocusedInfo;
                            if (endChannel != null) {
                                endChannel.setBounds(host.boundsOf(endEntry));
                            }
                        } catch (IllegalStateException ignored) {}
                    }
                    host.view.invalidate();
                    ResolvedEntry entry = (ResolvedEntry) host.currentEntries().get(virtualId);
                    if (entry != null) {
                        SemanticsItem node = entry.entry;
                        if (node != null) {
                            LayoutElement layoutNode = node.layoutElement;
                            if (layoutNode != null) {
                                if (startProvider != null) {
                                    host.pendingStartRanges.put(virtualId, startProvider);
                                }
                                if (endProvider != null) {
                                    host.pendingEndRanges.put(virtualId, endProvider);
                                }
                                host.notifyLayoutChanged(layoutNode);
                            }
                        }
                    }
                }
                // Providers are read again after the comparison, so the next call measures change
                // from these values.
                if (startProvider != null) {
                    item.startTime = (Float) startProvider.supplier.invoke();
                }
                if (endProvider != null) {
                    item.endTime = (Float) endProvider.supplier.invoke();
                }
                return UnitResult.INSTANCE;
            }
            // Stores the provider's result in the holder.
            case 17:
                ((ResultHolder2) firstArg).value = ((NoArgFunction) secondArg).invoke();
                return UnitResult.INSTANCE;
            case 18:
                ((ActionDispatcher) firstArg).dispatch(secondArg);
                return UnitResult.INSTANCE;
            case 19: {
                // Stops the recorder with true before dismissing the sheet.
                AudioRecorderHelper helper = (AudioRecorderHelper) firstArg;
                AudioRecordBottomSheetFragment fragment = (AudioRecordBottomSheetFragment) secondArg;
                helper.stop(true);
                fragment.dismiss();
                return UnitResult.INSTANCE;
            }
            case 20: {
                FormItem item = (FormItem) firstArg;
                UiElement element = (UiElement) secondArg;
                // Sends an AuthEvent built from the element and its data.
                item.send(new AuthEvent(element, element.data));
                return UnitResult.INSTANCE;
            }
            // Replaces the slot's callback; a null second argument clears it.
            case 21:
                ((CallbackSlot) firstArg).callback = (NoArgFunction) secondArg;
                return UnitResult.INSTANCE;
            case 22: {
                ContentPainterNode node = (ContentPainterNode) firstArg;
                RenderScope scope = (RenderScope) secondArg;
                // Resolves a painter from the current size, layout direction and scope and keeps
                // it as pending.
                node.pendingPainter = node.resolver.resolve(scope.context.size(), scope.getLayoutDirection(), scope);
                return UnitResult.INSTANCE;
            }
            case 23: {
                ListenerOwner owner = (ListenerOwner) firstArg;
                Listener listener = (Listener) secondArg;
                ListenerSet set = owner.listeners;
                set.getClass();
                // Removal and the empty check share the set's lock, so onEmpty runs only when this
                // removal empties the set; an absent listener changes nothing.
                synchronized (set.lock) {
                    if (set.entries.remove(listener) && set.entries.isEmpty()) {
                        set.onEmpty();
                    }
                }
                return UnitResult.INSTANCE;
            }
            case 24: {
                Event event = (Event) firstArg;
                ObservableState state = (ObservableState) secondArg;
                // Writes the state only when the range or payload differs; the current value must
                // be a non-null Event.
                if (!SelectionRange.areEqual(event.range, ((Event) state.getValue()).range) || !MediaUtils2.areEqual(event.payload, ((Event) state.getValue()).payload)) {
                    state.setValue(event);
                }
                return UnitResult.INSTANCE;
            }
            case 25: {
                // Applies each mutator in order to a builder over the cached text, stores the
                // result back and returns it, falling back to the passed text when state or the
                // result is null.
                BuilderState state = (BuilderState) firstArg;
                StyledText text = (StyledText) secondArg;
                if (state != null) {
                    ChoiceList mutators = state.mutators;
                    boolean empty = mutators.isEmpty();
                    StyledText result = state.text;
                    if (!empty) {
                        StyledTextBuilder builder = new StyledTextBuilder(result);
                        int size = mutators.size();
                        for (; index < size; index++) {
                            ((UnaryFunction) mutators.get(index)).invoke(builder);
                        }
                        result = builder.text;
                    }
                    state.text = result;
                    if (result != null) {
                        text = result;
                    }
                }
                return text;
            }
            case 26: {
                CoroutineScope2 scope = (CoroutineScope2) firstArg;
                DispatchMode mode = (DispatchMode) secondArg;
                // Launches the dispatch job and returns true without waiting for it.
                CoroutineLauncher.launch(scope, null, null, new DispatchJob(mode, null, 0), 3);
                return Boolean.TRUE;
            }
            case 27: {
                FlowConfig config = (FlowConfig) firstArg;
                CoroutineScope2 scope = (CoroutineScope2) secondArg;
                // The move is launched only when confirmChange accepts the partially expanded
                // position; true is returned either way.
                if ((Boolean) config.confirmChange.invoke(SheetPosition.PartiallyExpanded)) {
                    CoroutineLauncher.launch(scope, null, null, new SwitchedSuspendLambda(config, null, 8), 3);
                }
                return Boolean.TRUE;
            }
            case 28: {
                // Prefers the provider's rect; otherwise builds one from 0L and the transform's
                // dimensions, or returns null when the transform's node is detached.
                NoArgFunction provider = (NoArgFunction) firstArg;
                Transform transform = (Transform) secondArg;
                if (provider != null) {
                    AnimationValue value = (AnimationValue) provider.invoke();
                    if (value != null) {
                        return value;
                    }
                }
                if (!transform.node().attached) {
                    transform = null;
                }
                if (transform != null) {
                    rect = FloatRounding.rect(0L, ListUtils5.toSize(transform.dimensions));
                }
                return rect;
            }
            default: {
                // Any other selector runs the node's draw callback with the density delegate.
                PainterNode node = (PainterNode) firstArg;
                DensityDelegate delegate = (DensityDelegate) secondArg;
                node.drawCallback.invoke(delegate);
                return UnitResult.INSTANCE;
            }
        }
    }
}
