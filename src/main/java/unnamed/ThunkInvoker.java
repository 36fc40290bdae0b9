/*
 * No-argument supplier whose action is chosen by the integer a and applied to the object b, cast
 * to the type that branch expects, so the two must be paired at construction. Branches range from
 * creating and caching a value on first use, through invalidating text and layout nodes, to
 * enqueueing work inside a database transaction and resolving view models. Each call returns a
 * computed value or the shared unit marker, and a few branches return null for no result.
 */
package unnamed;

import android.app.RemoteAction;
import android.util.Log;
import android.view.inputmethod.BaseInputConnection;

import androidx.camera.camera2.compat.quirk.UltraWideFlashCaptureUnderexposureQuirk;
import androidx.work.Worker;
import androidx.work.impl.WorkDatabase;

import com.zoho.creator.a.localstorage.app.db.ZCAppDatabase;
import com.zoho.creator.ui.base.ZCAppViewModelStoreOwner;
import com.zoho.creator.ui.base.ZCFragment;
import com.zoho.creator.ui.base.analytics.constants.AnalyticsConstants;
import com.zoho.creator.ui.base.analytics.customscreentracker.exception.LinkNameNotSupportedCaseInCustomScreenNameException;
import com.zoho.creator.ui.base.compose.common.ToolbarUtil;
import com.zoho.creator.ui.base.compose.common.ui.DataSourceErrorHandlingActions;
import com.zoho.creator.ui.base.viewutil.ZCAppBasedContainerBasicActionBottomSheetFragment;
import com.zoho.creator.ui.base.zcmodelsession.android.zcapp.ZCAppBasedUIContainerBottomSheetDialogFragment;
import com.zoho.creator.ui.base.zcmodelsession.android.zcapp.ZCAppBasedUIContainerFragment;
import com.zoho.creator.ui.base.zcmodelsession.android.zcapp.impl.FragmentObjectSessionHandlerHelperForZCApp;
import com.zoho.creator.ui.report.listreport.TableRecordViewBuilder;

import java.math.BigInteger;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.Executor;

public final class ThunkInvoker implements ValueSupplier {

    public final int a;
    public final Object b;

    /**
     * This constructor always selects branch 26, which returns the unit marker; only the actions
     * object is kept as b.
     */
    public ThunkInvoker(DataSourceErrorData dataSourceErrorData, DataSourceErrorHandlingActions dataSourceErrorHandlingActions) {
        this.a = 26;
        this.b = dataSourceErrorHandlingActions;
    }

