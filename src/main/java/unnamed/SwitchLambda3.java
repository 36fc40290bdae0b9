/*
 * Implements one UnaryFunction whose invoke branches on caseIndex, so a single class serves many
 * unrelated callbacks: UI state observers, draw lambdas, string formatters for self-referencing
 * collections and maps, alignment-line collection during layout, border drawing, tracking cleanup
 * and disposable factories. The constructor stores a target, and each case casts both target and
 * argument to the types it expects, so a caseIndex paired with a target of another type fails with
 * ClassCastException only when invoke runs. Most cases return UnitValue.INSTANCE, while cases 2,
 * 6, 8, 13, 14, 16, 17, 20, 26, 27 and 28 return a computed value. Both fields are final, so any
 * state that changes between calls lives in the target.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.creator.app.appcreation.ai.AIAppCreationActivity;
import com.zoho.creator.app.appshortcuts.AppShortcutsComponentSelectActivity;
import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerView;
import com.zoho.creator.ui.audio.AudioRecordActivity;
import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.ViewModelEvent;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.analytics.constants.AnalyticsConstants;
import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.base.common.ResourceStatus;
import com.zoho.creator.ui.form.ARModelAdapter;
import com.zoho.creator.ui.form.ARModelBottomSheetFragment;
import com.zoho.creator.ui.form.R;
import com.zoho.creator.ui.scanner.view.AndroidCameraPreviewKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;

// One function object for many call sites; caseIndex picks the behaviour.
public final class SwitchLambda3 implements UnaryFunction {
    /**
     * Selects the branch in invoke; 0 through 28 have their own cases and every other value falls
     * through to the default drag-node branch.
     */
    public final int caseIndex;
    /**
     * Receiver captured for the chosen case; its runtime type must match the cast that the case
     * selected by caseIndex performs.
     */
    public final Object target;

    /**
     * Arguments arrive as (target, index) but fields are set index first; nothing checks that the
     * index and the target type belong together.
     */
    public SwitchLambda3(Object target, int i) {
        this.caseIndex = i;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        // Only case 23 assigns this, holding the preference value mapped from the chosen mode.
        int i;
        // Shared scratch local: case 15 uses it as its loop counter from zero, and case 28 uses it
        // as a flag set to 1 when the cached bitmap's config is acceptable for reuse.
        int defaultResource = 0;
        switch (this.caseIndex) {
            case 0:
                {
                    Activity activity = (AIAppCreationActivity) this.target;
                    AiCreationResource key = (AiCreationResource) obj;
                    // A null resource leaves the activity result untouched; only a LOADING status
                    // sets result code -1, which is Activity.RESULT_OK.
                    if ((key != null ? key.status : null) == ResourceStatus.LOADING) {
                        activity.setResult(-1);
                    }
                    return UnitValue.INSTANCE;
                }
            case 1:
                {
                    // Calls prepare() on the draw context before drawing with the captured brush;
                    // case 4 repeats this with an AbstractDrawOp target and the same fixed
                    // trailing arguments.
                    SolidBrush solidBrush = (SolidBrush) this.target;
                    DrawContext value = (DrawContext) obj;
                    value.prepare();
                    DrawScope2.drawDefaults(value, solidBrush, 0L, 0L, 0.0F, null, null, 9, 62);
                    return UnitValue.INSTANCE;
                }
            case 2:
                // Ignores its argument and returns the captured TransformResult, acting as a
                // constant function.
                return (TransformResult) this.target;
            case 3:
                {
                    // Forwards the event's string value into the view model's selection flow, with
                    // null passed as the first argument of update.
                    ChatAgentHistoryViewModel viewModel = (ChatAgentHistoryViewModel) this.target;
                    SelectionEvent event = (SelectionEvent) obj;
                    SelectionFlow selection = viewModel.selection;
                    String value = event.value;
                    selection.update(null, value);
                    return UnitValue.INSTANCE;
                }
            case 4:
                {
                    AbstractDrawOp abstractDrawOp = (AbstractDrawOp) this.target;
                    DrawContext value2 = (DrawContext) obj;
                    value2.prepare();
                    DrawScope2.drawDefaults(value2, abstractDrawOp, 0L, 0L, 0.0F, null, null, 9, 62);
                    return UnitValue.INSTANCE;
                }
            case 5:
                {
                    // Observer for each Resource emission: LOADING shows the loader, SUCCESS hides
                    // it and fills the list, ERROR only hides it. Every read of mActivity or
                    // fragmentView throws if that property was never set, so emissions must arrive
                    // only after the fragment has created its view.
                    ARModelBottomSheetFragment fragment = (ARModelBottomSheetFragment) this.target;
                    Resource resource = (Resource) obj;
                    ResourceStatus status = resource.status;
                    AsyncProperties properties = resource.asyncProperties;
                    switch (status) {
                        case LOADING:
                            {
                                ZCBaseActivity activity = fragment.mActivity;
                                if (activity == null) {
                                    Checks.throwUninitializedPropertyAccessException("mActivity");
                                    throw null;
                                }
                                View view = fragment.fragmentView;
                                if (view == null) {
                                    Checks.throwUninitializedPropertyAccessException("fragmentView");
                                    throw null;
                                }
                                // The loader is found by the id carried in the resource's async
                                // properties, so the same observer can drive whichever loader view
                                // the properties name.
                                ZCBaseUtil.showLoader(activity, view.findViewById(properties.loaderViewId), properties);
                                break;
                            }
                        case SUCCESS:
                            {
                                View view = fragment.fragmentView;
                                if (view == null) {
                                    Checks.throwUninitializedPropertyAccessException("fragmentView");
                                    throw null;
                                }
                                ZCBaseUtil.hideLoader(view.findViewById(properties.loaderViewId), properties, false);
                                ARModelAdapter arModelAdapter = fragment.arModelAdapter;
                                // The adapter may be absent; the empty-state toggling and load
                                // notification below still run either way.
                                if (arModelAdapter != null) {
                                    arModelAdapter.submitList(fragment.getViewModel().arModels, false);
                                }
                                View rootView = fragment.fragmentView;
                                if (rootView == null) {
                                    Checks.throwUninitializedPropertyAccessException("fragmentView");
                                    throw null;
                                }
                                View listView = (RecyclerView) rootView.findViewById(R.id.ar_recyclerview);
                                // 0 is View.VISIBLE and 8 is View.GONE, so an empty model list
                                // shows the empty view and hides the recycler, and a non-empty
                                // list does the reverse.
                                if (fragment.getViewModel().arModels.size() == 0) {
                                    fragment.getEmptyView().setVisibility(0);
                                    listView.setVisibility(8);
                                } else {
                                    fragment.getEmptyView().setVisibility(8);
                                    listView.setVisibility(0);
                                }
                                // onModelsLoaded runs before loaded is set to true, so anything it
                                // reads from loadState still sees the previous value.
                                fragment.onModelsLoaded();
                                LoadState loadState = fragment.getViewModel().loadState;
                                loadState.loaded = true;
                                break;
                            }
                        case ERROR:
                            {
                                View view = fragment.fragmentView;
                                if (view == null) {
                                    Checks.throwUninitializedPropertyAccessException("fragmentView");
                                    throw null;
                                }
                                ZCBaseUtil.hideLoader(view.findViewById(properties.loaderViewId), properties, false);
                                break;
                            }
                        default:
                            // A status outside the three handled values returns null rather than
                            // UnitValue, if noWhenBranchMatched returns at all.
                            Errors.noWhenBranchMatched();
                            return null;
                    }
                    return UnitValue.INSTANCE;
                }
            case 6:
                {
                    String str;
                    Collection collection = (AbstractMutableCollection) this.target;
                    // Formats one element for a collection's string form; the identity comparison
                    // against the collection itself prints a placeholder instead of recursing into
                    // its own toString. Example: a list that contains itself renders that element
                    // as (this Collection).
                    if (obj == collection) {
                        str = "(this Collection)";
                    } else {
                        str = String.valueOf(obj);
                    }
                    return str;
                }
            case 7:
                {
                    ValueWriter writer = (ValueWriter) this.target;
                    SerializedValue2 value = (SerializedValue2) obj;
                    // Writes the value under the last entry of writer.keys, so a key must have
                    // been pushed before each value arrives and the list must not be empty here.
                    writer.writeValue(value, (String) ListUtils.last(writer.keys));
                    return UnitValue.INSTANCE;
                }
            case 8:
                {
                    MapHolder map = (MapHolder) this.target;
                    Map.Entry entry = (Map.Entry) obj;
                    StringBuilder builder = new StringBuilder();
                    Object key = entry.getKey();
                    // Builds one key=value entry for a map's string form, checking both key and
                    // value by identity against the map so a self-referencing map prints (this
                    // Map) instead of recursing. Example: an entry with key "a" and value 1 gives
                    // a=1.
                    StringBuilder keyPart = builder.append(key == map ? "(this Map)" : String.valueOf(key)).append('=');
                    Object value = entry.getValue();
                    return keyPart.append(value != map ? String.valueOf(value) : "(this Map)").toString();
                }
            case 9:
                {
                    Dispatcher dispatcher = (Dispatcher) this.target;
                    DualChannel channel = (DualChannel) obj;
                    // Calls the dispatcher's onChange with the channel and the dispatcher's
                    // current value for the default local key, read fresh at the moment of each
                    // call.
                    dispatcher.onChange.invoke(channel, NodeLocals.currentValueOf(dispatcher, LocalKeys.DEFAULT_KEY));
                    return UnitValue.INSTANCE;
                }
            case 10:
                {
                    AddressField addressField = (AddressField) this.target;
                    FieldEvent event = (FieldEvent) obj;
                    FieldController controller = addressField.controller;
                    // Start begins an edit; Update resets, applies the new start and end, then
                    // invalidates the host; End resets and invalidates. Start does not invalidate,
                    // so nothing redraws until the first Update or End.
                    if (event instanceof FieldEventStart) {
                        addressField.begin();
                    } else if (event instanceof FieldEventUpdate) {
                        addressField.reset();
                        FieldEventUpdate update = (FieldEventUpdate) event;
                        addressField.apply(update.start, update.end);
                        controller.host.invalidate();
                    } else {
                        // Any event type other than the three known ones returns null after
                        // noWhenBranchMatched instead of UnitValue.
                        if (!(event instanceof FieldEventEnd)) {
                            Errors.noWhenBranchMatched();
                            return null;
                        }
                        addressField.reset();
                        controller.host.invalidate();
                    }
                    return UnitValue.INSTANCE;
                }
            case 11:
                {
                    // Collects a child node's alignment lines into the measure state, then walks
                    // outward through wrapping coordinators so each level's lines are recorded up
                    // to the owner's inner coordinator.
                    LayoutMeasureState measureState = (LayoutMeasureState) this.target;
                    MeasureNode node = (MeasureNode) obj;
                    // Integer.MAX_VALUE marks a node that has not been placed
                    if (node.getPlaceOrder() != Integer.MAX_VALUE) {
                        // Dirty alignment lines are recomputed by laying out children first, so
                        // the lineMap read below is current.
                        if (node.getAlignmentLines().dirty) {
                            node.layoutChildren();
                        }
                        for (Map.Entry entry : (Set<Map.Entry>) node.getAlignmentLines().lineMap.entrySet()) {
                            // Each line's position is recorded with the node's inner coordinator
                            // as its origin.
                            measureState.addLine((AlignmentKey) entry.getKey(), ((Number) entry.getValue()).intValue(), node.getInnerCoordinator());
                        }
                        Coordinator coordinator = node.getInnerCoordinator().wrappedBy;
                        // Walks outward through wrappedBy; the loop stops only when it reaches a
                        // coordinator equal to the owner's inner coordinator, so the chain must
                        // lead there.
                        while (!coordinator.equals(measureState.owner.getInnerCoordinator())) {
                            for (AlignmentKey key : (Set<AlignmentKey>) measureState.linesOf(coordinator).keySet()) {
                                // Lines known on an intermediate coordinator are added again at
                                // their position within that coordinator.
                                measureState.addLine(key, measureState.positionOf(coordinator, key), coordinator);
                            }
                            coordinator = coordinator.wrappedBy;
                        }
                    }
                    return UnitValue.INSTANCE;
                }
            case 12:
                {
                    ToggleItem toggleItem = (ToggleItem) this.target;
                    Boolean checked = (Boolean) obj;
                    // Passes the new checked state straight to the item's toggle callback; a null
                    // Boolean is forwarded as is.
                    toggleItem.onToggle.invoke(checked);
                    return UnitValue.INSTANCE;
                }
            case 13:
                // Delegates to createExecutorDisposable with the captured executor and the
                // argument as the disposable scope, returning its result.
                return AndroidCameraPreviewKt.createExecutorDisposable((ExecutorService) this.target, (Disposable2) obj);
            case 14:
                {
                    PlaybackController controller = (PlaybackController) this.target;
                    // Resolves the entry against the controller's source as it is at call time,
                    // not when this function was built.
                    return ((PlaybackEntry) obj).resolve(controller.source);
                }
            case 15:
                {
                    InsetsHolder insetsHolder = (InsetsHolder) this.target;
                    Painter drawModifier = (Painter) obj;
                    // Writes inset values into the placement scope, and does nothing at all unless
                    // the insets listener has at least one group.
                    ViewHolder androidComposeViewHolder = insetsHolder.view;
                    if (androidComposeViewHolder.getInsetsListener().groups.getSize() > 0) {
                        InsetRuler ruler = InsetKeys.defaultRuler;
                        long packedSize = drawModifier.getSize().getPacked();
                        PropertyMap properties = androidComposeViewHolder.getInsetsListener().properties;
                        // width in the high 32 bits, height in the low 32 bits
                        int i2 = (int) (packedSize >> 32);
                        int i3 = (int) (packedSize & 0xffffffffL);
                        // For every inset key the min and max rulers always receive the source and
                        // target times; the source and target state rulers are written only while
                        // the transition's inProgress flag is true.
                        for (InsetKey insetKey : InsetKeys.keys) {
                            Object entry = properties.get(insetKey);
                            TransitionTracker info = (TransitionTracker) entry;
                            InsetKeys.applyInset(drawModifier, ((LabelledRange) insetKey).min, info.sourceTime, i2, i3);
                            if ((Boolean) info.inProgress.getValue()) {
                                InsetKeys.applyInset(drawModifier, info.sourceState, info.sourceStart, i2, i3);
                                InsetKeys.applyInset(drawModifier, info.targetState, info.targetStart, i2, i3);
                            }
                            InsetKeys.applyInset(drawModifier, ((LabelledRange) insetKey).max, info.targetTime, i2, i3);
                        }
                        ObjectArrayList sizes = androidComposeViewHolder.getInsetsListener().values;
                        // Each stored Rect is then written to the four edge rulers of the slot at
                        // the same index, so values and items must stay aligned one to one.
                        if (sizes.isNotEmpty()) {
                            ChoiceList slots = androidComposeViewHolder.getInsetsListener().items;
                            Object[] elements = sizes.elements;
                            int i4 = sizes.size;
                            // defaultResource is still 0 here and serves as the loop index over
                            // the first size entries.
                            for (; defaultResource < i4; defaultResource++) {
                                ValueHolder3 rectState = (MutableState) elements[defaultResource];
                                Slot slot = (Slot) slots.get(defaultResource);
                                Rect value3 = (Rect) rectState.getValue();
                                drawModifier.write(slot.left(), value3.left);
                                drawModifier.write(slot.top(), value3.top);
                                drawModifier.write(slot.right(), value3.right);
                                drawModifier.write(slot.bottom(), value3.bottom);
                            }
                        }
                    }
                    return UnitValue.INSTANCE;
                }
            case 16:
                // Looks up the captured map by the semantics node's id.
                return ((ArrayMap2) this.target).get(((SemanticsNode) obj).nodeId);
            case 17:
                {
                    Resources resources = (Resources) this.target;
                    // Resolves the semantics node using the captured Resources and returns that
                    // result.
                    return SemanticsStateUtils.resolveNode((SemanticsNode) obj, resources);
                }
            case 18:
                {
                    ProgressModel model = (ProgressModel) this.target;
                    Emitter receiver = (Emitter) obj;
                    // Publishes handle info for a cursor at the model's position read now,
                    // anchored in the middle, with its last flag set true.
                    PropertyKey key = SelectionKeys.HANDLE_INFO;
                    HandleType type = HandleType.Cursor;
                    long position = model.getPosition();
                    HandleAnchor anchor = HandleAnchor.Middle;
                    receiver.set(key, new HandleInfo(type, position, anchor, true));
                    return UnitValue.INSTANCE;
                }
            // Applies the incoming density converter to the captured layout node.
            case 19:
                ((LayoutNode) this.target).setDensity((DensityConverter) obj);
                return UnitValue.INSTANCE;
            case 20:
                {
                    TrackingCache param = (TrackingCache) this.target;
                    AnalyticsConstants.ZCScreenTrackingIDHolder mHolder = (AnalyticsConstants.ZCScreenTrackingIDHolder) obj;
                    // Releases a cached tracking entry only when it exists, is not in use and has
                    // no listeners; any other state leaves everything unchanged. The function
                    // returns true on every path.
                    TrackingEntry cached = (TrackingEntry) param.entries.get(mHolder.trackingId);
                    if (cached != null && !cached.inUse && cached.listeners.isEmpty()) {
                        AnalyticsConstants.AnalyticsScreenTrackingIDHolder trackingHolder = cached.screen;
                        // Tracker release and flush run only when the entry still has a screen
                        // holder and AppticsHelper.impl is set; cleanup of the maps below runs
                        // regardless.
                        if (trackingHolder != null && AppticsHelper.impl != null) {
                            long trackingId = trackingHolder.trackingId;
                            AnalyticsTracker.getTrackerHolder().release(trackingId);
                            LinkedHashSet activeScreens = ScreenRegistry.activeScreens;
                            AnalyticsSync.flush();
                        }
                        // Locks the entry map, then the entry, always in that order; the entry is
                        // removed only if its screen still equals the holder read before locking,
                        // which includes both being null.
                        synchronized (param.entries) {
                            synchronized (cached) {
                                if (Checks.areEqual(trackingHolder, cached.screen)) {
                                    cached.screen = null;
                                    param.entries.remove(mHolder.trackingId);
                                    // Entries and pending share the same tracking-id key, so
                                    // removing from both keeps them consistent.
                                    param.pending.remove(mHolder.trackingId);
                                }
                            }
                        }
                    }
                    return true;
                }
            case 21:
                {
                    AppShortcutsComponentSelectActivity activity = (AppShortcutsComponentSelectActivity) this.target;
                    ViewModelEvent event = (ViewModelEvent) obj;
                    // Every ViewModelEvent re-enables the submit button and restores full opacity;
                    // the event itself is not inspected.
                    View button = activity.submitButton;
                    button.setEnabled(true);
                    View sameButton = activity.submitButton;
                    sameButton.setAlpha(1.0F);
                    return UnitValue.INSTANCE;
                }
            case 22:
                {
                    RecentlyAccessedListFragment recentlyAccessedListFragment = (RecentlyAccessedListFragment) this.target;
                    LazyValue lazyMap = recentlyAccessedListFragment.deferredLock;
                    Resource resource = (Resource) obj;
                    // Only a SUCCESS resource builds a new adapter; loading and error statuses
                    // leave the current list as it is.
                    if (resource.status == ResourceStatus.SUCCESS) {
                        Object data = resource.data;
                        List shortcutList = (List) data;
                        ZCBaseActivity zCBaseActivity = recentlyAccessedListFragment.mActivity;
                        if (zCBaseActivity == null) {
                            Checks.throwUninitializedPropertyAccessException("mActivity");
                            throw null;
                        }
                        // The key set is copied into a new ArrayList, giving the adapter its keys
                        // in the LinkedHashMap's insertion order alongside the map itself.
                        Set keySet = ((LinkedHashMap) lazyMap.getValue()).keySet();
                        Collection collection2 = (Collection) keySet;
                        ArrayList arrayList = new ArrayList<>(collection2);
                        LinkedHashMap linkedHashMap = (LinkedHashMap) lazyMap.getValue();
                        AppShortcutsViewModel mainViewModel = recentlyAccessedListFragment.appShortcutsViewModel;
                        if (mainViewModel == null) {
                            Checks.throwUninitializedPropertyAccessException("appShortcutsViewModel");
                            throw null;
                        }
                        String appName = mainViewModel.appName;
                        AppShortcutAdapter appShortcutAdapter = new AppShortcutAdapter(zCBaseActivity, arrayList, linkedHashMap, appName);
                        // The selection callback receives the adapter, the shortcut list from this
                        // resource and the fragment, so it works on the data from the emission
                        // that created it.
                        appShortcutAdapter.listener = new ShortcutSelectCallback(appShortcutAdapter, shortcutList, recentlyAccessedListFragment, 17);
                        CustomRecyclerView customRecyclerView = recentlyAccessedListFragment.recyclerView;
                        if (customRecyclerView == null) {
                            Checks.throwUninitializedPropertyAccessException("recyclerView");
                            throw null;
                        }
                        // Setting a fresh adapter replaces any previous one, so each success
                        // emission rebuilds the list from scratch.
                        customRecyclerView.setAdapter(appShortcutAdapter);
                    }
                    return UnitValue.INSTANCE;
                }
            case 23:
                {
                    DarkModeBottomSheetFragment darkModeBottomSheetFragment = (DarkModeBottomSheetFragment) this.target;
                    Integer mode = (Integer) obj;
                    int intValue = mode;
                    // Maps the selected mode to the stored value: 1 stores 2, 2 stores 1, and any
                    // other mode stores 0. Example: choosing mode 2 writes 1 under
                    // DARK_MODE_PREFERENCE.
                    AppDelegateState.validate(intValue);
                    if (intValue == 1) {
                        i = 2;
                    } else if (intValue != 2) {
                        i = 0;
                    } else {
                        i = 1;
                    }
                    Context context = darkModeBottomSheetFragment.requireContext();
                    // Mode 0 is Context.MODE_PRIVATE; apply() saves in the background, and the
                    // file name and key must match wherever this preference is read back.
                    context.getSharedPreferences("Login", 0).edit().putInt("DARK_MODE_PREFERENCE", i).apply();
                    StateUpdateAction function1 = darkModeBottomSheetFragment.themeProvider;
                    if (function1 != null) {
                        // The theme callback receives the original mode, not the mapped value just
                        // stored.
                        function1.invoke(mode);
                    }
                    // The sheet is dismissed last, after the preference is written and the
                    // callback has run.
                    darkModeBottomSheetFragment.dismiss();
                    return UnitValue.INSTANCE;
                }
            case 24:
                {
                    SortGroupFragment sortGroupFragment = (SortGroupFragment) this.target;
                    // Applies a drag-reorder result to the sort and group list: marks the filter
                    // dirty, loads current grouped and ungrouped lists into the adapter, notifies
                    // the move, and keeps the scroll position.
                    SortMove sortMove = (SortMove) obj;
                    FileChooserHost actionMenu = sortGroupFragment.menuSheet;
                    if (actionMenu != null) {
                        // The menu sheet is optional; the rest of the update runs even when it is
                        // null.
                        actionMenu.onPermissionChanged(1, true);
                    }
                    ReportViewModel2 insertAppViewModel = sortGroupFragment.viewModel;
                    if (insertAppViewModel == null) {
                        Checks.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    insertAppViewModel.filterDirty = true;
                    RecyclerView recyclerView = sortGroupFragment.sortGroupList;
                    if (recyclerView == null) {
                        Checks.throwUninitializedPropertyAccessException("sortGroupList");
                        throw null;
                    }
                    SortGroupAdapter adapter = (SortGroupAdapter) recyclerView.getAdapter();
                    if (adapter != null) {
                        RecyclerView recyclerView2 = sortGroupFragment.sortGroupList;
                        if (recyclerView2 == null) {
                            Checks.throwUninitializedPropertyAccessException("sortGroupList");
                            throw null;
                        }
                        RecyclerView.ItemAnimator itemAnimator = recyclerView2.getItemAnimator();
                        MoveAnimator moveAnimator = (MoveAnimator) itemAnimator;
                        RecyclerView recyclerView3 = sortGroupFragment.sortGroupList;
                        if (recyclerView3 == null) {
                            Checks.throwUninitializedPropertyAccessException("sortGroupList");
                            throw null;
                        }
                        RecyclerView.LayoutManager layoutManager = recyclerView3.getLayoutManager();
                        LinearLayoutManager recyclerLm = (LinearLayoutManager) layoutManager;
                        // The first fully visible row and its top offset are captured before any
                        // notify call so the list can be returned to the same place; with no such
                        // row the position is -1, the offset is 0 and the restore is skipped.
                        int findFirstCompletelyVisibleItemPosition = recyclerLm.findFirstCompletelyVisibleItemPosition();
                        int topOffset;
                        if (findFirstCompletelyVisibleItemPosition >= 0) {
                            View firstView = recyclerLm.findViewByPosition(findFirstCompletelyVisibleItemPosition);
                            // Subtracting the top decoration height gives the row's own top,
                            // excluding its decoration, for scrollToPositionWithOffset.
                            topOffset = recyclerLm.getDecoratedTop(firstView) - recyclerLm.getTopDecorationHeight(firstView);
                        } else {
                            topOffset = 0;
                        }
                        SortGroupViewModel sortViewModel = sortGroupFragment.viewModel;
                        if (sortViewModel == null) {
                            Checks.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                        ArrayList groupedItems = sortViewModel.groupedItems;
                        ArrayList ungroupedItems = sortViewModel.ungroupedItems;
                        adapter.sections.set(0, groupedItems);
                        adapter.sections.set(1, ungroupedItems);
                        // groupedCount is recomputed from section 0 right after the swap so the
                        // adapter's position math matches the new lists.
                        adapter.groupedCount = ((List) adapter.sections.get(0)).size();
                        int to;
                        int from;
                        // Converts section indices to adapter positions. From section 0 the source
                        // is fromIndex + 1 + sectionOffset and the target is toIndex. Otherwise
                        // the source is sectionOffset, and a drop into section 0 targets
                        // groupedItems.size() + 1 + toIndex. Example: three grouped items and
                        // toIndex 2 give a target of 6.
                        if (sortMove.fromSection == 0) {
                            from = sortMove.fromIndex + 1 + sortMove.sectionOffset;
                            to = sortMove.toIndex;
                        } else {
                            int toSection = sortMove.toSection;
                            from = sortMove.sectionOffset;
                            if (toSection == 0) {
                                SortGroupViewModel viewModel2 = sortGroupFragment.viewModel;
                                if (viewModel2 == null) {
                                    Checks.throwUninitializedPropertyAccessException("viewModel");
                                    throw null;
                                }
                                to = viewModel2.groupedItems.size() + 1 + sortMove.toIndex;
                            } else {
                                to = sortMove.toIndex;
                            }
                        }
                        // Equal positions need only a rebind; otherwise the animator is given the
                        // moving position before notifyItemMoved, and both ends are rebound
                        // afterwards.
                        if (from == to) {
                            adapter.notifyItemChanged(from);
                        } else {
                            moveAnimator.movingPosition = from;
                            adapter.notifyItemMoved(from, to);
                            adapter.notifyItemChanged(from);
                            adapter.notifyItemChanged(to);
                            // Moving the item at index 0 or 1 also rebinds position 1 or 0
                            // respectively, but only while grouped items exist.
                            if (sortMove.fromIndex == 0) {
                                SortGroupViewModel viewModel3 = sortGroupFragment.viewModel;
                                if (viewModel3 == null) {
                                    Checks.throwUninitializedPropertyAccessException("viewModel");
                                    throw null;
                                }
                                if (!viewModel3.groupedItems.isEmpty()) {
                                    adapter.notifyItemChanged(1);
                                }
                            }
                            if (sortMove.fromIndex == 1) {
                                SortGroupViewModel viewModel4 = sortGroupFragment.viewModel;
                                if (viewModel4 == null) {
                                    Checks.throwUninitializedPropertyAccessException("viewModel");
                                    throw null;
                                }
                                if (!viewModel4.groupedItems.isEmpty()) {
                                    adapter.notifyItemChanged(0);
                                }
                            }
                        }
                        if (findFirstCompletelyVisibleItemPosition >= 0) {
                            // Scrolls back to the row and offset captured before the update, so
                            // the visible rows stay put after the move.
                            recyclerLm.scrollToPositionWithOffset(findFirstCompletelyVisibleItemPosition, topOffset);
                        }
                    }
                    return UnitValue.INSTANCE;
                }
            case 25:
                {
                    AudioRecordActivity activity = (AudioRecordActivity) this.target;
                    // True starts recording and false does nothing. State, counters and the
                    // recording task start only when a recorder exists, but isStopped is cleared
                    // and the timer restarted in either case.
                    if ((Boolean) obj) {
                        if (activity.audioRecorder != null) {
                            RecordingState recording = RecordingState.Recording;
                            activity.recordingState.setValue(recording);
                            activity.isRecording = true;
                            activity.elapsedSeconds = 0;
                            activity.elapsedTicks = 0;
                            new RecordingTask(activity).execute();
                        }
                        activity.isStopped = false;
                        TimerHolder timerHolder = activity.timerHolder;
                        if (timerHolder != null) {
                            Handler handler = ((AudioRecordActivity) timerHolder.owner).handler;
                            TickRunnable task = (TickRunnable) timerHolder.task;
                            // Removing before posting leaves only one pending tick task on the
                            // handler, so repeated starts do not run the timer twice.
                            handler.removeCallbacks(task);
                            handler.post(task);
                        }
                    }
                    return UnitValue.INSTANCE;
                }
            case 26:
                {
                    CameraController controller = (CameraController) this.target;
                    Disposable2 scope = (Disposable2) obj;
                    // Ignores the scope and returns a DisposeAction bound to the controller; case
                    // 27 does the same for a scanner controller, passing 6 instead of 5.
                    return new DisposeAction(controller, 5);
                }
            case 27:
                {
                    ScannerController controller = (ScannerController) this.target;
                    Disposable2 scope = (Disposable2) obj;
                    return new DisposeAction(controller, 6);
                }
            case 28:
                {
                    // Builds the border draw: it picks a stroke width, decides between fill and
                    // stroke, then draws by outline kind as a path, rounded rect or plain rect.
                    // When the width check fails or the smaller side is not positive, only the
                    // content is drawn.
                    BorderModifierNode node = (BorderModifierNode) this.target;
                    DensityDelegate scope = (DensityDelegate) obj;
                    float width = node.width;
                    DrawResult result;
                    // A smallest dimension of zero or less leaves nothing to outline, so the
                    // content-only branch at the end is taken.
                    if (scope.getDensity() * width >= 0.0F && SizeMath.minDimension(scope.params.getSize()) > 0.0F) {
                        float strokePx;
                        // A width equal to zero dp still gives a one-pixel stroke; otherwise width
                        // times density is rounded up. Example: 1.5 dp at density 2 gives 3 px.
                        if (DpMath.isEqual(node.width, 0.0F)) {
                            strokePx = 1.0F;
                        } else {
                            float borderWidth = node.width;
                            strokePx = (float) Math.ceil(scope.getDensity() * borderWidth);
                        }
                        // The stroke is capped at half the smaller side, rounded up. Example: 3 px
                        // on a 4 x 10 box gives min(3, 2) = 2.
                        float min = Math.min(strokePx, (float) Math.ceil(SizeMath.minDimension(scope.params.getSize()) / 2.0F));
                        // Offsetting by half a stroke puts the stroke's centre line half a width
                        // inside the edge, so the whole stroke lies within the bounds.
                        float half = min / 2.0F;
                        // two floats packed into one long: x in the high bits, y in the low bits
                        long topLeft = (long) Float.floatToRawIntBits(half) << 32 | Float.floatToRawIntBits(half) & 0xffffffffL;
                        // The inset size is the full size less one stroke width per axis, which
                        // matches an origin at half a stroke on each side.
                        float insetWidth = Float.intBitsToFloat((int) (scope.params.getSize() >> 32)) - min;
                        float insetHeight = Float.intBitsToFloat((int) (scope.params.getSize() & 0xffffffffL)) - min;
                        long insetSize = (long) Float.floatToRawIntBits(insetWidth) << 32 | Float.floatToRawIntBits(insetHeight) & 0xffffffffL;
                        float doubled = min * 2.0F;
                        boolean fill;
                        // When two strokes exceed the smaller side the border would cover the
                        // shape, so it is filled. Example: min 2 on 4 x 10 gives 4, not above 4,
                        // so it strokes; min 3 on 5 x 10 gives 6, above 5, so it fills.
                        if (doubled > SizeMath.minDimension(scope.params.getSize())) {
                            fill = true;
                        } else {
                            fill = false;
                        }
                        // The outline is created afresh on each call for the current size and
                        // layout direction.
                        Outline outline = node.shape.createOutline(scope.params.getSize(), scope.params.getLayoutDirection(), scope);
                        if (outline instanceof PathOutline) {
                            AbstractDrawOp brush = node.brush;
                            PathOutline pathOutline = (PathOutline) outline;
                            PathImpl path = pathOutline.path;
                            if (fill) {
                                result = scope.onDraw(new PathFillDraw(0, pathOutline, brush));
                            } else {
                                int config;
                                TintFilter filter;
                                // For a solid brush the colour is copied at full alpha into a tint
                                // filter passed to the final draw, and config becomes 1; any other
                                // brush uses config 0 and no filter.
                                if (brush instanceof SolidBrush) {
                                    long tint = Colors.copyWithAlpha(((SolidBrush) brush).color, 1.0F);
                                    filter = new TintFilter(tint, 5);
                                    config = 1;
                                } else {
                                    config = 0;
                                    filter = null;
                                }
                                Bounds bounds = path.getBounds();
                                float top = bounds.top;
                                float left = bounds.left;
                                if (node.cache == null) {
                                    node.cache = new BorderCache();
                                }
                                BorderCache cache = node.cache;
                                PathImpl borderPath = cache.borderPath;
                                if (borderPath == null) {
                                    borderPath = Paths.create();
                                    cache.borderPath = borderPath;
                                }
                                // The cached border path is reset and rebuilt each time from the
                                // bounds rectangle combined with the outline path.
                                borderPath.reset();
                                PathImpl.addRect(borderPath, bounds);
                                borderPath.op(borderPath, path, 0);
                                ObjectHolder imageHolder = new ObjectHolder(0);
                                // Image size is the path bounds rounded up on each axis, packed
                                // with width in the high 32 bits. Example: bounds 10.2 wide and 5
                                // tall give 11 x 5.
                                long imageSize = (long) (int) (float) Math.ceil(bounds.right - left) << 32
                                        | (int) (float) Math.ceil(bounds.bottom - top) & 0xffffffffL;
                                BorderCache drawCache = node.cache;
                                BitmapImage image = drawCache.image;
                                ImageCanvas canvas = drawCache.canvas;
                                BitmapConfig currentConfig;
                                if (image != null) {
                                    Bitmap.Config bitmapConfig = image.bitmap.getConfig();
                                    int configValue = BitmapConfigs.toConfigValue(bitmapConfig);
                                    currentConfig = new BitmapConfig(configValue);
                                } else {
                                    currentConfig = null;
                                }
                                // The reuse flag becomes 1 when the cached image's config value is
                                // 0 or equals the wanted config; with no cached image it stays 0.
                                if (currentConfig == null || currentConfig.value != 0) {
                                    BitmapConfig existingConfig;
                                    if (image != null) {
                                        Bitmap.Config bitmapConfig = image.bitmap.getConfig();
                                        int configValue = BitmapConfigs.toConfigValue(bitmapConfig);
                                        existingConfig = new BitmapConfig(configValue);
                                    } else {
                                        existingConfig = null;
                                    }
                                    if (existingConfig != null && config == existingConfig.value) {
                                        defaultResource = 1;
                                    }
                                } else {
                                    defaultResource = 1;
                                }
                                // reuse the cached image when it is big enough and of a fitting config
                                reuse: {
                                    // The cached image is kept only if image and canvas both
                                    // exist, the node's size fits within the bitmap and the config
                                    // check passed; otherwise a new image of imageSize is created
                                    // and stored with a new canvas.
                                    if (image != null && canvas != null) {
                                        float requiredWidth = Float.intBitsToFloat((int) (scope.params.getSize() >> 32));
                                        Bitmap bitmap = image.bitmap;
                                        if (!(requiredWidth > bitmap.getWidth()) && (!(Float.intBitsToFloat((int) (scope.params.getSize()
                                                & 0xffffffffL)) > bitmap.getHeight()) && defaultResource != 0)) {
                                            break reuse;
                                        }
                                    }
                                    image = Images.create((int) (imageSize >> 32), (int) (imageSize & 0xffffffffL), config, 24);
                                    drawCache.image = image;
                                    canvas = Canvases.of(image);
                                    drawCache.canvas = canvas;
                                }
                                CanvasDrawScope drawScope = drawCache.drawScope;
                                if (drawScope == null) {
                                    // The draw scope is created once and kept in the cache for
                                    // later calls.
                                    drawScope = new CanvasDrawScope();
                                    drawCache.drawScope = drawScope;
                                }
                                DrawState drawState = drawScope.drawState;
                                DrawParams params = drawScope.drawParams;
                                long targetSize = SizeConversions.toSize(imageSize);
                                LayoutDirectionKind layoutDirection = scope.params.getLayoutDirection();
                                // The scope's density, direction, canvas and size are saved,
                                // pointed at the offscreen canvas, then put back after
                                // canvas.restore(), so the cached scope carries nothing over into
                                // the next call.
                                DensityConverter savedDensity = params.density;
                                LayoutDirectionKind savedDirection = params.layoutDirection;
                                DrawCanvas savedCanvas = params.canvas;
                                DrawScope2 drawer = drawScope;
                                long savedSize = params.size;
                                params.density = scope;
                                params.layoutDirection = layoutDirection;
                                params.canvas = canvas;
                                params.size = targetSize;
                                canvas.save();
                                // The whole offscreen target is first filled with black before the
                                // path is drawn.
                                DrawScope2.drawColorRect(drawer, Colors.BLACK, 0L, targetSize, 0.0F, null, null, 0, 58);
                                // Translating by minus the bounds origin shifts the path so its
                                // bounds start at zero in the image.
                                float dx = -left;
                                float dy = -top;
                                ((TransformHandler) drawState.transform).translate(dx, dy);
                                try {
                                    // Strokes the outline at twice the clamped width, then draws
                                    // borderPath scaled about the centre by (size + 1) / size on
                                    // each axis. Example: a 100 px wide image scales x by 1.01.
                                    DrawScope2.drawPathDefault(drawer, pathOutline.path, brush, 0.0F, new StrokeStyle(doubled, 0.0F, 0, 0, null, 30), null, 0, 52);
                                    float scaleX = (Float.intBitsToFloat((int) (drawer.getSize() >> 32)) + 1.0F)
                                            / Float.intBitsToFloat((int) (drawer.getSize() >> 32));
                                    float scaleY = (Float.intBitsToFloat((int) (drawer.getSize() & 0xffffffffL)) + 1.0F)
                                            / Float.intBitsToFloat((int) (drawer.getSize() & 0xffffffffL));
                                    long center = drawer.getCenter();
                                    long previousSize = drawState.getSize();
                                    // The inner finally restores the canvas and size even if
                                    // drawing throws, and the outer finally undoes the
                                    // translation.
                                    drawState.getCanvas().save();
                                    try {
                                        ((TransformHandler) drawState.transform).scale(center, scaleX, scaleY);
                                        DrawScope2.drawPathDefault(drawer, borderPath, brush, 0.0F, null, null, 0, 28);
                                    } finally {
                                        drawState.getCanvas().restore();
                                        drawState.setSize(previousSize);
                                    }
                                } finally {
                                    ((TransformHandler) drawState.transform).translate(-dx, -dy);
                                }
                                canvas.restore();
                                params.density = savedDensity;
                                params.layoutDirection = savedDirection;
                                params.canvas = savedCanvas;
                                params.size = savedSize;
                                // prepareToDraw lets the platform prepare the bitmap ahead of
                                // drawing, before it is handed over through imageHolder.
                                image.bitmap.prepareToDraw();
                                imageHolder.value = image;
                                // The final draw gets the bounds, the cached image, its size and
                                // the tint filter, which is null for non-solid brushes.
                                result = scope.onDraw(new CachedBorderDraw(bounds, imageHolder, imageSize, filter, 0));
                            }
                        } else if (outline instanceof RoundedOutline) {
                            AbstractDrawOp brush = node.brush;
                            RoundRect roundRect = ((RoundedOutline) outline).roundRect;
                            // A simple round rect is drawn directly from its top-left radius, the
                            // half-stroke inset and the clamped stroke; any other round rect
                            // builds a path in the cache.
                            if (RoundRects.isSimple(roundRect)) {
                                long radius = roundRect.topLeftRadius;
                                StrokeStyle stroke = new StrokeStyle(min, 0.0F, 0, 0, null, 30);
                                result = scope.onDraw(new RoundRectBorderDraw(fill, brush, radius, half, min, topLeft, insetSize, stroke));
                            } else {
                                if (node.cache == null) {
                                    node.cache = new BorderCache();
                                }
                                BorderCache cache = node.cache;
                                PathImpl borderPath = cache.borderPath;
                                if (borderPath == null) {
                                    borderPath = Paths.create();
                                    cache.borderPath = borderPath;
                                }
                                borderPath.reset();
                                PathImpl.addRoundRect(borderPath, roundRect);
                                // For a stroke, an inner round rect inset by min with each corner
                                // radius shrunk by min is combined with the outer path; a fill
                                // uses the outer shape alone.
                                if (!fill) {
                                    PathImpl inner = Paths.create();
                                    float right = roundRect.getWidth() - min;
                                    float bottom = roundRect.getHeight() - min;
                                    long topLeftRadius = Radii.shrink(roundRect.topLeftRadius, min);
                                    long topRightRadius = Radii.shrink(roundRect.topRightRadius, min);
                                    long bottomLeftRadius = Radii.shrink(roundRect.bottomLeftRadius, min);
                                    long bottomRightRadius = Radii.shrink(roundRect.bottomRightRadius, min);
                                    PathImpl.addRoundRect(inner, new RoundRect(min, min, right, bottom, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius));
                                    borderPath.op(borderPath, inner, 0);
                                }
                                result = scope.onDraw(new PathBrushDraw(29, borderPath, brush));
                            }
                        } else if (outline instanceof RectOutline) {
                            AbstractDrawOp brush = node.brush;
                            // A fill covers the full size from the origin; a stroke draws the
                            // inset size at topLeft with width min. Example: a 100 x 40 box with
                            // min 4 strokes from (2, 2) at 96 x 36.
                            long offset = fill ? 0L : topLeft;
                            long size = fill ? scope.params.getSize() : insetSize;
                            DrawStyle style = fill ? FillStyle.INSTANCE : new StrokeStyle(min, 0.0F, 0, 0, null, 30);
                            result = scope.onDraw(new RectBorderDraw(brush, offset, size, style));
                        } else {
                            // An outline of any other kind makes the whole function return null
                            // after noWhenBranchMatched.
                            Errors.noWhenBranchMatched();
                            result = null;
                        }
                    } else {
                        // Content-only branch taken when the size or width check fails, so no
                        // border is added.
                        result = scope.onDraw(new ContentDraw(2));
                    }
                    return result;
                }
            default:
                {
                    // Any caseIndex above 28 lands here: an active drag node launches a coroutine
                    // in its own scope carrying these bounds, and an inactive node ignores the
                    // call.
                    DragNode dragNode = (DragNode) this.target;
                    Bounds it = (Bounds) obj;
                    if (dragNode.active) {
                        Coroutines.launch(
                                dragNode.getScope(), null, null,
                                new MultiStepCoroutine(dragNode, it, null, 24),
                                3
                        );
                    }
                    return UnitValue.INSTANCE;
                }
        }
    }
}
