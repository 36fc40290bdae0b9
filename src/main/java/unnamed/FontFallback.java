/*
 * A single UnaryFunction type that stands in for many unrelated callbacks. The constructor stores
 * a captured payload and a tag, and invoke casts the payload and the argument to the types that
 * tag's case expects, then runs that case. Cases cover I/O completion flags, tree traversal,
 * edit-command descriptions, fragment and activity updates, upload-result translation, font
 * loading, map camera moves, draw and event dispatch, expiry of keyed sets, client-scope release
 * and provider attachment. Any throwable raised inside invoke is rethrown unchanged through
 * sneakyThrow.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.zoho.creator.app.GalleryAppSummaryActivity;
import com.zoho.creator.app.GalleryAppsAdapter;
import com.zoho.creator.app.GalleryAppsAdapterListener;
import com.zoho.creator.app.GalleryAppsListActivity;
import com.zoho.creator.ui.base.EnvironmentUserSwitchBottomSheetFragmentForNewTheme;
import com.zoho.creator.ui.base.FilePreviewFragment;
import com.zoho.creator.ui.base.R;
import com.zoho.creator.ui.base.ViewModelEvent;
import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.base.common.ResourceStatus;
import com.zoho.creator.ui.base.media.model.fileUpload.FileUploadActivityResult;
import com.zoho.creator.ui.base.media.model.multiFileUpload.MultiFileUploadResult;
import com.zoho.creator.ui.base.viewmodel.ZCAppViewModel;
import com.zoho.creator.ui.page.HtmlPageFragment;
import com.zoho.creator.ui.page.ZMLPageFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/**
 * One-argument function whose behaviour is chosen by {@code tag}; {@code payload} holds the captured value.
 */
public final class FontFallback implements UnaryFunction {
    /**
     * Selects the case in invoke. Tags 0 to 28 have their own case, and any other value runs the
     * default provider-attachment case, so payload must have the type that case casts to.
     */
    public final int tag;
    public final Object payload;

    public FontFallback(Object payload, int tag) {
        this.tag = tag;
        this.payload = payload;
    }

    /**
     * Fixes the tag at 4, so each command later passed to invoke is compared by reference with
     * this stored command.
     */
    public FontFallback(EditCommand payload, EditProcessor processor) {
        tag = 4;
        this.payload = payload;
    }