    public ThunkInvoker(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.a) {
            case 0:
                // Creates the scene context on the first call and caches it on the holder, so
                // later calls return the same instance.
                SceneContextHolder sceneHolder = (SceneContextHolder) this.b;
                SceneContext sceneContext = sceneHolder.sceneContext;
                if (sceneContext != null) {
                    return sceneContext;
                }
                SceneContext created = OwnerUtils.requireOwner(sceneHolder).getSceneContext();
                sceneHolder.sceneContext = created;
                return created;
            case 1:
                SubcomposeStateHolder stateHolder = (SubcomposeStateHolder) this.b;
                SubcompositionsState state = stateHolder.requireState$ui_release();
                LayoutNode layoutNode = state.root;
                // Work happens only when the tracked index differs from the root's child count.
                if (state.currentIndex != ((ItemVector) ((TrackedVector) layoutNode.getChildren()).vector).size) {
                    Properties properties = state.nodeStates;
                    long[] jArr = properties.metadata;
                    // Metadata is read one long at a time, each holding one byte per slot; length
                    // is the last word index the loop visits.
                    int length = jArr.length - 2;
                    if (length >= 0) {
                        int i = 0;
                        // Marks the state of every occupied map slot for recomposition.
                        while (true) {
                            long j = jArr[i];
                            if ((((~j) << 7) & j & -9187201950435737472L) != -9187201950435737472L) {
                                int i2 = 8;
                                // Every word but the last covers eight slots; the last covers
                                // seven, and the loop ends after it.
                                int i3 = 8 - ((~(i - length)) >>> 31);
                                for (int i4 = 0; i4 < i3; i4++) {
                                    // A low byte under 128 marks an occupied slot, whose value
                                    // index is the word index times 8 plus the byte position.
                                    if ((255 & j) < 128) {
                                        ((ComposeSlotState) properties.values[(i << 3) + i4]).isDirty = true;
                                    }
                                    j >>= i2;
                                    i2 = 8;
                                }
                                if (i3 != 8) {
                                    break;
                                }
                            }
                            if (i == length) {
                                break;
                            }
                            i++;
                        }
                    }
                    // Remeasure goes through lookahead when the root has a lookahead root, and
                    // either request is skipped if one is already pending.
                    if (layoutNode.lookaheadRoot != null) {
                        if (!layoutNode.layoutDelegate.lookaheadMeasurePending) {
                            LayoutNode.requestLookaheadRemeasure(layoutNode, false, 7);
                        }
                    } else if (!layoutNode.isRemeasurePending()) {
                        LayoutNode.requestRemeasure(layoutNode, false, 7);
                    }
                }
                return UnitValue.INSTANCE;
            case 2:
                // Blocks the calling thread until the coroutine returns the string.
                return (String) CoroutineLauncher.runBlocking(EmptyContext.instance, new LoadNormalTypefaceCoroutine((TableRecordViewBuilder) this.b, null));
            case 3:
                TextAnnotatedStringNode textAnnotatedStringNode = (TextAnnotatedStringNode) this.b;
                // Clearing the substitution then invalidates semantics, measurement and draw, in
                // that order; the branch always returns true.
                textAnnotatedStringNode.textSubstitution = null;
                SyncUtils.invalidateSemantics(textAnnotatedStringNode);
                DrawableLoader.invalidateMeasurement(textAnnotatedStringNode);
                CursorUtils.invalidateDraw(textAnnotatedStringNode);
                return Boolean.TRUE;
            case 4:
                PlatformTextHelper.sendAction((RemoteAction) this.b);
                return UnitValue.INSTANCE;
            case 5:
                AttachedSizeNode attachedSizeNode = (AttachedSizeNode) this.b;
                if (attachedSizeNode.isAttached) {
                    return PositionProviderFactory.from(attachedSizeNode);
                }
                // An unattached node gets the NONE provider instead of one derived from the node.
                return PopupPositionProvider.NONE;
            case 6:
                InputConnectionOwner inputOwner = (InputConnectionOwner) this.b;
                // Creates a basic input connection on the owner's view with the full-editor flag
                // set to false.
                return new BaseInputConnection(inputOwner.view, false);
            case 7:
                // The rectangle's packed size is returned boxed in a LongValue.
                long packed = ((ScrollCaptureRect) this.b).packedSize();
                return new LongValue(packed);
            case 8:
                TextStringNode textStringNode = (TextStringNode) this.b;
                textStringNode.textSubstitution = null;
                SyncUtils.invalidateSemantics(textStringNode);
                DrawableLoader.invalidateMeasurement(textStringNode);
                CursorUtils.invalidateDraw(textStringNode);
                return Boolean.TRUE;
            case 9:
                return (Executor) ((ExecutorProvider) this.b).invoke();
            case 10:
                ((PlaybackTimer) this.b).reset();
                return UnitValue.INSTANCE;
            case 11:
                ToggleSemanticsNode toggleSemanticsNode = (ToggleSemanticsNode) this.b;
                // Requests the opposite of the current checked value through the callback rather
                // than changing the flag directly.
                toggleSemanticsNode.onCheckedChange.invoke(Boolean.valueOf(!toggleSemanticsNode.checked));
                return UnitValue.INSTANCE;
            case 12:
                ToolbarUtil.ToolbarWithActionsListener listener = (ToolbarUtil.ToolbarWithActionsListener) this.b;
                // A null listener is allowed; action id 2 is sent only when one is present.
                if (listener != null) {
                    listener.onActionSelected(2);
                }
                return UnitValue.INSTANCE;
            case 13:
                return (LayoutCoordinates) ((CoordinatesSupplier) this.b).supplier.invoke();
            case 14:
                return ((QuirkCameraInfo) this.b).camera.getQuirks().get(UltraWideFlashCaptureUnderexposureQuirk.class);
            case 15:
                TextBoxState textBoxState = (TextBoxState) this.b;
                UnitValue unit = UnitValue.INSTANCE;
                textBoxState.updateSignal.setValue(unit);
                return unit;
            case 16:
                PackedVersion packedVersion = (PackedVersion) this.b;
                // Packs three parts into one number as high, mid and low 32-bit fields: high 1,
                // mid 2 and low 3 give (1 << 64) + (2 << 32) + 3.
                return BigInteger.valueOf((long) packedVersion.high).shiftLeft(32).or(BigInteger.valueOf((long) packedVersion.mid)).shiftLeft(32).or(BigInteger.valueOf((long) packedVersion.low));
            case 17:
                WorkChain workChain = (WorkChain) this.b;
                WorkManagerState workManagerState = workChain.workManager;
                WorkDatabase workDatabase = workManagerState.workDatabase;
                // The chain's ids are checked against its prerequisite ids; any overlap means the
                // chain depends on itself, and enqueueing fails.
                HashSet hashSet = new HashSet();
                hashSet.addAll(workChain.ids);
                HashSet prerequisites = WorkChain.prerequisiteIds(workChain);
                boolean hasCycle = false;
                Iterator it = hashSet.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        hashSet.removeAll(workChain.ids);
                        break;
                    }
                    if (prerequisites.contains((String) it.next())) {
                        hasCycle = true;
                        break;
                    }
                }
                if (hasCycle) {
                    MessageErrors.fail("WorkContinuation has cycles (", workChain, ")");
                    return null;
                }
                WorkConfiguration configuration = workManagerState.configuration;
                // Limit checks and inserts run in one transaction, committed only if both succeed;
                // endTransaction in finally rolls back on failure.
                workDatabase.beginTransaction();
                boolean needsScheduling;
                try {
                    WorkLimits.checkContentUriTriggerLimits(workDatabase, configuration, workChain);
                    needsScheduling = EnqueueHelper.addToDatabase(workChain);
                    workDatabase.setTransactionSuccessful();
                } finally {
                    workDatabase.endTransaction();
                }
                // Schedulers run only after the commit, and only when the insert reports that
                // scheduling is needed.
                if (needsScheduling) {
                    SchedulerDispatcher.schedule(configuration, workDatabase, workManagerState.schedulers);
                }
                return UnitValue.INSTANCE;
            case 18:
                return ((Worker) this.b).c();
            case 19:
                ZCAppBasedContainerBasicActionBottomSheetFragment fragment = (ZCAppBasedContainerBasicActionBottomSheetFragment) this.b;
                return new FragmentObjectSessionHandlerHelperForZCApp(fragment);
            case 20:
                ZCAppBasedUIContainerBottomSheetDialogFragment fragment2 = (ZCAppBasedUIContainerBottomSheetDialogFragment) this.b;
                return new FragmentObjectSessionHandlerHelperForZCApp(fragment2);
            case 21:
                ZCAppBasedUIContainerFragment fragment3 = (ZCAppBasedUIContainerFragment) this.b;
                return new FragmentObjectSessionHandlerHelperForZCApp(fragment3);
            case 22:
                AppDatabaseHelper databaseHelper = new AppDatabaseHelper((ZCAppDatabase) this.b);
                // The helper is initialized before it is returned.
                databaseHelper.initialize();
                return databaseHelper;
            case 23:
                return ((ThemeColors3) this.b).colors;
            case 24:
                return ZCAppViewModelStoreOwner.getStore((ZCAppViewModelStoreOwner) this.b);
            case 25:
                ViewComponent viewComponent = (ViewComponent) this.b;
                AppDetails appDetails = viewComponent.appDetails;
                // Builds a key shaped like owner_app_view from the app owner, the app link name
                // and the view link name, joined by underscores.
                return StringHelpers.concat(appDetails.appOwner, "_", appDetails.appLinkName, "_", viewComponent.linkName);
            case 26:
                return UnitValue.INSTANCE;
            case 27:
                ZCFragment zCFragment = (ZCFragment) this.b;
                // Returns null when the container does not intercept back; a title that cannot be
                // built is logged and replaced by the default tracker name, with an empty message
                // when the exception carries none.
                if (!zCFragment.isContainerInterceptingBack()) {
                    return null;
                }
                try {
                    return zCFragment.getScreenTitle();
                } catch (LinkNameNotSupportedCaseInCustomScreenNameException e) {
                    String message = e.getMessage();
                    if (message == null) {
                        message = "";
                    }
                    Log.e("CreatorAnalyticsScreenNameUtil", message);
                    return (String) AnalyticsConstants.defaultTracker.getValue();
                }
            case 28:
                HtmlRenderer htmlRenderer = (HtmlRenderer) this.b;
                ViewModelStore viewModelStore = (ViewModelStore) htmlRenderer.viewModelStore;
                ViewModelFactory viewModelFactory = (ViewModelFactory) htmlRenderer.viewModelFactory;
                NullResultFactory extras = NullResultFactory.INSTANCE;
                ViewModelResolver resolver = new ViewModelResolver(viewModelStore, viewModelFactory, extras);
                ClassRef classRef = ClassRefs.factory.classOf(DataLoadViewModel.class);
                String qualifiedName = classRef.qualifiedName();
                // The view model key is the default-key prefix plus the class's qualified name;
                // classes without one, such as local or anonymous classes, fail instead.
                if (qualifiedName != null) {
                    return (DataLoadViewModel) resolver.getViewModel(classRef, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
                }
                ArgumentErrors.fail("Local and anonymous classes can not be ViewModels");
                return null;
            default:
                // Any other value of a marks the map style as loaded, then adds the markers queued
                // before the load.
                MapLibreZCMap mapLibreZCMap = (MapLibreZCMap) this.b;
                mapLibreZCMap.styleLoaded = true;
                mapLibreZCMap.addPendingMarkers();
                return UnitValue.INSTANCE;
        }
    }
}
