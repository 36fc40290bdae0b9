/*
 * One UnaryFunction class that runs one of many behaviours chosen by switchId, each casting its
 * two captured objects and the invoke argument to the types that branch needs. Branches 0, 2 and
 * 22 place layout children, 4, 7, 8, 9 and 23 insert into or query a DatabaseConnection, 12
 * renders the recently visited list, 14 and 28 finish shutdown and completion bookkeeping, 25
 * parses a JSON section, and the default branch evaluates a ChangeEvent. The placeable-and-layer
 * constructor fixes switchId at 22, and the record-id constructor fixes it at 8. Any throwable
 * from a branch goes through rethrow and leaves invoke unwrapped.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.creator.app.CreatorOfflineManager;
import com.zoho.creator.app.OfflineService;
import com.zoho.creator.app.SplashNavigator;
import com.zoho.creator.app.SplashScreen;
import com.zoho.creator.app.ZohoCreatorDashBoardActivity;
import com.zoho.creator.a.sectionlist.ApplicationDashboardActivityKt;
import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerView;
import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.OpenUrlUtil;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.base.common.ResourceStatus;
import com.zoho.creator.ui.richtexteditor.richtext.RichTextEditorActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.CancellationException;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DispatchingLambda2 implements UnaryFunction {
    /**
     * Selects the branch in invoke; any value other than 0 to 28 reaches the default branch.
     */
    public final int switchId;
    /**
     * First captured object; its real type depends on switchId and it is cast inside each branch.
     */
    public final Object capturedA;
    public final Object capturedB;

    public DispatchingLambda2(int switchId, Object a, Object b) {
        this.switchId = switchId;
        this.capturedA = a;
        this.capturedB = b;
    }

    /**
     * Builds the branch 22 lambda; capturedB takes the placeable and capturedA the layer, the
     * reverse of the parameter order.
     */
    public DispatchingLambda2(Dimensions2 placeable, LayerModifier layer) {
        this.switchId = 22;
        this.capturedB = placeable;
        this.capturedA = layer;
    }

    /**
     * Builds the branch 8 lookup; the owner store is not kept, only recordId and env are captured.
     */
    public DispatchingLambda2(String recordId, ProductionAppMappingStore owner, Environment3 env) {
        this(8, recordId, env);
    }

    @Override
    public final Object invoke(Object input) {
        // All branches share one try, so checked exceptions such as the JSONException that branch
        // 25 can raise reach the caller through rethrow.
        try {
            switch (switchId) {
                case 0: {
                    OffsetModifier owner = (OffsetModifier) capturedA;
                    Dimensions2 placeable = (Dimensions2) capturedB;
                    ItemMeasureScope scope = (ItemMeasureScope) input;
                    boolean clip = owner.rtlAware;
                    float left = owner.x;
                    // The child goes to the owner's x and y, each rounded to whole pixels by the
                    // scope; rtlAware selects placeRelative, otherwise place is called with an
                    // extra 0.0f argument.
                    if (clip) {
                        ItemMeasureScope.placeRelative(scope, placeable, scope.roundToPx(left), scope.roundToPx(owner.y));
                    } else {
                        scope.place(placeable, scope.roundToPx(left), scope.roundToPx(owner.y), 0.0f);
                    }
                    return UnitValue.INSTANCE;
                }
                case 1: {
                    TwoArgFunction callback = (TwoArgFunction) capturedA;
                    MultiRoleTask vm = (MultiRoleTask) capturedB;
                    // Forwards the ProgressState value and the primary part of the task's current
                    // layout info to the callback.
                    callback.invoke(((ProgressState) input).value, vm.getLayoutInfo().primary);
                    return UnitValue.INSTANCE;
                }
                case 2: {
                    ValueHolder3 weights = (MutableValueHolder) capturedA;
                    ArrayList children = (ArrayList) capturedB;
                    ItemMeasureScope scope = (ItemMeasureScope) input;
                    TextLayoutAction block = new TextLayoutAction(children, 5);
                    // motionFramePlacement is true only while the TextLayoutAction block places
                    // the children, and it is reset to false afterwards so code that runs later on
                    // the same scope sees it off.
                    scope.motionFramePlacement = true;
                    block.invoke(scope);
                    scope.motionFramePlacement = false;
                    weights.getValue();
                    return UnitValue.INSTANCE;
                }
                case 3: {
                    Releasable flexible = (Releasable) capturedA;
                    DisposableCallbackHolder disposable = (DisposableCallbackHolder) capturedB;
                    ((LifecycleEvent) input).getClass();
                    // The LifecycleEvent input is only null-checked; the flexible resource is
                    // released first, then the holder is disposed, and a null holder is skipped.
                    Releasable.release(flexible);
                    if (disposable != null) {
                        ((DisposableCallback) disposable).dispose();
                    }
                    return UnitValue.INSTANCE;
                }
                case 4: {
                    TripleStringValueStore decision = (TripleStringValueStore) capturedA;
                    TripleStringValue prefs = (TripleStringValue) capturedB;
                    DatabaseConnection driver = (DatabaseConnection) input;
                    // Inserts prefs through the store's insert adapter on the given connection and
                    // returns whatever insertAndReturn yields.
                    return decision.insertAdapter.insertAndReturn(driver, prefs);
                }
                case 5: {
                    ActionCallback2 onActionCallback = (ActionCallback2) capturedA;
                    TouchInteropFilter filter = (TouchInteropFilter) capturedB;
                    MotionEvent event = (MotionEvent) input;
                    // On the masked action 0 (down), the handler's Boolean result sets the
                    // dispatch state to Dispatching or NotDispatching; every other action is
                    // forwarded and its result ignored.
                    int action = event.getActionMasked();
                    if (action == 0) {
                        UnaryFunction target = filter.onTouchEvent;
                        if (target == null) {
                            // An unset onTouchEvent goes to throwUninitializedProperty, and the
                            // throw null after it stops the branch even if that call returns.
                            MediaUtils2.throwUninitializedProperty("onTouchEvent");
                            throw null;
                        }
                        boolean consumed = ((Boolean) target.invoke(event)).booleanValue();
                        onActionCallback.state = consumed ? DispatchState.Dispatching : DispatchState.NotDispatching;
                    } else {
                        UnaryFunction target = filter.onTouchEvent;
                        if (target == null) {
                            MediaUtils2.throwUninitializedProperty("onTouchEvent");
                            throw null;
                        }
                        target.invoke(event);
                    }
                    return UnitValue.INSTANCE;
                }
                case 6: {
                    BackEventHandler handler = (BackEventHandler) capturedA;
                    EventCallback callback = (EventCallback) capturedB;
                    SelectorInput offerInfo = (SelectorInput) input;
                    // Registers the callback on the handler and returns a ContinuationResult built
                    // from tag 10, the handler and the callback.
                    handler.addCallback(callback);
                    return new ContinuationResult(10, handler, callback);
                }
                case 7: {
                    PreferenceStore helper = (PreferenceStore) capturedA;
                    Preference item = (Preference) capturedB;
                    DatabaseConnection driver = (DatabaseConnection) input;
                    // Inserts the Preference through the store's insert adapter and returns
                    // UnitValue; unlike branch 4, no insert result is returned.
                    helper.insertAdapter.insert(driver, item);
                    return UnitValue.INSTANCE;
                }
                case 8: {
                    String recordId = (String) capturedA;
                    Environment3 env = (Environment3) capturedB;
                    DatabaseConnection driver = (DatabaseConnection) input;
                    // Looks up the app_id mapped to this production app id in the given
                    // environment; the environment is bound as text through
                    // OfflineFormUtils.environmentToString.
                    DatabaseStatement stmt = driver.prepare("SELECT app_id FROM zc_app_production_app_mapping WHERE production_app_id=? AND environment=?");
                    try {
                        stmt.bindText(1, recordId);
                        stmt.bindText(2, OfflineFormUtils.environmentToString(env));
                        // Only the first matching row is read; no row, or a row whose app_id
                        // column is NULL, yields null.
                        if (stmt.step()) {
                            if (!stmt.isNull(0)) {
                                return stmt.getText(0);
                            }
                            return null;
                        }
                        return null;
                    } finally {
                        // Closing in finally releases the statement even when a bind or read
                        // throws or the branch returns early.
                        stmt.close();
                    }
                }
                case 9: {
                    String workspaceId = (String) capturedA;
                    ProductionAppMappingStore store = (ProductionAppMappingStore) capturedB;
                    DatabaseConnection driver = (DatabaseConnection) input;
                    // Joins each mapping to its environment app, filtered by the workspace id, and
                    // to its production app for the link name, giving one ProductionAppMapping per
                    // row; no rows give an empty list, not null.
                    DatabaseStatement stmt = driver.prepare("SELECT prod_map.app_id, prod_map.environment, prod_app.link_name AS production_app_link_name FROM zc_app_production_app_mapping AS prod_map INNER JOIN zc_applications AS env_app ON env_app.application_id = prod_map.app_id INNER JOIN zc_applications AS prod_app ON prod_app.application_id = prod_map.production_app_id WHERE env_app.workspace_id = ?");
                    ArrayList mappings;
                    try {
                        stmt.bindText(1, workspaceId);
                        mappings = new ArrayList();
                        while (stmt.step()) {
                            String appId = stmt.getText(0);
                            String environmentName = stmt.getText(1);
                            OfflineFormUtils converter = store.environmentConverter;
                            // Environment names read back are converted with the static
                            // OfflineFormUtils.environmentFromString.
                            Environment3 environment = OfflineFormUtils.environmentFromString(environmentName);
                            String productionLinkName = stmt.getText(2);
                            mappings.add(new ProductionAppMapping(environment, appId, productionLinkName));
                        }
                    } finally {
                        stmt.close();
                    }
                    // The list is returned only after the finally block has closed the statement.
                    return mappings;
                }
                case 10: {
                    androidx.fragment.app.DialogFragment owner = (PopupDialogFragment) capturedA;
                    DismissibleDialog onDismiss = (DismissibleDialog) capturedB;
                    // A true input dismisses the dialog fragment at once with dismissNow; false
                    // calls superDismiss on the captured dialog.
                    if (((Boolean) input).booleanValue()) {
                        owner.dismissNow();
                    } else {
                        onDismiss.superDismiss();
                    }
                    return UnitValue.INSTANCE;
                }
                case 11: {
                    ResultCallback block = (ResultCallback) capturedA;
                    RichTextEditor locale = (RichTextEditor) capturedB;
                    ((RichTextEditor) input).getClass();
                    // Runs the callback with the captured editor, not the editor passed in, which
                    // is only null-checked.
                    block.invoke(locale);
                    return UnitValue.INSTANCE;
                }
                case 12: {
                    RecentlyVisitedFragment fragment = (RecentlyVisitedFragment) capturedA;
                    View inflatedLayout = (View) capturedB;
                    Resource resource = (Resource) input;
                    ZCBaseUtilKt baseUtil = ZCBaseUtilKt.INSTANCE;
                    ZCBaseActivity hostActivity = fragment.activity;
                    if (hostActivity == null) {
                        MediaUtils2.throwUninitializedProperty("mActivity");
                        throw null;
                    }
                    // The shared resource handler runs first for every status; after it, only
                    // SUCCESS enables the menu items and updates the list views, and any other
                    // status disables them.
                    ZCBaseUtilKt.handleResourceState(hostActivity, fragment, inflatedLayout, resource, null);
                    if (resource.status == ResourceStatus.SUCCESS) {
                        fragment.menuItemsEnabled = true;
                        RecentlyVisitedViewModel vm = fragment.viewModel;
                        if (vm == null) {
                            MediaUtils2.throwUninitializedProperty("viewModel");
                            throw null;
                        }
                        List<RecentItem> items = vm.items;
                        // A null or empty item list shows one of two empty states and hides the
                        // list: with no search text the no-components view is shown, otherwise the
                        // no-results layout is shown with the query in quotes, so a search for abc
                        // shows "abc".
                        if (items == null || items.isEmpty()) {
                            RecentlyVisitedViewModel vm2 = fragment.viewModel;
                            if (vm2 == null) {
                                MediaUtils2.throwUninitializedProperty("viewModel");
                                throw null;
                            }
                            String query = vm2.searchString;
                            if (query == null || query.length() == 0) {
                                View noComponents = fragment.noComponentsTextView;
                                if (noComponents == null) {
                                    MediaUtils2.throwUninitializedProperty("noComponentsAvailableTextview");
                                    throw null;
                                }
                                noComponents.setVisibility(View.VISIBLE);
                                View noResultsFound = fragment.noResultsLayout;
                                if (noResultsFound == null) {
                                    MediaUtils2.throwUninitializedProperty("noResultsFoundLayout");
                                    throw null;
                                }
                                noResultsFound.setVisibility(View.GONE);
                            } else {
                                View noResultsFound = fragment.noResultsLayout;
                                if (noResultsFound == null) {
                                    MediaUtils2.throwUninitializedProperty("noResultsFoundLayout");
                                    throw null;
                                }
                                noResultsFound.setVisibility(View.VISIBLE);
                                View noComponents = fragment.noComponentsTextView;
                                if (noComponents == null) {
                                    MediaUtils2.throwUninitializedProperty("noComponentsAvailableTextview");
                                    throw null;
                                }
                                noComponents.setVisibility(View.GONE);
                                TextView tv = fragment.searchStringTextView;
                                if (tv == null) {
                                    MediaUtils2.throwUninitializedProperty("searchStringTextViewInNoResultLayout");
                                    throw null;
                                }
                                RecentlyVisitedViewModel vm3 = fragment.viewModel;
                                if (vm3 == null) {
                                    MediaUtils2.throwUninitializedProperty("viewModel");
                                    throw null;
                                }
                                tv.setText("\"" + vm3.searchString + "\"");
                            }
                            View recycler = fragment.recyclerView;
                            if (recycler == null) {
                                MediaUtils2.throwUninitializedProperty("recyclerView");
                                throw null;
                            }
                            recycler.setVisibility(View.GONE);
                        } else {
                            View noResultsFound = fragment.noResultsLayout;
                            if (noResultsFound == null) {
                                MediaUtils2.throwUninitializedProperty("noResultsFoundLayout");
                                throw null;
                            }
                            noResultsFound.setVisibility(View.GONE);
                            View noComponents = fragment.noComponentsTextView;
                            if (noComponents == null) {
                                MediaUtils2.throwUninitializedProperty("noComponentsAvailableTextview");
                                throw null;
                            }
                            noComponents.setVisibility(View.GONE);
                            View recycler = fragment.recyclerView;
                            if (recycler == null) {
                                MediaUtils2.throwUninitializedProperty("recyclerView");
                                throw null;
                            }
                            // With items present, both empty-state views are hidden and the list
                            // is shown before its data is rebuilt.
                            recycler.setVisibility(View.VISIBLE);

                            // Group the items by their formatted visit date, keeping the first-seen order.
                            ArrayList dates = new ArrayList();
                            HashMap dateWiseRecord = new HashMap();
                            HashMap dateIndexMap = new HashMap();
                            // index counts distinct dates seen so far; for items visited on day A,
                            // day B, then day A again, dates becomes [A time, B time],
                            // dateIndexMap {A:0, B:1} and dateWiseRecord {0:[item1, item3],
                            // 1:[item2]}.
                            for (int i = 0, n = items.size(), index = -1; i < n; i++) {
                                RecentItem data = items.get(i);
                                // Items group by the text RecentItem.DATE_FORMAT produces, so two
                                // times with the same formatted text share a group; dates keeps
                                // the full visit time of the first item in each group.
                                String date = RecentItem.DATE_FORMAT.format(new Date(data.visitedTime.getTime()));
                                Integer arrayIndex = (Integer) dateIndexMap.get(date);
                                List temp;
                                if (arrayIndex == null) {
                                    index++;
                                    dateIndexMap.put(date, Integer.valueOf(index));
                                    temp = new ArrayList();
                                    dateWiseRecord.put(index, temp);
                                    dates.add(items.get(i).visitedTime);
                                } else {
                                    Object existing = dateWiseRecord.get(arrayIndex);
                                    existing.getClass();
                                    temp = (List) existing;
                                }
                                temp.add(items.get(i));
                            }

                            RecyclerView rv = fragment.recyclerView;
                            if (rv == null) {
                                MediaUtils2.throwUninitializedProperty("recyclerView");
                                throw null;
                            }
                            // The first successful load creates the adapter and binds a click
                            // listener to the fragment; later loads reuse the existing adapter,
                            // assume it is a RecentlyVisitedAdapter, swap in the new dates and
                            // groups and call notifyDataSetChanged, so the listener is set once.
                            RecyclerView.Adapter existingAdapter = rv.getAdapter();
                            if (existingAdapter == null) {
                                ZCBaseActivity mActivity = fragment.activity;
                                if (mActivity == null) {
                                    MediaUtils2.throwUninitializedProperty("mActivity");
                                    throw null;
                                }
                                RecentlyVisitedAdapter adapter = new RecentlyVisitedAdapter(mActivity, dates, dateWiseRecord);
                                adapter.onItemClickListener = new RecentItemClickListener(fragment);
                                CustomRecyclerView rv2 = fragment.recyclerView;
                                if (rv2 == null) {
                                    MediaUtils2.throwUninitializedProperty("recyclerView");
                                    throw null;
                                }
                                rv2.setAdapter(adapter);
                            } else {
                                RecyclerView rv2 = fragment.recyclerView;
                                if (rv2 == null) {
                                    MediaUtils2.throwUninitializedProperty("recyclerView");
                                    throw null;
                                }
                                RecyclerView.Adapter adapter = rv2.getAdapter();
                                adapter.getClass();
                                RecentlyVisitedAdapter vAdapter = (RecentlyVisitedAdapter) adapter;
                                vAdapter.dates = dates;
                                vAdapter.dateWiseRecords = dateWiseRecord;
                                vAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        fragment.menuItemsEnabled = false;
                    }
                    AppContext2 activity = fragment.activity;
                    if (activity == null) {
                        MediaUtils2.throwUninitializedProperty("mActivity");
                        throw null;
                    }
                    // The options menu is invalidated for every status, after menuItemsEnabled has
                    // been set.
                    activity.invalidateOptionsMenu();
                    return UnitValue.INSTANCE;
                }
                case 13: {
                    Composition owner = (Composition) capturedA;
                    SharedInstance callback = (SharedInstance) capturedB;
                    // The input goes to the composition first and then to the optional callback; a
                    // null callback is skipped.
                    owner.update(input);
                    if (callback != null) {
                        callback.onValue(input);
                    }
                    return UnitValue.INSTANCE;
                }
                case 14: {
                    ShutdownableWorker owner = (ShutdownableWorker) capturedA;
                    Throwable pendingThrowable = (Throwable) capturedB;
                    Throwable throwable = (Throwable) input;
                    Object opLock = owner.lock;
                    // Under the owner's lock, the failure becomes pendingThrowable, after
                    // throwable is passed to ArParser.addSuppressed with it unless throwable is
                    // null or a CancellationException. With no pending throwable the failure is
                    // set to null even when throwable is set, and the state then moves to
                    // ShutDown.
                    synchronized (opLock) {
                        Throwable closeThrowable = null;
                        if (pendingThrowable != null) {
                            if (throwable != null && !(throwable instanceof CancellationException)) {
                                ArParser.addSuppressed(pendingThrowable, throwable);
                            }
                            closeThrowable = pendingThrowable;
                        }
                        owner.failure = closeThrowable;
                        owner.state.update(WorkerState.ShutDown);
                    }
                    return UnitValue.INSTANCE;
                }
                case 15: {
                    CoroutineScope2 coroutine = (CoroutineScope2) capturedA;
                    RichTextEditorActivity context = (RichTextEditorActivity) capturedB;
                    RichTextEditor toolbar = (RichTextEditor) input;
                    int INITIAL_STATE2 = RichTextEditorActivity.INITIAL_STATE;
                    toolbar.getClass();
                    // Launches a LoadCoroutine built from the input editor and the captured
                    // activity in the captured scope.
                    CoroutineLauncher.launch(coroutine, null, null, new LoadCoroutine(toolbar, context, null, 0), 3);
                    return UnitValue.INSTANCE;
                }
                case 16: {
                    CoroutineScope2 scope = (CoroutineScope2) capturedA;
                    EditorHost data = (EditorHost) capturedB;
                    int value = (Integer) input;
                    // Launches an IndexedUpdateTask carrying the host and the Integer input in the
                    // captured scope; a null input fails when it is unboxed.
                    CoroutineLauncher.launch(scope, null, null, new IndexedUpdateTask(data, value, null, 4), 3);
                    return UnitValue.INSTANCE;
                }
                case 17: {
                    PairStateHolder owner = (PairStateHolder) capturedA;
                    IntrinsicMeasurable callback = (IntrinsicMeasurable) capturedB;
                    IntrinsicMeasurable pair = (IntrinsicMeasurable) input;
                    // Stores the captured measurable and the input measurable as one ValuePair in
                    // the owner's state, with the captured one first.
                    ValuePair coordinates = new ValuePair(callback, pair);
                    owner.state.setValue(coordinates);
                    return UnitValue.INSTANCE;
                }
                case 18: {
                    String deviceName = (String) capturedA;
                    NoArgFunction widgetLayout = (NoArgFunction) capturedB;
                    Emitter serverUrl = (Emitter) input;
                    SourceProvider4[] providerBuilders = PropertyKeys.properties;
                    ManifestKey prefSource2 = TranslationKey.floatValueKey;
                    SourceProvider4 builder = PropertyKeys.properties[11];
                    Float value = 1.0f;
                    prefSource2.getClass();
                    // Sets the TranslationKey float key to 1.0f, adds a description only when
                    // deviceName is not null, then sets the primary action to a LabeledAction with
                    // a null first argument that runs widgetLayout through a SwitchLambda with id
                    // 28.
                    serverUrl.set(prefSource2, value);
                    if (deviceName != null) {
                        PropertyKeys.setDescription(serverUrl, deviceName);
                    }
                    SwitchLambda f = new SwitchLambda(28, widgetLayout);
                    serverUrl.set(CallbackKey.primaryAction, new LabeledAction(null, f));
                    return UnitValue.INSTANCE;
                }
                case 19: {
                    ScrollDispatcher builder = (ScrollDispatcher) capturedA;
                    ScrollConfig value = (ScrollConfig) capturedB;
                    ScrollDelta progress = (ScrollDelta) input;
                    // The offset goes through ColorScheme.copy with 1 for a Horizontal orientation
                    // and 2 otherwise, is multiplied by -1 when the delta is inverted and by 1
                    // otherwise, and is dispatched with 1 as the first argument.
                    float stiffness = progress.inverted ? -1.0f : 1.0f;
                    long flux = progress.offset;
                    builder.dispatch(1, ColorScheme.times(value.orientation == ComposableCall2.Horizontal ? ColorScheme.copy(flux, 1, 0.0f) : ColorScheme.copy(flux, 2, 0.0f), stiffness));
                    return UnitValue.INSTANCE;
                }
                case 20: {
                    SectionListener deviceInfo = (SectionListener) capturedA;
                    ChannelConfig f = (ChannelConfig) capturedB;
                    SectionEntry direction = (SectionEntry) input;
                    // index stays -1 unless the entry is a ParcelableRecord with a component whose
                    // key equals the captured config's key, and the first match wins: keys [5, 9,
                    // 9] searched for 9 give index 1.
                    int index = -1;
                    direction.getClass();
                    if (direction instanceof ParcelableRecord) {
                        List<ChannelConfig> fields = ((ParcelableRecord) direction).components;
                        for (int i = 0, n = fields.size(); i < n; i++) {
                            ChannelConfig field = fields.get(i);
                            if (field.key == f.key) {
                                index = i;
                                break;
                            }
                        }
                    }
                    deviceInfo.onSectionChanged(index, direction);
                    return UnitValue.INSTANCE;
                }
                case 21: {
                    ChoiceList first = (ChoiceList) capturedA;
                    ChoiceList response = (ChoiceList) capturedB;
                    DrawScope2 drawScope = (DrawScope2) input;
                    drawScope.getClass();
                    ListIterator iterator = first.listIterator();
                    while (((StateListIterator) iterator).hasNext()) {
                        List space = (List) ((StateListIterator) iterator).next();
                        // Series in first with fewer than two points are skipped because a line
                        // needs two; each of the rest is stroked in LINE_COLOR with a width of
                        // toPx(3.0f).
                        if (space.size() < 2) {
                            continue;
                        }
                        AndroidPath modulo = ChartDataUtil.toPath(space);
                        StrokeStyle totalLength = new StrokeStyle(drawScope.toPx(3.0f), 0.0f, 1, 1, null, 18);
                        long style = ChartDataUtil.LINE_COLOR;
                        DrawScope2.drawPath(drawScope, modulo, style, 0.0f, totalLength, 52);
                    }
                    // The response series is drawn last with the same stroke and colour, also only
                    // when it has at least two entries, using the readable list that
                    // BaseAuthHandler returns.
                    if (response.size() >= 2) {
                        AndroidPath accumulateItem = ChartDataUtil.toPath(BaseAuthHandler.readable(response).list);
                        StrokeStyle tailSpace = new StrokeStyle(drawScope.toPx(3.0f), 0.0f, 1, 1, null, 18);
                        long alignAndModulo = ChartDataUtil.LINE_COLOR;
                        DrawScope2.drawPath(drawScope, accumulateItem, alignAndModulo, 0.0f, tailSpace, 52);
                    }
                    return UnitValue.INSTANCE;
                }
                case 22: {
                    Dimensions2 placeable = (Dimensions2) capturedB;
                    LayerModifier offset = (LayerModifier) capturedA;
                    ItemMeasureScope anim = (ItemMeasureScope) input;
                    // Places the child at 0,0 with the layer block of the captured LayerModifier.
                    ItemMeasureScope.placeWithLayer(anim, placeable, 0, 0, offset.layerBlock, 4);
                    return UnitValue.INSTANCE;
                }
                case 23: {
                    PresenterHolder mentions = (PresenterHolder) capturedA;
                    ChoiceValueHolder fileValues = (ChoiceValueHolder) capturedB;
                    DatabaseConnection databaseConnection = (DatabaseConnection) input;
                    // Inserts the choice values through the holder's listener and returns what
                    // insertAndReturn gives, as in branch 4.
                    return mentions.listener.insertAndReturn(databaseConnection, fileValues);
                }
                case 24: {
                    FloatAction block = (FloatAction) capturedA;
                    EventSink value = (EventSink) capturedB;
                    AnimatedState animator = (AnimatedState) input;
                    // Passes the change since the last call to the action, then stores the current
                    // value as the new baseline; a stored 0.2 and an animated value of 0.5 apply
                    // 0.3 and leave 0.5 stored.
                    block.applyValue(((Number) animator.getValue()).floatValue() - value.value);
                    value.value = ((Number) animator.getValue()).floatValue();
                    return UnitValue.INSTANCE;
                }
                case 25: {
                    JsonResultParser owner = (JsonResultParser) capturedA;
                    String zanaUrl = (String) capturedB;
                    JSONObject sector = (JSONObject) input;
                    sector.getClass();
                    zanaUrl.getClass();
                    AppDetails formList = (AppDetails) owner.appDetails;
                    // Reads the section's id and type; a section with no components array raises
                    // the error from ErrorDataHolder.error.
                    String domain = sector.getString("id");
                    int fourThirds = sector.getInt("type");
                    if (!sector.has("components")) {
                        throw ErrorDataHolder.error("components are not receiving in space");
                    }
                    JSONArray fields = sector.getJSONArray("components");
                    fields.getClass();
                    ArrayList parcelableStack = new ArrayList();
                    // Each component is parsed with MiscUtils.parseFormItem, and components that
                    // parse to null are dropped, so the list can be shorter than the JSON array.
                    for (int i = 0, n = fields.length(); i < n; i++) {
                        JSONObject field = fields.getJSONObject(i);
                        field.getClass();
                        ChannelConfig formItem = MiscUtils.parseFormItem(formList, domain, field);
                        if (formItem != null) {
                            parcelableStack.add(formItem);
                        }
                    }
                    // Type 2 gives a SingleComponentSection around the first parsed component, or
                    // null when none parsed; types 1 and 3 go on to build a ParcelableRecord; any
                    // other type gives null.
                    if (fourThirds != 1) {
                        if (fourThirds == 2) {
                            if (parcelableStack.isEmpty()) return null;
                            domain.getClass();
                            ChannelConfig nextField = (ChannelConfig) ListUtils3.first(parcelableStack);
                            return new SingleComponentSection(formList, domain, nextField);
                        }
                        if (fourThirds != 3) return null;
                    }
                    // link_name and display_name must be present because getString throws
                    // JSONException otherwise, while icon_name is optional and stays null when
                    // absent.
                    String name = sector.getString("link_name");
                    String displayName = sector.getString("display_name");
                    String nullableAreaName = null;
                    if (sector.has("icon_name")) {
                        nullableAreaName = sector.getString("icon_name");
                    }
                    ArgumentChecks.checkNotNull(domain, name, displayName);
                    ParcelableRecord parcelableRecord = new ParcelableRecord(formList, domain, name, displayName, fourThirds, false, zanaUrl);
                    parcelableRecord.setIconName(nullableAreaName);
                    parcelableRecord.setComponents(parcelableStack);
                    return parcelableRecord;
                }
                case 26: {
                    SplashNavigator view = (SplashNavigator) capturedA;
                    Bundle savedInstanceState = (Bundle) capturedB;
                    LoginSession result = (LoginSession) input;
                    SplashScreen activity = view.splashScreen;
                    OfflineService offlineService = CreatorOfflineManager.offlineService;
                    CreatorApiClient apiClient = CreatorApiClient.instance;
                    Intent intent = activity.getIntent();
                    intent.getClass();
                    // A non-empty DEEP_LINKING_URL extra is opened by the deep-link handler and
                    // ends the branch; a missing or empty extra falls through to normal
                    // navigation.
                    if (intent.hasExtra("DEEP_LINKING_URL")) {
                        AsyncProperties properties = view.propertiesFactory.createProperties(SplashRequestType.DEEP_LINKING, null);
                        AppDetails currentApp = CreatorApiClient.getCurrentApplication();
                        DeepLinkHandler deepLinkHandler = new DeepLinkHandler(activity, currentApp, properties);
                        Intent deepLinkIntent = activity.getIntent();
                        deepLinkIntent.getClass();
                        String deepLinkUrl = deepLinkIntent.getStringExtra("DEEP_LINKING_URL");
                        if (deepLinkUrl != null && deepLinkUrl.length() != 0) {
                            deepLinkHandler.open(OpenUrlUtil.parse(deepLinkUrl));
                            return UnitValue.INSTANCE;
                        }
                    }
                    // Without a deep link, ZCBaseUtil.isIndividualAppCreator picks the target:
                    // false opens the general dashboard activity, true opens
                    // ApplicationDashboardActivityKt.
                    if (!ZCBaseUtil.isIndividualAppCreator(activity)) {
                        view.navigateToActivity(ZohoCreatorDashBoardActivity.class, savedInstanceState, false);
                    } else {
                        view.navigateToActivity(ApplicationDashboardActivityKt.class, savedInstanceState, false);
                    }
                    return UnitValue.INSTANCE;
                }
                case 27: {
                    SplashNavigator spinner = (SplashNavigator) capturedA;
                    Class dashboardActivity = (Class) capturedB;
                    boolean callback = ((Boolean) input).booleanValue();
                    // A true input only finishes the splash screen; false starts the captured
                    // activity class and finishes.
                    if (callback) {
                        spinner.splashScreen.finish();
                    } else {
                        spinner.startActivityAndFinish(dashboardActivity);
                    }
                    return UnitValue.INSTANCE;
                }
                case 28: {
                    List completions = (List) capturedA;
                    CompletionRegistry owner = (CompletionRegistry) capturedB;
                    Throwable executor = (Throwable) input;
                    Object lock;
                    // A non-null throwable fails every waiting controller with it, otherwise each
                    // one completes with UnitValue; the controllers are then removed from the
                    // owner's pending collection under its lock.
                    if (executor != null) {
                        for (Object errorCallback : completions) {
                            ((CameraController) errorCallback).completeExceptionally(executor);
                        }
                    } else {
                        for (Object onImageCallback : completions) {
                            ((CameraController) onImageCallback).complete(UnitValue.INSTANCE);
                        }
                    }
                    lock = owner.lock;
                    synchronized (lock) {
                        owner.pending.removeAll(completions);
                    }
                    return UnitValue.INSTANCE;
                }
                default: {
                    HashMap factory = (HashMap) capturedA;
                    EvaluationContext args = (EvaluationContext) capturedB;
                    ChangeEvent obj = (ChangeEvent) input;
                    obj.getClass();
                    // The ChangeEvent is looked up in the map. When found, evaluate runs with the
                    // captured context and both parts of the pair, and a null output fails the
                    // getClass check. When absent, Logger8.fail gets the message and the branch
                    // returns null if that call returns.
                    Object values = factory.get(obj);
                    if (values != null) {
                        ParamPair nList = (ParamPair) values;
                        Object output = obj.evaluate(args, nList.primary, nList.secondary);
                        output.getClass();
                        return output;
                    } else {
                        Logger8.fail("Required value was null.");
                        return null;
                    }
                }
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the same throwable object propagates, and the
        // RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
