/*
 * Implements a two-argument function whose invoke runs one of several unrelated behaviours chosen
 * by variant, and treats the stored receiver as a different type in each. Variants 0 and 1 react
 * to a ScopeState flipping between active and inactive by pinning or unpinning an item; variant 1
 * also drives focus listeners, bounds observers and focus interactions. Variant 2 chooses one
 * queued FilterOption and carries it out on a CommandQueueProcessor, possibly returning a
 * suspension marker. Variant 3 records an optional-nullable flag, 4 and 5 open screens or a delete
 * confirmation from an OfflineFormActivity, 6 and 7 forward to ColorUtils.runInTransaction, and
 * the rest compare ListenerRequests with a TypeChecker.
 */
package unnamed;

import android.content.Intent;

import com.zoho.creator.app.ListViewModelHelperImplForOfflineEntries;
import com.zoho.creator.app.R;
import com.zoho.creator.a.dashboard.OfflineFormActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil;
import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.base.zcmodelsession.android.viewmodels.ZCComponentContainerViewModel;
import com.zoho.creator.ui.report.base.ReportUtils;
import com.zoho.creator.ui.report.base.detailview.DetailViewListActivity;

import java.util.List;
import java.util.Map;

public final class FormActionFunction extends FunctionReference2 implements TwoArgFunction {
    /**
     * Selects the branch of invoke. It is fixed at construction, so an instance always behaves as
     * one of the ten cases below.
     */
    public final int variant;