    @Override
    public Object invoke(Object arg) {
        // The catch covers every case, so checked exceptions from any branch leave invoke
        // unwrapped.
        try {
            int tag = this.tag;
            Object payload = this.payload;
            switch (tag) {
                case 0: {
                    FlagHolder0 holder = (FlagHolder0) payload;
                    // The argument is only cast, so it may be an IOException or null; any other
                    // type throws ClassCastException before the flag is set.
                    IOException exception = (IOException) arg;
                    holder.finished = true;
                    return UnitValue.INSTANCE;
                }
                case 1: {
                    FlagHolder3 flagHolder = (FlagHolder3) payload;
                    IOException exception = (IOException) arg;
                    flagHolder.finished = true;
                    return UnitValue.INSTANCE;
                }
                case 2: {
                    ProxyCallbacks callbacks = (ProxyCallbacks) payload;
                    KeyElement element = (KeyElement) arg;
                    TreeTraversalAction action;
                    // Expandable keys are processed and then detached. Other keys make the
                    // traversal skip their whole subtree.
                    if (element.key.isExpandable) {
                        KeyElement nextMapper = element.next;
                        if (nextMapper != null) {
                            // A fresh tag-2 function with the same callbacks is applied to the
                            // next element first. Only if that returns ContinueTraversal is the
                            // same-type subtree below it visited, so the chain is handled
                            // recursively.
                            FontFallback inner = new FontFallback(callbacks, 2);
                            if (inner.invoke(nextMapper) == TreeTraversalAction.ContinueTraversal) {
                                ComposableGroupQ.visitSubtreeOfSameType(nextMapper, inner);
                            }
                        }
                        // Links are cleared after the neighbour has been processed, so the element
                        // leaves the chain without losing the path to what follows it.
                        element.next = null;
                        element.previous = null;
                        action = TreeTraversalAction.ContinueTraversal;
                    } else {
                        action = TreeTraversalAction.SkipSubtreeAndContinueTraversal;
                    }
                    return action;
                }
                case 3: {
                    FilterLambda filter = (FilterLambda) payload;
                    DisplayNamed named = (DisplayNamed) arg;
                    // Only ScreenHost entries go through the filter, and all other entries pass as
                    // true.
                    if (named instanceof ScreenHost) {
                        return ((Boolean) filter.invoke(named)).booleanValue();
                    }
                    return true;
                }
                case 4: {
                    String description;
                    EditCommand outer = (EditCommand) payload;
                    EditCommand cmd = (EditCommand) arg;
                    // Marks the captured command with " > " and every other command with three
                    // spaces of the same width. When listing commands A and B with B captured, B's
                    // line is the one that starts with " > ".
                    String prefix = (outer == cmd) ? " > " : "   ";
                    if (cmd instanceof CommitTextCommand) {
                        CommitTextCommand commit = (CommitTextCommand) cmd;
                        String txt = commit.text.value;
                        // Commit and composing commands are described by text length and cursor
                        // position only, never by the text itself.
                        description = ViewAndMathUtils.buildFiveParts(txt.length(), commit.newCursorPosition, "CommitTextCommand(text.length=", ", newCursorPosition=", ")");
                    } else if (cmd instanceof SetComposingTextCommand) {
                        SetComposingTextCommand composing = (SetComposingTextCommand) cmd;
                        String txt = composing.text.value;
                        description = ViewAndMathUtils.buildFiveParts(txt.length(), composing.newCursorPosition, "SetComposingTextCommand(text.length=", ", newCursorPosition=", ")");
                    } else if (cmd instanceof SetComposingRegionCommand) {
                        description = cmd.toString();
                    } else if (cmd instanceof DeleteSurroundingTextCommand) {
                        description = cmd.toString();
                    } else if (cmd instanceof DeleteSurroundingTextInCodePointsCommand) {
                        description = cmd.toString();
                    } else if (cmd instanceof SetSelectionCommand) {
                        description = cmd.toString();
                    } else if (cmd instanceof FinishComposingTextCommand) {
                        description = "FinishComposingTextCommand()";
                    } else if (cmd instanceof DeleteAllCommand) {
                        description = "DeleteAllCommand()";
                    } else {
                        Class cls = cmd.getClass();
                        // Unknown command types are named by their simple class name. A null name,
                        // as for an anonymous class, becomes the fixed placeholder.
                        String simpleName = ImplementationLoader.implementation.getOrCreateKotlinClass(cls).getSimpleName();
                        if (simpleName == null) {
                            simpleName = "{anonymous EditCommand}";
                        }
                        description = "Unknown EditCommand: " + simpleName;
                    }
                    return prefix + description;
                }
                case 5: {
                    EnvironmentUserSwitchBottomSheetFragmentForNewTheme outerfrag = (EnvironmentUserSwitchBottomSheetFragmentForNewTheme) payload;
                    UserInfo userInfo = (UserInfo) arg;
                    ZCAppViewModel viewModel = outerfrag.viewModel;
                    // If viewModel is null the helper is called, and should it return, throw null
                    // raises a NullPointerException, so changeUser never runs on a null model. The
                    // same pattern guards each later uninitialized field.
                    if (viewModel == null) {
                        MediaUtils2.throwUninitializedProperty("viewModel");
                        throw null;
                    }
                    viewModel.changeUser(userInfo, outerfrag.environmentSwitchHelper);
                    // The sheet is dismissed only after changeUser has been called with the chosen
                    // user and the switch helper.
                    outerfrag.dismiss();
                    return UnitValue.INSTANCE;
                }
                case 6: {
                    ReportExportColumnsFragment ez = (ReportExportColumnsFragment) payload;
                    String filterText = (String) arg;
                    ((MutableValueState) ez.getColumnSelectDetails().state).setValue(filterText);
                    ez.filterColumns();
                    return UnitValue.INSTANCE;
                }
                case 7: {
                    AppSessionFragment v = (AppSessionFragment) payload;
                    Resource resource = (Resource) arg;
                    // Only SUCCESS is acted on. The view model's own items are republished with
                    // the incoming resource's properties, and the resource's data is not used.
                    if (resource.status == ResourceStatus.SUCCESS) {
                        AppListViewModel viewModel2 = v.viewModel;
                        if (viewModel2 == null) {
                            MediaUtils2.throwUninitializedProperty("viewModel");
                            throw null;
                        }
                        List items = viewModel2.items;
                        // getClass() here serves as a null check, throwing NullPointerException
                        // when items is null. Later getClass() calls on arguments do the same.
                        items.getClass();
                        v.updateState(Resource.Companion.success(items, resource.properties));
                    }
                    return UnitValue.INSTANCE;
                }
                case 8: {
                    FilePreviewFragment frag = (FilePreviewFragment) payload;
                    Resource resource = (Resource) arg;
                    resource.getClass();
                    // 8 is View.GONE. The progress bar is hidden first and shown again (0,
                    // View.VISIBLE) only for LOADING.
                    int newVisibility = 8;
                    View progressBar = frag.progressBarView;
                    if (progressBar == null) {
                        MediaUtils2.throwUninitializedProperty("progressBarView");
                        throw null;
                    }
                    progressBar.setVisibility(newVisibility);
                    switch (resource.status) {
                        case LOADING: {
                            View pb2 = frag.progressBarView;
                            if (pb2 == null) {
                                MediaUtils2.throwUninitializedProperty("progressBarView");
                                throw null;
                            }
                            pb2.setVisibility(0);
                            return UnitValue.INSTANCE;
                        }
                        case SUCCESS: {
                            FilePreviewInfo data = (FilePreviewInfo) resource.data;
                            if (data != null) {
                                int status = data.previewStatus;
                                // Preview codes: 200 shows the preview, 202 retries later, 404,
                                // 500 and 501 show an error, and 413 shows a size message. Any
                                // other code changes nothing beyond hiding the progress bar.
                                switch (status) {
                                    case 200:
                                        frag.showFilePreview();
                                        return UnitValue.INSTANCE;
                                    case 202:
                                        Looper looper = Looper.getMainLooper();
                                        Handler handler = new Handler(looper);
                                        // Posts a retry on the main thread after 30000 ms (30
                                        // seconds), carrying the same fragment and resource.
                                        handler.postDelayed(new DelayedAction(11, frag, resource), 30000L);
                                        return UnitValue.INSTANCE;
                                    case 404:
                                        frag.showPreviewError(false);
                                        return UnitValue.INSTANCE;
                                    case 500:
                                        frag.showPreviewError(false);
                                        return UnitValue.INSTANCE;
                                    case 501:
                                        frag.showPreviewError(false);
                                        return UnitValue.INSTANCE;
                                    case 413: {
                                        FilePreviewFragment.BottomSheetInterface sheet = frag.bottomSheet;
                                        if (sheet != null) {
                                            sheet.collapse();
                                        }
                                        // The text view is checked before the message lookup, so a
                                        // missing view throws even when no activity is attached.
                                        TextView textView = frag.previewNotAvailableTextView;
                                        if (textView == null) {
                                            MediaUtils2.throwUninitializedProperty("previewNotAvailableTextView");
                                            throw null;
                                        }
                                        Context activity = frag.getActivity();
                                        if (activity != null) {
                                            Resources res3 = activity.getResources();
                                            if (res3 != null) {
                                                String str = res3.getString(R.string.file_preview_error_size_exceeded);
                                                if (str != null) {
                                                    textView.setText(str);
                                                    View layout = frag.previewNotAvailableLayout;
                                                    if (layout == null) {
                                                        MediaUtils2.throwUninitializedProperty("previewNotAvailableLayout");
                                                        throw null;
                                                    }
                                                    layout.setVisibility(0);
                                                    return UnitValue.INSTANCE;
                                                }
                                            }
                                        }
                                        // Reached when the activity, its resources or the string
                                        // is unavailable. The text is cleared, but the layout is
                                        // still shown.
                                        textView.setText(null);
                                        View layout = frag.previewNotAvailableLayout;
                                        if (layout == null) {
                                            MediaUtils2.throwUninitializedProperty("previewNotAvailableLayout");
                                            throw null;
                                        }
                                        layout.setVisibility(0);
                                        return UnitValue.INSTANCE;
                                    }
                                    default:
                                        return UnitValue.INSTANCE;
                                }
                            } else {
                                // A SUCCESS with no data is treated as a preview error.
                                frag.showPreviewError(false);
                                return UnitValue.INSTANCE;
                            }
                        }
                        case ERROR: {
                            View errorView = frag.previewNotAvailableLayout;
                            if (errorView == null) {
                                MediaUtils2.throwUninitializedProperty("previewNotAvailableLayout");
                                throw null;
                            }
                            // An ERROR status hides the not-available layout and leaves the
                            // progress bar hidden.
                            errorView.setVisibility(8);
                            return UnitValue.INSTANCE;
                        }
                        default:
                            ErrorLogger.throwUnsupported();
                            return null;
                    }
                }
                case 9: {
                    ResultCallback callback = (ResultCallback) payload;
                    MultiFileUploadResult result = (MultiFileUploadResult) arg;
                    result.getClass();
                    callback.invoke(result);
                    return UnitValue.INSTANCE;
                }
                case 10: {
                    ClockColors holder2 = (ClockColors) payload;
                    FileUploadActivityResult result2 = (FileUploadActivityResult) arg;
                    result2.getClass();
                    int code2 = result2.resultCode;
                    // Code 100 is rebuilt as a new 100 result carrying the same uri. Every other
                    // code becomes a bare 101 result without a uri.
                    if (code2 == 100) {
                        FileUploadActivityResult success = new FileUploadActivityResult(100);
                        success.uri = result2.uri;
                        holder2.onResult(success);
                    } else {
                        holder2.onResult(new FileUploadActivityResult(101));
                    }
                    return UnitValue.INSTANCE;
                }
                case 11: {
                    FontFallback fallback = (FontFallback) payload;
                    MultiFileUploadResult result3 = (MultiFileUploadResult) arg;
                    result3.getClass();
                    int resultCode = result3.resultCode;
                    // Success is forwarded only when the code is 100 and files is non-null. Code
                    // 100 with null files, or any other code, is sent on as a bare 101 result. The
                    // receiver is another FontFallback, so results can pass along a chain.
                    if (resultCode == 100) {
                        List files = result3.files;
                        if (files != null) {
                            MultiFileUploadResult sSuccess = new MultiFileUploadResult(100);
                            sSuccess.files = files;
                            fallback.invoke(sSuccess);
                        } else {
                            fallback.invoke(new MultiFileUploadResult(101));
                        }
                    } else {
                        fallback.invoke(new MultiFileUploadResult(101));
                    }
                    return UnitValue.INSTANCE;
                }
                case 12: {
                    ObjectArrayList2 list = (ObjectArrayList2) payload;
                    ItemMeasureScope scope = (ItemMeasureScope) arg;
                    int i = 0;
                    Object[] array = list.elements;
                    int size = list.size;
                    // Only the first size slots of the backing array are read. Slots beyond size
                    // are ignored, and each child is placed in index order.
                    while (i < size) {
                        Object elm = array[i];
                        MeasureResult meas = (MeasureResult) elm;
                        meas.placeChildren();
                        i++;
                    }
                    return UnitValue.INSTANCE;
                }
                case 13: {
                    FontLoader loader = (FontLoader) payload;
                    FontRequest source = (FontRequest) arg;
                    FontWeight w = source.weight;
                    int s = source.style;
                    int sync = source.flags;
                    Object obj = source.extra;
                    // Loads a copy of the request with its first constructor argument set to null,
                    // keeping weight, style, flags and extra. The loaded value is returned.
                    FontRequest req = new FontRequest(null, w, s, sync, obj);
                    return loader.load(req).getValue();
                }
                case 14: {
                    Callback3 callback2 = (Callback3) payload;
                    Boolean value = (Boolean) arg;
                    // Cases 14 to 17 null-check the Boolean and pass it unchanged to their
                    // callback.
                    value.getClass();
                    callback2.invoke(value);
                    return UnitValue.INSTANCE;
                }
                case 15: {
                    StringCallback callback3 = (StringCallback) payload;
                    Boolean value = (Boolean) arg;
                    value.getClass();
                    callback3.invoke(value);
                    return UnitValue.INSTANCE;
                }
                case 16: {
                    VideoStateHandler handler = (VideoStateHandler) payload;
                    Boolean value = (Boolean) arg;
                    value.getClass();
                    handler.invoke(value);
                    return UnitValue.INSTANCE;
                }
                case 17: {
                    ResultCallback callback = (ResultCallback) payload;
                    Boolean value = (Boolean) arg;
                    value.getClass();
                    callback.invoke(value);
                    return UnitValue.INSTANCE;
                }
                case 18: {
                    ForwardingFileSystem fs = (ForwardingFileSystem) payload;
                    FilePath path = (FilePath) arg;
                    path.getClass();
                    // The path is null-checked, then handed on with the operation name
                    // "listRecursively" used for this traversal.
                    return fs.onPathResult(path, "listRecursively");
                }
                case 19: {
                    GalleryAppSummaryActivity activity = (GalleryAppSummaryActivity) payload;
                    Integer percentage = (Integer) arg;
                    // The download percentage is forwarded with the second argument fixed to
                    // false.
                    activity.updateInstallButton(percentage, false);
                    return UnitValue.INSTANCE;
                }
                case 20: {
                    GalleryAppsListActivity app = (GalleryAppsListActivity) payload;
                    List appList = (List) arg;
                    // A null app list becomes an empty list, so the adapter always receives a
                    // list.
                    if (appList == null) {
                        appList = EmptyList.INSTANCE;
                    }
                    GalleryAppsViewModel galleryViewModel = app.viewModel;
                    if (galleryViewModel == null) {
                        MediaUtils2.throwUninitializedProperty("viewModel");
                        throw null;
                    }
                    ArrayList installedApps = galleryViewModel.installedAppsList;
                    List installingApps = galleryViewModel.installingAppsUniqueNamesList;
                    if (installingApps == null) {
                        MediaUtils2.throwUninitializedProperty("installingAppsUniqueNamesList");
                        throw null;
                    }
                    // A new adapter and listener are built on every call with the view model's
                    // installed and installing lists, replacing any earlier adapter.
                    GalleryAppsAdapter adapter = new GalleryAppsAdapter(app, appList, installedApps, installingApps);
                    adapter.listener = new GalleryAppsAdapterListener(app);
                    RecyclerView recyclerView = app.recyclerView;
                    if (recyclerView == null) {
                        MediaUtils2.throwUninitializedProperty("recyclerView");
                        throw null;
                    }
                    recyclerView.setAdapter(adapter);
                    RecyclerView recyclerView2 = app.recyclerView;
                    if (recyclerView2 == null) {
                        MediaUtils2.throwUninitializedProperty("recyclerView");
                        throw null;
                    }
                    // The layout manager is a LinearLayoutManager, vertical by default, set after
                    // the adapter on the same RecyclerView.
                    recyclerView2.setLayoutManager(new LinearLayoutManager(app));
                    return UnitValue.INSTANCE;
                }
                case 21: {
                    AppListingViewModel viewModel3 = (AppListingViewModel) payload;
                    ViewModelEvent event = (ViewModelEvent) arg;
                    // Publishes the event as the new value of the view model's progress data.
                    viewModel3.progressData.setValue(event);
                    return UnitValue.INSTANCE;
                }
                case 22: {
                    ContentObserverFactory factory = (ContentObserverFactory) payload;
                    UnitValue value = UnitValue.INSTANCE;
                    boolean success = false;
                    // Only the call that flips the shared flag from false to true dispatches.
                    // Later calls find it already true and just return UnitValue.INSTANCE.
                    if (StateFlags.secondaryFlag.compareAndSet(false, true)) {
                        success = true;
                    }
                    if (success) {
                        factory.dispatch(value);
                    }
                    return value;
                }
                case 23: {
                    Pair3 pair = (Pair3) payload;
                    MapStateHolder holder3 = (MapStateHolder) arg;
                    holder3.getClass();
                    double lat = ((Number) pair.first).doubleValue();
                    double lng = ((Number) pair.second).doubleValue();
                    LatLng position = new LatLng(lat, lng);
                    Object obj2 = holder3.lock;
                    // The camera targets the pair as latitude and longitude, with zoom 16, tilt 0
                    // and bearing 0.
                    CameraPosition camerapos = new CameraPosition(position, 16.0f, 0.0f, 0.0f);
                    // Under the holder's lock, a missing map gets the position stored as pending
                    // camera state, and an existing map is moved directly. The check and the use
                    // happen in one step with respect to other code holding that lock.
                    synchronized (obj2) {
                        MapWrapper map = holder3.currentMap();
                        if (map == null) {
                            holder3.cameraState.setValue(camerapos);
                        } else {
                            map.moveCamera(ApiRequestHelper.newCameraPosition(camerapos));
                        }
                        return UnitValue.INSTANCE;
                    }
                }
                case 24: {
                    DrawCallbacks callbacks = (DrawCallbacks) payload;
                    DrawScope2 draw = (DrawScope2) arg;
                    CanvasOps canvas = draw.getDensityScope().getCanvas();
                    TwoArgFunction onDraw = callbacks.onDraw;
                    // The canvas and layer are fetched even when no draw callback is set, in which
                    // case nothing is drawn.
                    if (onDraw != null) {
                        onDraw.invoke(canvas, (DrawLayer) draw.getDensityScope().layer);
                    }
                    return UnitValue.INSTANCE;
                }
                case 25: {
                    UiNode node = (UiNode) payload;
                    UiEvent event2 = (UiEvent) arg;
                    // The node handles the event before its optional listener sees it.
                    node.dispatchEvent(event2);
                    UnaryFunction listener = node.listener;
                    if (listener != null) {
                        listener.invoke(event2);
                    }
                    return UnitValue.INSTANCE;
                }
                case 26: {
                    HtmlPageFragment htmlfrag = (HtmlPageFragment) payload;
                    Boolean init = (Boolean) arg;
                    init.getClass();
                    ZMLPageFragment zml = htmlfrag.zmlPageFragment;
                    // With no nested page fragment nothing happens. Otherwise its refresh spinner
                    // is stopped, whatever the Boolean's value.
                    if (zml != null) {
                        SwipeRefreshLayout swipe = zml.swipeRefreshLayout;
                        if (swipe == null) {
                            MediaUtils2.throwUninitializedProperty("swipeRefreshLayout");
                            throw null;
                        }
                        swipe.setRefreshing(false);
                        return UnitValue.INSTANCE;
                    }
                    return UnitValue.INSTANCE;
                }
                case 27: {
                    Key2 key = (Key2) payload;
                    KeyValueWriter input = (KeyValueWriter) arg;
                    TaskKey root = Key2.ROOT;
                    Map rawMap = input.asMap();
                    Map values = input.values;
                    Set entries = rawMap.entrySet();
                    long count = 0L;
                    Iterator iter = entries.iterator();
                    // Only entries whose value is a Set are examined. Each is kept only if it
                    // contains the key computed for the current time, and it is then replaced by a
                    // set holding just that key.
                    while (iter.hasNext()) {
                        Object item = iter.next();
                        Map.Entry entry = (Map.Entry) item;
                        Object value1 = entry.getValue();
                        if (!(value1 instanceof Set)) {
                            continue;
                        }
                        TaskKey taskKey = (TaskKey) entry.getKey();
                        Set set = (Set) value1;
                        // Time is read once per entry, so entries checked on either side of a key
                        // boundary can be judged against different keys.
                        long timestamp = System.currentTimeMillis();
                        String currentKey = key.computeKey(timestamp);
                        if (!set.contains(currentKey)) {
                            input.checkMutable();
                            // An entry whose set lacks the current key is removed and not counted.
                            values.remove(taskKey);
                            continue;
                        }
                        Object[] elements = {currentKey};
                        Set set5 = new HashSet(1);
                        for (int k = 0; k < 1; k++) {
                            Object element2 = elements[k];
                            Objects.requireNonNull(element2);
                            boolean result2 = set5.add(element2);
                            if (!result2) {
                                Logger8.logError(ListUtil.concatMessage(element2, "duplicate element: "));
                                return null;
                            }
                        }
                        // The kept entry becomes an unmodifiable one-element set, written under
                        // the writer's write lock.
                        Set result3 = Collections.unmodifiableSet(set5);
                        input.putWithWriteLock(taskKey, result3);
                        count++;
                    }
                    // Afterwards ROOT holds the number of kept entries. With none kept, ROOT is
                    // removed instead of being stored as 0. For A mapped to {k1} and B mapped to
                    // {k0} with current key k1, A becomes {k1}, B is removed and ROOT becomes 1L.
                    if (count == 0L) {
                        input.checkMutable();
                        values.remove(root);
                    } else {
                        input.putWithWriteLock(root, count);
                    }
                    return null;
                }
                case 28: {
                    ClientScope scope = (ClientScope) payload;
                    Throwable th = (Throwable) arg;
                    boolean last = false;
                    // For a ClientScopeImpl, each call releases one reference. While the count
                    // stays above zero (2 to 1) the call returns early, and only the release that
                    // reaches 0 goes on to close or cancel. Other scope types always continue.
                    if (scope instanceof ClientScopeImpl) {
                        AtomicIntegerFieldUpdater refFU = ClientScopeImpl.refCountUpdater;
                        int count2 = refFU.decrementAndGet((ClientScopeImpl) scope);
                        if (count2 > 0) {
                            last = true;
                        }
                        if (last) {
                            return UnitValue.INSTANCE;
                        }
                    }
                    // A null throwable means normal completion, so the scope is closed.
                    if (th == null) {
                        scope.close();
                    } else {
                        boolean same = th instanceof CancellationException;
                        CancellationException cause = same ? (CancellationException) th : null;
                        same = (cause == null);
                        // A CancellationException is reused as the cause. Any other throwable is
                        // wrapped in a new one with the message "Client scope is canceled".
                        CancellationException ce = same ? CancellationFactory.create("Client scope is canceled", th) : cause;
                        ScopeUtils.cancel(scope, ce);
                    }
                    return UnitValue.INSTANCE;
                }
                default: {
                    KeyedProvider provider = (KeyedProvider) payload;
                    Owner owner = (Owner) arg;
                    owner.getClass();
                    // The owner's attribute store is fetched from its lazy map under
                    // ProviderKeys.KEY, created on first use.
                    AttributeStore store = (AttributeStore) owner.lazyMap.get(ProviderKeys.KEY, new CacheOptions(2));
                    Object configBlock = ((LinkedHashMap) owner.config.providerConfigs).get(provider.getKey());
                    // The provider's config block must be present in providerConfigs; a missing
                    // entry throws NullPointerException here.
                    configBlock.getClass();
                    Object value2 = provider.createValue((UnaryFunction) configBlock);
                    // The value is attached to the owner before it is recorded in the store under
                    // the provider's key.
                    provider.attach(value2, owner);
                    Object key2 = provider.getKey();
                    store.put(key2, value2);
                    return UnitValue.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable as it is, keeping its type and stack trace.
            throw sneakyThrow(thrown);
        }
    }

    /** Rethrows any throwable, checked or not, without wrapping it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type variable is erased, so checked exceptions pass without being
        // declared. Nothing is ever returned; the RuntimeException return type only lets callers
        // write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