    /**
     * Passes everything to FunctionReference2, but in that class's order (arity, flags, owner,
     * receiver, name, signature). The receiver stored there is what each branch of invoke casts to
     * its own type.
     */
    public FormActionFunction(int arity, Object receiver, Class owner, String name, String signature, int flags, int variant) {
        super(arity, flags, owner, receiver, name, signature);
        this.variant = variant;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Each case casts p1, p2 and this.receiver without checks, so pairing a variant with the
        // wrong argument or receiver types ends in ClassCastException. Values of 9 and above, and
        // negative values, all reach the default branch.
        switch(this.variant) {
            case 0: {
                ScopeState previous = (ScopeState) p1;
                ScopeState current = (ScopeState) p2;
                ActiveStateNode node = (ActiveStateNode) this.receiver;
                // Nothing happens while the node is detached, or when previous and current report
                // the same isActive. Only a real flip between active and inactive pins or unpins.
                if (node.isAttached) {
                    boolean active = current.isActive();
                    if (active != previous.isActive()) {
                        if (active) {
                            ResultHolder2 itemRef = new ResultHolder2(0);
                            // DispatchTask(26, itemRef, node) runs under runObserving and leaves
                            // its result in itemRef.value. That item is pinned before it is
                            // stored, so pinnedItem holds either a pinned item or null.
                            InsertionAdapterBase.runObserving(node, new DispatchTask(26, itemRef, node));
                            RefCountedItem item = (RefCountedItem) itemRef.value;
                            if (item != null) {
                                item.pin();
                            } else {
                                item = null;
                            }
                            node.pinnedItem = item;
                        } else {
                            // Undoes the pin from the active branch: the stored item is unpinned
                            // once and the field is cleared, so no later pass can unpin it again.
                            // Example: inactive to active pins item A; active to inactive unpins A
                            // and leaves null.
                            RefCountedItem pinned = node.pinnedItem;
                            if (pinned != null) {
                                pinned.unpin();
                            }
                            node.pinnedItem = null;
                        }
                    }
                }
                return UnitValue.INSTANCE;
            }
            case 1: {
                // This key is passed to notifyObservers both when visibility is gained and when it
                // is lost.
                final OfflineFormUtils boundsKey = FocusNodeKeys.boundsKey;
                ScopeState previous = (ScopeState) p1;
                ScopeState current = (ScopeState) p2;
                final FocusTrackingNode node = (FocusTrackingNode) this.receiver;
                if (node.isAttached) {
                    boolean visible = current.isActive();
                    if (visible != previous.isActive()) {
                        // The focus listener hears the new state before any pinning, bounds
                        // notification or interaction event happens.
                        UnaryFunction listener = node.onFocusChanged;
                        if (listener != null) {
                            listener.invoke(visible);
                        }

                        if (visible) {
                            hli.S(node.getCoroutineScope(), null, StartMode.UNDISPATCHED, new CoroutineLambda2(node, null, 4), 1);
                            final ResultHolder2 itemRef = new ResultHolder2(0);
                            // Same pin sequence as variant 0, but with DispatchTask kind 28.
                            InsertionAdapterBase.runObserving(node, new DispatchTask(28, itemRef, node));
                            RefCountedItem item = (RefCountedItem) itemRef.value;
                            if (item != null) {
                                item.pin();
                            } else {
                                item = null;
                            }

                            node.pinnedItem = item;
                            Transform boundsObserver = node.boundsObserver;
                            // On becoming visible, observers are notified only when a
                            // boundsObserver exists and both its node and this node are attached.
                            // On losing visibility, only this node's attachment is checked and
                            // boundsObserver is not consulted.
                            if (boundsObserver != null && boundsObserver.getNode().isAttached && node.isAttached) {
                                ComposableGroupQ.notifyObservers(node, boundsKey);
                            }
                        } else {
                            RefCountedItem pinned = node.pinnedItem;
                            if (pinned != null) {
                                pinned.unpin();
                            }
                            node.pinnedItem = null;
                            if (node.isAttached) {
                                ComposableGroupQ.notifyObservers(node, boundsKey);
                            }
                        }

                        // Runs in both directions, after the pin state and the bounds notification
                        // are settled.
                        CoroutineUtils.invalidateNode(node);
                        InteractionTracker tracker = node.interactionTracker;
                        if (tracker != null) {
                            // Keeps FocusStart and FocusEnd paired. On gaining visibility, a
                            // leftover pendingFocus is ended before a new FocusStart is emitted
                            // and remembered; on losing it, the pending one is ended and cleared.
                            // With no tracker, pendingFocus is left unchanged.
                            FocusStart pendingFocus = node.pendingFocus;
                            if (visible) {
                                if (pendingFocus != null) {
                                    node.emitInteraction(tracker, new FocusEnd(pendingFocus));
                                    node.pendingFocus = null;
                                }

                                FocusStart focus = new FocusStart();
                                node.emitInteraction(tracker, focus);
                                node.pendingFocus = focus;
                            } else if (pendingFocus != null) {
                                node.emitInteraction(tracker, new FocusEnd(pendingFocus));
                                node.pendingFocus = null;
                            }
                        }
                    }
                }

                return UnitValue.INSTANCE;
            }
            case 2: {

                // p1 is the mutable queue of FilterOption entries. This branch picks one index,
                // carries out that entry, usually removes it together with the entries it
                // supersedes, and returns either unit or a suspension marker.
                List params = (List) p1;
                av3 continuation = (av3) p2;
                CommandQueueProcessor self = (CommandQueueProcessor) this.receiver;

                FilterMode favorites = FilterMode.FAVORITES;
                FilterMode none = FilterMode.NONE;
                UnitValue unit = UnitValue.INSTANCE;
                FilterMode all = FilterMode.ALL;
                FilterMode recent = FilterMode.RECENT;

                int index;
                found: {
                    // A single entry is taken directly. An empty list falls through both searches
                    // to index 0, so params.get then throws; callers must pass at least one entry.
                    if (params.size() == 1) {
                        index = 0;
                    } else {
                        index = params.size() - 1;
                        if (index >= 0) {
                            int rootId = -1;
                            while (true) {
                                int previousIndex = index - 1;
                                FilterOption option = (FilterOption) params.get(index);
                                // The first search walks from the end. The last entry equal to
                                // ALL, NONE, RECENT or FAVORITES wins at once; otherwise the last
                                // SuspendingOption seen is kept. Example: [Request, ALL,
                                // Suspending, RECENT] picks 3, and [Request, Suspending,
                                // DualMapHolder] picks 1.
                                if (MediaUtils2.areEqual(option, all)
                                        || MediaUtils2.areEqual(option, none)
                                        || MediaUtils2.areEqual(option, recent)
                                        || MediaUtils2.areEqual(option, favorites)) {
                                    break found;
                                }
                                // rootId is set only once, at the first SuspendingOption met while
                                // walking backwards, which is the last one in the list.
                                if (option instanceof SuspendingOption && rootId < 0) {
                                    rootId = index;
                                }
                                if (previousIndex < 0) {
                                    index = rootId;
                                    break;
                                }
                                index = previousIndex;
                            }
                        } else {
                            index = -1;
                        }
                        // Reached only when the list holds no sentinel mode and no
                        // SuspendingOption.
                        if (index < 0) {
                            int size = params.size();
                            int lastUpdate = -1;
                            index = -1;
                            int position = 0;
                            // Prefer the last parameter update, then the last adapter entry
                            scan: while (true) {
                                // The forward scan covers only the leading run of DualMapHolder,
                                // AbstractAdapter and TriggerOption entries; the first entry of
                                // any other type ends it. Example: [Trigger, DualMapHolder,
                                // Request, DualMapHolder] stops at position 2 with lastUpdate 1,
                                // so index 1 is chosen.
                                if (position < size) {
                                    FilterOption option = (FilterOption) params.get(position);
                                    if (option instanceof DualMapHolder) {
                                        lastUpdate = position;
                                        position++;
                                        continue;
                                    }
                                    if (option instanceof AbstractAdapter) {
                                        index = position;
                                        position++;
                                        continue;
                                    }
                                    if (option instanceof TriggerOption) {
                                        position++;
                                        continue;
                                    }
                                }
                                if (lastUpdate >= 0) {
                                    index = lastUpdate;
                                    break;
                                }
                                if (index >= 0) {
                                    break;
                                }
                                // Without a leading update or adapter, a running active request
                                // makes the first RequestOption or MapBackedImpl anywhere in the
                                // list the choice. If there is none, the loop leaves index equal
                                // to count, which is reset just below.
                                if (self.activeRequest != null && self.status.isRunning()) {
                                    int count = params.size();
                                    for (index = 0; index < count; index++) {
                                        FilterOption option = (FilterOption) params.get(index);
                                        if (option instanceof RequestOption || option instanceof MapBackedImpl) {
                                            break scan;
                                        }
                                    }
                                }
                                int count = params.size();
                                index = -1;
                                // Last resort: the last entry of the run of TriggerOptions at the
                                // start of the list, or index 0 when the list does not begin with
                                // a trigger.
                                for (int trigger = 0; trigger < count && (FilterOption) params.get(trigger) instanceof TriggerOption; trigger++) {
                                    index = trigger;
                                }
                                if (index >= 0) {
                                    break;
                                }
                                index = 0;
                                break;
                            }
                        }
                    }
                }

                final FilterOption item = (FilterOption) params.get(index);
                Object result;
                // NONE carries no work, so the entry is only dropped.
                if (MediaUtils2.areEqual(item, none)) {
                    params.remove(index);
                } else if (MediaUtils2.areEqual(item, favorites)) {
                    // FAVORITES hands the whole list to flush. A COROUTINE_SUSPENDED result is
                    // passed straight back so the caller suspends; any other result is replaced by
                    // unit.
                    result = self.flush(params, continuation);
                    if (result == SuspendMarker.COROUTINE_SUSPENDED) {
                        return result;
                    }
                } else if (MediaUtils2.areEqual(item, all)) {
                    // ALL stops the processor, if there is one, and clears the active request
                    // before removing older entries.
                    AnnotationRequest processor = self.processor;
                    if (processor != null) {
                        processor.stop();
                    }
                    self.activeRequest = null;
                    params.remove(index);
                    // Sweeps the entries before the removed ALL. RECENT, ALL, TriggerOption,
                    // MapBackedImpl and RequestOption entries are removed, and each
                    // RequestOption's request is cancelled first; other entries stay. index drops
                    // with each removal, so the loop bound follows the shrinking prefix. Example:
                    // [Request r, Suspending, ALL] cancels r and leaves [Suspending].
                    int position = 0;
                    while (position < index) {
                        FilterOption entry = (FilterOption) params.get(position);
                        if (!MediaUtils2.areEqual(entry, recent) && !MediaUtils2.areEqual(entry, all) && !(entry instanceof TriggerOption) && !(entry instanceof MapBackedImpl)) {
                            if (!(entry instanceof RequestOption)) {
                                position++;
                                continue;
                            }
                            self.cancel(((RequestOption) entry).request);
                        }
                        params.remove(position);
                        index--;
                    }
                } else if (MediaUtils2.areEqual(item, recent)) {
                    // RECENT aborts captures on the processor's pipeline while holding
                    // pipeline.lock. sequenceProcessor must be a CaptureSequenceProcessor, or the
                    // cast throws.
                    AnnotationRequest processor = self.processor;
                    if (processor != null) {
                        CaptureSequenceProcessor pipeline = (CaptureSequenceProcessor) processor.sequenceProcessor;
                        synchronized (pipeline.lock) {
                            pipeline.toString();
                            pipeline.controller.abortCaptures();
                        }
                    }
                    self.activeRequest = null;
                    params.remove(index);
                    // Only earlier RECENT and TriggerOption entries are removed here, a narrower
                    // sweep than the one for ALL.
                    int position = 0;
                    while (position < index) {
                        FilterOption entry = (FilterOption) params.get(position);
                        if (!MediaUtils2.areEqual(entry, recent) && !(entry instanceof TriggerOption)) {
                            position++;
                            continue;
                        }
                        params.remove(position);
                        index--;
                    }
                } else if (item instanceof SuspendingOption) {
                    // Follows the same suspension rule as FAVORITES.
                    result = self.runSuspending(params, index, (SuspendingOption) item, continuation);
                    if (result == SuspendMarker.COROUTINE_SUSPENDED) {
                        return result;
                    }
                } else if (item instanceof RequestOption) {
                    // The list, the index and the entry go to submit with the flag set to true;
                    // this branch removes nothing itself.
                    self.submit(params, index, (RequestOption) item, true);
                } else if (item instanceof MapBackedImpl) {
                    self.apply(params, index, (MapBackedImpl) item);
                } else if (item instanceof DualMapHolder) {
                    // Parameter update: the template and the extra parameters are kept.
                    // mergedParameters receives the extra entries added before baseParameters, or
                    // baseParameters unchanged when extra is empty.
                    DualMapHolder update = (DualMapHolder) item;
                    Map merged = self.baseParameters;
                    self.template = update.template;
                    Map extra = update.parameters;
                    self.extraParameters = extra;
                    if (!extra.isEmpty()) {
                        ParameterMapBuilder builder = new ParameterMapBuilder();
                        builder.putAll(extra);
                        // getClass throws NullPointerException if baseParameters is null, before
                        // the builder sees it.
                        merged.getClass();
                        builder.putAll(merged);
                        merged = builder.build();
                    }
                    self.mergedParameters = merged;
                    params.remove(index);
                    // Earlier DualMapHolder entries are dropped because this newer update replaces
                    // them. updateParameters runs only after all fields are set.
                    int position = 0;
                    while (position < index) {
                        if ((FilterOption) params.get(position) instanceof DualMapHolder) {
                            params.remove(position);
                            index--;
                            continue;
                        }
                        position++;
                    }
                    self.updateParameters();
                } else {
                    if (item instanceof AbstractAdapter) {
                        throw null;
                    }
                    // A TriggerOption goes to trigger with the flag set to true; any type not
                    // handled above goes to UnexpectedCase.raise.
                    if (!(item instanceof TriggerOption)) {
                        UnexpectedCase.raise();
                        return null;
                    }
                    self.trigger(index, params, true);
                }

                result = unit;
                return result;
            }


            case 3: {
                final tce descriptor = (tce)p1;

                final int index = ((Number)p2).intValue();
                OptionalElementTracker tracker = (OptionalElementTracker)this.receiver;
                boolean optionalNullable = false;
                // optionalNullable is true only when descriptor.i(index) is false and
                // descriptor.g(index).b() is true. The value is both stored on the tracker and
                // returned.
                if (!descriptor.i(index) && descriptor.g(index).b()) {
                    optionalNullable = true;
                }
                tracker.optionalNullable = optionalNullable;

                return optionalNullable;
            }
            case 4: {
                final int position = ((Number)p1).intValue();
                final FieldInfo entry = (FieldInfo)p2;
                OfflineFormActivity activity = (OfflineFormActivity)this.receiver;

                OfflineEntriesViewModel viewModel = activity.viewModel2;
                // An unset viewModel raises an uninitialized-property error instead of continuing.
                if (viewModel == null) {
                    MediaUtils2.throwUninitializedProperty("viewModel");
                    throw null;
                }

                OfflineFormState data;
                // With a pending request, the form opens only when the current Resource carries
                // OfflineFormState data; a null resource or null data makes the tap do nothing.
                if (viewModel.hasPendingRequest) {
                    Resource result = (Resource) viewModel.resultFlow.getCurrent();
                    if (result != null) {
                        data = (OfflineFormState)result.data;
                    } else {
                        data = null;
                    }

                    if (data != null) {
                        data = (OfflineFormState)result.data;
                        if (data != null) {
                            // Request code 1 here and request code 2 below come back in
                            // onActivityResult, so the activity can tell the form launch from the
                            // detail-list launch.
                            activity.startActivityForResult(activity.buildFormIntent(data.form, entry), 1);
                        }
                    }
                } else {
                    // Without a pending request, the detail list opens on the offline unsynced
                    // entries at the tapped position. applyExtras adds the activity's own extras
                    // before the launch.
                    Intent intent = new Intent(activity, DetailViewListActivity.class);
                    intent.putExtra("LIST_VIEW_MODEL_HELPER", ListViewModelHelperImplForOfflineEntries.class.getName());
                    intent.putExtra("OFFLINE_ENTRIES", true);
                    intent.putExtra("IS_OFFLINE_ENTRIES_UNSYNCED", true);
                    intent.putExtra("FROM", "VIEW");
                    intent.putExtra("POSITION", position);
                    activity.applyExtras(intent);
                    activity.startActivityForResult(intent, 2);
                }

                return UnitValue.INSTANCE;
            }
            case 5: {
                FieldInfo entry = (FieldInfo)p1;
                final a27 callback = (a27)p2;
                OfflineFormActivity activity = (OfflineFormActivity)this.receiver;

                ZCComponentContainerViewModel containerViewModel = activity.viewModel2;
                if (containerViewModel == null) {
                    MediaUtils2.throwUninitializedProperty("viewModel");
                    throw null;
                }

                ComponentModelHolder holder = (ComponentModelHolder)containerViewModel.getComponentUIModelHolder();
                // A missing component holder yields a null report for the localized message
                // lookup.
                Report report = holder != null ? holder.report : (Report) null;

                // The same l6d instance goes to both the dismiss handler and the button click
                // listener, so the two share its state.
                final l6d yesClicked = new l6d(0);
                CustomAlertDialog alertDialogInstance = (CustomAlertDialog) ZCBaseUtil.showTwoButtonAlert(
                        activity,
                        "",
                        ReportUtils.getLocalizedMessage(
                                activity,
                                report,
                                R.string.recordsummary_deleteconfirmation,
                                true,
                                new Object[0]
                        ),
                        activity.getResources().getString(R.string.ui_label_ok)
                );

                // The caller's callback is given only to the dismiss handler, not to the click
                // listener.
                alertDialogInstance.setOnDismissListener(new DialogDismissHandler(yesClicked, callback, 1));
                AlertDialogUtil.findButton(alertDialogInstance, -1).setOnClickListener(new ClickActionListener4(yesClicked, activity, entry, alertDialogInstance, 24));
                return UnitValue.INSTANCE;
            }
            // Variants 6 and 7 both forward to ColorUtils.runInTransaction with the receiver cast
            // to aqd, p1 as a UnaryFunction and p2 as av3.
            case 6:
                return ColorUtils.runInTransaction((aqd) this.receiver, (UnaryFunction) p1, (av3) p2);
            case 7:
                return ColorUtils.runInTransaction((aqd) this.receiver, (UnaryFunction) p1, (av3) p2);
            case 8:
                ListenerRequest first = (ListenerRequest)p1;
                ListenerRequest item = (ListenerRequest)p2;
                final SubtypeComparator comparator = (SubtypeComparator) this.receiver;
                // These getClass calls throw NullPointerException on a null argument or receiver
                // before any check runs.
                first.getClass();
                item.getClass();
                comparator.getClass();
                TypeCheckers.defaultInstance.getClass();

                TypeChecker checker = TypeCheckerHolder.checker;
                // Strict subtype test: the result is true when first is a subtype of item but not
                // the reverse, so two types that are subtypes of each other give false.
                return checker.isSubtypeOf(first, item) && !checker.isSubtypeOf(item, first);
            default:
                ListenerRequest receiver = (ListenerRequest)p1;
                ListenerRequest arg1 = (ListenerRequest)p2;
                receiver.getClass();
                arg1.getClass();
                TypeChecker resourceContentFunctionArgs = (TypeChecker) this.receiver;
                // Equality comes from the TypeChecker held as the receiver, after null checks on
                // both arguments.
                return resourceContentFunctionArgs.isEqualTo(receiver, arg1);
        }
    }
}
