/*
 * One class plays many unrelated roles; the final kind field records which role, and each
 * constructor sets it. The four generic slots holder, buffer, tracker and capacity are cast to
 * different types in each role. Kind 0 is a shared messaging client (getInstance, enqueue) and
 * kind 1 a bounded deque with eviction. Kind 2 is a provider whose get() builds camera components,
 * kind 4 tracks a path for describePath, grow and toString, and kind 5 holds navigation entry
 * state. Other kinds serve as download callbacks. Most methods never check kind, so call only the
 * methods that match the constructor used, or the casts throw ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.HandlerThread;
import android.util.Log;

import androidx.camera.camera2.compat.quirk.ConfigureSurfaceToSecondarySessionFailQuirk;
import androidx.camera.camera2.compat.quirk.PreviewOrientationIncorrectQuirk;
import androidx.camera.camera2.compat.quirk.TextureViewIsClosedQuirk;
import androidx.camera.camera2.compat.quirk.UseTorchAsFlashQuirk;

import com.google.android.gms.internal.cloudmessaging.zzu;
import com.zoho.creator.app.R;
import com.zoho.creator.customviews.customrecyclerview.impl.SwipeMenuItemImpl;
import com.zoho.creator.customviews.customrecyclerview.impl.SwipeMenuViewImpl;
import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.common.LiveDataExtensionKt;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.ASAPAccount;
import com.zoho.desk.asap.api.response.ASAPAccounts;
import com.zoho.desk.asap.api.response.CommunityTopic;
import com.zoho.desk.asap.api.response.DeskTopicsList;
import com.zoho.desk.asap.asap_community.repositorys.CommunityAPIRepo;
import com.zoho.desk.asap.asap_community.repositorys.CommunityAPIRepo$getMostPopDisTopics$topicsCallback$1$onCommunityTopicsDownloaded$1;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class IpcClient implements ValueProvider , OnSwipeMenuItemClickListener , ZDPortalCallback.CommunityTopicsCallback , ZDPortalCallback.AccountsCallback {
    /**
     * Lazily created by getInstance under the class lock and then reused for the whole process.
     */
    public static IpcClient instance;
    // selects which of the behaviours below this instance carries out
    public final int kind;
    /**
     * These slots change type by role; for kind 1, for example, holder is the deque, buffer its
     * lock, tracker the ApiLock and capacity the size limit.
     */
    public Object holder;
    public Object buffer;
    public Object tracker;
    public int capacity;

    /**
     * Restores kind 5 state from a Bundle written with the four "nav-entry-state:" keys; it is the
     * counterpart of the NavEntry constructor, which captures the same four values.
     * bundle.getClass() throws NullPointerException on a null bundle before any key is read.
     */
    public IpcClient(Bundle bundle){
        kind = 5;
        bundle.getClass();
        holder = Utils.getRequiredString("nav-entry-state:id", bundle);
        capacity = Utils.getRequiredInt("nav-entry-state:destination-id", bundle);
        buffer = Utils.getRequiredBundle("nav-entry-state:args", bundle);
        tracker = Utils.getRequiredBundle("nav-entry-state:saved-state", bundle);
    }

    /**
     * Removes the tail element under the buffer lock; ArrayDeque.removeLast throws
     * NoSuchElementException if the deque is empty.
     */
    public Object pollLast() {
        synchronized (buffer) {
            return ((ArrayDeque) holder).removeLast();
        }
    }

    /**
     * Keeps the deque at no more than capacity elements by taking the tail before adding at the
     * head. For example, with capacity 2 and contents [b, a], adding c evicts a and leaves [c, b].
     * pollLast re-enters the same monitor, which Java locks allow.
     */
    public void addFirstAndEvict(Object obj) throws Exception {
        Object ret;
        synchronized (buffer) {
            ret = ((ArrayDeque) holder).size() >= capacity ? pollLast() : null;
            ((ArrayDeque) holder).addFirst(obj);
        }
        // the evicted element is closed outside the lock
        if ((ApiLock) tracker != null && ret != null) {
            ((PooledResource) ret).close();
        }

    }

    /**
     * The synchronized static method ensures that concurrent first calls create only one client.
     * It is backed by a one-thread scheduled pool, wrapped as unconfigurable so that holders of
     * the executor cannot change its settings.
     */
    public static synchronized IpcClient getInstance(Context context) {
        if (instance == null) {
            zzu.zza();
            instance = new IpcClient(context,
                    Executors.unconfigurableScheduledExecutorService(
                            Executors.newScheduledThreadPool(1, new NamedThreadFactory("MessengerIpcClient"))));
        }
        return instance;
    }

    /**
     * For any format except 8, holder gets a fresh Object used as the monitor in release, and the
     * other slots are cleared. Format 8 leaves every slot at its default of null or 0.
     */
    public IpcClient(int format) {
        super();
        kind = format;
        switch (kind){
            case 8:
                break;
            default:
                holder = new Object();
                buffer = null;
                tracker = null;
                capacity = 0;
        }

    }

    /**
     * Builds a path string starting at "$" by walking depths 0 through capacity, where capacity is
     * the deepest level in use; -1 yields just "$". A list descriptor adds "[i]" when its index is
     * not -1. Any other descriptor adds ".name" for a non-negative index. For example, a class
     * level at index 1 named "items" followed by a list level at index 3 gives "$.items[3]".
     */
    public String describePath() {
        StringBuilder sb = new StringBuilder("$");
        int currentDepth = capacity;
        for (int depth = 0; depth < currentDepth + 1; depth++) {
            Object obj = ((Object[]) buffer)[depth];
            if (obj instanceof ElementDescriptor) {
                ElementDescriptor descriptor = (ElementDescriptor) obj;
                if (MediaUtils2.areEqual(descriptor.getKind(), DescriptorKind.LIST)) {
                    if (((int[]) tracker)[depth] != -1) {
                        sb.append("[");
                        sb.append(((int[]) tracker)[depth]);
                        sb.append("]");
                    }
                } else {
                    int elementIndex = ((int[]) tracker)[depth];
                    if (elementIndex >= 0) {
                        sb.append(".");
                        sb.append(descriptor.getElementName(elementIndex));
                    }
                }
            } else if (obj == FormApiClient.TYPE_4) {
                sb.append("[<debug info disabled>]");
            } else if (obj != PathMarkers.SKIP) {
                sb.append("['");
                sb.append(obj);
                sb.append("']");
            }
        }
        return sb.toString();
    }

    /**
     * Reads under the same buffer lock as the mutators, so it never sees a half-finished add and
     * evict.
     */
    public boolean isEmpty() {
        synchronized (buffer) {
            return ((ArrayDeque) holder).isEmpty();
        }
    }

    /**
     * Reference-count decrement guarded by the holder monitor. checkState requires the count to be
     * positive before decrementing. When the count reaches zero, the handler thread is quit and
     * both tracker and buffer are cleared, but only if a thread is present.
     */
    public void release() {
        synchronized (holder) {
            ColorUtils3.checkState(capacity > 0);
            capacity--;
            if (capacity == 0) {
                HandlerThread handlerThread = (HandlerThread) tracker;
                if (handlerThread != null) {
                    ((HandlerThread) tracker).quit();
                    tracker = null;
                    buffer = null;
                }
            }
        }
    }

    /**
     * Replaces the element and index arrays with arrays of length capacity * 2. Every new index
     * slot starts at -1 before copyInto fills in the old indices, so any slot that is not copied
     * reads as unset, just as after the kind 4 constructor.
     */
    public void grow(){
        int newSize = capacity * 2;
        buffer = Arrays.copyOf((Object[]) buffer, newSize);
        int[] newIndices = new int[newSize];
        for (int i = 0; i < newSize; ++i) {
            newIndices[i] = -1;
        }

        ArrayUtils.copyInto(0, 0, (int[]) tracker, newIndices, 14);
        tracker = newIndices;
    }

    /**
     * Provider for kind 2. The capacity value fixed at construction selects which camera component
     * to build, drawing on the app component (holder), camera scope (buffer) and use-case scope
     * (tracker). Most cases build a new object on each call; case 2 returns null and case 11
     * returns the owner's existing adapter. An unlisted value throws AssertionError carrying that
     * value.
     */
    @Override
    public Object get(){
        CameraAppComponent appComponent = (CameraAppComponent) holder;
        switch (capacity){
            case 0: {
                UseCaseScopeComponent useCaseScope = (UseCaseScopeComponent) tracker;
                GraphConfigProvider graphConfig = (GraphConfigProvider) useCaseScope.lazyFirst.get();
                CameraShim cameraShim = (CameraShim) ((CameraScopeComponent) buffer).lazyQuirk11.get();
                // A SessionFactory is built only when lazySecond yields null.
                if (useCaseScope.lazySecond.get() == null) {
                    SessionHandler sessionHandler = (SessionHandler) useCaseScope.lazyEleventh.get();
                    ValueProvider ninthProvider = useCaseScope.lazyNinth;
                    ValueProvider eighthProvider = useCaseScope.lazyEighth;
                    ValueProvider seventhProvider = useCaseScope.lazySeventh;
                    return new SessionFactory(graphConfig, cameraShim, sessionHandler, ninthProvider, eighthProvider, seventhProvider);
                }
                InsetsMarginHelper.throwClassCast();
                return null;
            }
            case 1: {
                CameraScopeComponent cameraScope = (CameraScopeComponent) buffer;
                UseCaseConfigHolder useCaseCameraConfig = ((UseCaseScopeComponent) tracker).owner;
                CameraInfoHolder cameraMetadata = (CameraInfoHolder) cameraScope.lazyQuirk23.get();
                // These getClass calls fail fast with NullPointerException if either dependency is
                // null.
                useCaseCameraConfig.getClass();
                cameraMetadata.getClass();
                MediaUtils2.isDebugEnabled("");
                ConfigAccessor firstAccessor = new ConfigAccessor(useCaseCameraConfig, 0);
                ConfigAccessor secondAccessor = new ConfigAccessor(useCaseCameraConfig, 1);
                CameraGraphHolder cgh = useCaseCameraConfig.graphStateToCameraStateAdapter;
                return new GraphConfigProvider(firstAccessor, cameraMetadata, cgh, secondAccessor);
            }
            case 2:
                ((UseCaseScopeComponent) tracker).owner.getClass();
                return null;
            case 3: {
                ValueProvider tenthProvider = ((UseCaseScopeComponent) tracker).lazyTenth;
                CameraShim cameraShim = (CameraShim) ((CameraScopeComponent) buffer).lazyQuirk11.get();
                return new StateAdapter(tenthProvider, cameraShim);
            }
            case 4: {
                UseCaseScopeComponent useCaseScope = (UseCaseScopeComponent) tracker;
                CameraScopeComponent cameraScope = (CameraScopeComponent) buffer;
                return new RequestControl(useCaseScope.lazySeventh, useCaseScope.lazyFourth, (GraphConfigProvider) useCaseScope.lazyFirst.get(), useCaseScope.lazyNinth, (CameraShim) cameraScope.lazyQuirk11.get(), (ThreadConfig) appComponent.config.threadConfig);
            }
            case 5: {
                LazyProvider defaultFrameClockHolder = ((UseCaseScopeComponent) tracker).lazyFifth;
                LazyProvider asyncFrameClockHolder = ((UseCaseScopeComponent) tracker).lazySixth;
                defaultFrameClockHolder.getClass();
                asyncFrameClockHolder.getClass();
                // The static isEnabled flag, read on each call, chooses between the async clock
                // and the default clock. The getClass calls turn a null from either provider into
                // an immediate NullPointerException.
                if (AsyncFrameClock.isEnabled) {
                    Object asyncClock = asyncFrameClockHolder.get();
                    asyncClock.getClass();
                    return (FrameClock) asyncClock;
                }
                Object defaultClock = defaultFrameClockHolder.get();
                defaultClock.getClass();
                return (FrameClock) defaultClock;
            }
            case 6: {
                CameraScopeComponent cameraScope = (CameraScopeComponent) buffer;
                SnapshotSupport snapshotSupport = (SnapshotSupport) ((UseCaseScopeComponent) tracker).lazyThird.get();
                PreviewCharacteristics previewCharacteristicsSet = (PreviewCharacteristics) cameraScope.lazyQuirk15.get();
                YuvStreamConfig yuvStream = (YuvStreamConfig) cameraScope.lazyQuirk16.get();
                TimestampNormalizer timestampNormalizer = (TimestampNormalizer) cameraScope.lazyQuirk19.get();
                CameraShim cameraShim = (CameraShim) cameraScope.lazyQuirk11.get();
                CameraDispatcher cameraDispatcher = (CameraDispatcher) cameraScope.lazyQuirk12.get();
                FlashModeSettings flashSettings;
                TorchController torchController;
                CameraInfoConfig cameraInfo;
                QuirkSettingsHolder quirkSettings = (QuirkSettingsHolder) cameraScope.lazyQuirk7.get();
                cameraInfo = cameraScope.cameraInfoProvider.getCameraInfo();
                flashSettings = (FlashModeSettings) cameraScope.lazyQuirk29.get();
                quirkSettings.getClass();
                flashSettings.getClass();
                QuirkSet quirks = quirkSettings.getQuirks();
                // TorchAsFlashController is used only when the quirk set contains
                // UseTorchAsFlashQuirk; otherwise the shared MODE_5 instance is used.
                torchController = quirks.contains(UseTorchAsFlashQuirk.class)
                        ? new TorchAsFlashController(quirkSettings, cameraInfo, flashSettings)
                        : SsoApiHelper.MODE_5;
                CompatQuirks compatQuirk = (CompatQuirks) cameraScope.lazyQuirk3.get();
                ValueProvider callbackExecutor = ((UseCaseScopeComponent) tracker).lazyFourth;
                GraphConfigProvider fallbackProvider = (GraphConfigProvider) ((UseCaseScopeComponent) tracker).lazyFirst.get();
                return new StillCaptureHandler(snapshotSupport, previewCharacteristicsSet, yuvStream, timestampNormalizer, cameraShim, cameraDispatcher, torchController, compatQuirk, callbackExecutor, fallbackProvider);
            }
            case 7: {
                CameraScopeComponent cameraScope = (CameraScopeComponent) buffer;
                CompatQuirks dynamicRangeAdapter = (CompatQuirks) cameraScope.lazyQuirk3.get();
                GraphConfigProvider nullStreamAdapter = (GraphConfigProvider) ((UseCaseScopeComponent) tracker).lazyFirst.get();
                MetadataConverter metadataConverter = (MetadataConverter) cameraScope.lazyQuirk2.get();
                CameraShim cameraShim = (CameraShim) cameraScope.lazyQuirk11.get();
                SnapshotSource previewStabilizer = cameraScope.createSnapshotSupport();
                return new SnapshotSupport(dynamicRangeAdapter, nullStreamAdapter, metadataConverter, cameraShim, previewStabilizer);
            }
            case 8: {
                GraphConfigProvider nullStream = (GraphConfigProvider) ((UseCaseScopeComponent) tracker).lazyFirst.get();
                SnapshotSource captureSequenceProcessorFactory = ((CameraScopeComponent) buffer).createSnapshotSupport();
                return new StreamSetup(nullStream, captureSequenceProcessorFactory);
            }
            case 9: {
                CameraScopeComponent cameraScope = (CameraScopeComponent) buffer;
                CompatQuirks compatQuirk = (CompatQuirks) cameraScope.lazyQuirk3.get();
                LazyProvider asyncFrameClockHolder = ((UseCaseScopeComponent) tracker).lazyFifth;
                CameraShim cameraShim = (CameraShim) cameraScope.lazyQuirk11.get();
                YuvStreamConfig yuvStream = (YuvStreamConfig) cameraScope.lazyQuirk16.get();
                return new AsyncFrameClock(compatQuirk, asyncFrameClockHolder, cameraShim, yuvStream);
            }
            case 10: {
                CameraScopeComponent cameraScope = (CameraScopeComponent) buffer;
                CameraShim cameraShim = (CameraShim) cameraScope.lazyQuirk11.get();
                CameraPipeInstance cameraInteractionProcessorHolder = (CameraPipeInstance) appComponent.config.cameraPipe;
                DiffCallbackBase.requireNonNull(cameraInteractionProcessorHolder);
                QuirkSettingsHolder quirkSettings = (QuirkSettingsHolder) cameraScope.lazyQuirk7.get();
                quirkSettings.getClass();
                QuirkSet quirks = quirkSettings.getQuirks();
                // The default handler is kept only when none of the three quirks is present; any
                // one of them switches to a new PendingCallbackList.
                InteractionHandler cameraInteractionHandler = !quirks.contains(ConfigureSurfaceToSecondarySessionFailQuirk.class) && !quirks.contains(PreviewOrientationIncorrectQuirk.class) && !quirks.contains(TextureViewIsClosedQuirk.class) ? AppHelper.DEFAULT_HANDLER : new PendingCallbackList();
                SelectionStateHolder vendorConfigFactoryHolder = (SelectionStateHolder) ((UseCaseScopeComponent) tracker).lazyEighth.get();
                return new SessionConfigurator(cameraShim, cameraInteractionProcessorHolder, cameraInteractionHandler, vendorConfigFactoryHolder);
            }
            case 11:
                return ((UseCaseScopeComponent) tracker).owner.sessionConfigAdapter;
            default: throw new AssertionError(capacity);
        }
    }

    /**
     * Synchronized so that swapping the connection and sending cannot interleave between callers.
     * If the current connection refuses the request, a new MessengerConnection replaces it and
     * takes the request. The caller gets the request's completion task to wait on.
     */
    public synchronized TaskResult enqueue(TaskRequest taskRequest) {
        if (Log.isLoggable("MessengerIpcClient", 3)) {
            "Queueing ".concat(taskRequest.toString());
        }
        if (!((MessengerConnection) tracker).sendRequest(taskRequest)) {
            MessengerConnection connection = new MessengerConnection(this);
            tracker = connection;
            connection.sendRequest(taskRequest);
        }
        return taskRequest.completionSource.task;
    }

    @Override
    public void onMenuItemClick(SwipeMenuViewImpl v, SwipeMenuItemImpl menu) {
        FetchRequest request = (FetchRequest) tracker;
        NotificationViewHolder holder = (NotificationViewHolder) buffer;
        NotificationListAdapter adapter = (NotificationListAdapter) this.holder;
        v.getClass();
        Object data = menu.getData();
        data.getClass();
        // Data that is not an Integer throws ClassCastException here; null data has already failed
        // at getClass.
        int data2 = (Integer) data;
        if (data2 != 1) {
            if (data2 == 2) {
                SelectionListener listener = adapter.selectionListener;
                if (listener != null) {
                    NotificationListFragment fragment = listener.fragment;
                    // The position is captured at click time and handed to the observer, which
                    // sees it only when the result arrives.
                    int position = holder.getAdapterPosition();
                    int id = this.capacity;
                    NotificationRfidViewModel notificationRfidViewModel = fragment.viewModel;
                    // A viewModel that was never set throws through throwUninitializedProperty;
                    // the throw null after it only satisfies the compiler.
                    if (notificationRfidViewModel == null) {
                        MediaUtils2.throwUninitializedProperty("viewModel");
                        throw null;
                    }
                    AsyncProperties builder = new AsyncProperties(notificationRfidViewModel);
                    builder.errorLayoutId = R.id.networkerrorlayout;
                    builder.progressLayoutId = R.id.relativelayout_progressbar;
                    builder.requestCode = 999;
                    builder.showProgress = true;
                    builder.isCancelable = false;
                    NotificationRfidViewModel notificationRfidViewModel2 = fragment.viewModel;
                    if (notificationRfidViewModel2 == null) {
                        MediaUtils2.throwUninitializedProperty("viewModel");
                        throw null;
                    }
                    ResultChannel asyncOperationLiveData = new ResultChannel();
                    CoroutineLauncher.launch(ViewModelScope.of(notificationRfidViewModel2), null, null, new AsyncPropertiesLoader(null, asyncOperationLiveData, notificationRfidViewModel2, request, builder), 3);
                    ResultHolder2 function0 = listener.resultHolder;
                    LiveDataExtensionKt.observeUntilComplete(asyncOperationLiveData, fragment, new ActionResultObserver(fragment, function0, position, id, request));
                }
            }
        } else {
            SelectionListener listener2 = adapter.selectionListener;
            if (listener2 != null) {
                NotificationListFragment fragment2 = listener2.fragment;
                int position2 = holder.getAdapterPosition();
                int id2 = this.capacity;
                NotificationRfidViewModel notificationRfidViewModel3 = fragment2.viewModel;
                if (notificationRfidViewModel3 == null) {
                    MediaUtils2.throwUninitializedProperty("viewModel");
                    throw null;
                }
                AsyncProperties builder2 = new AsyncProperties(notificationRfidViewModel3);
                builder2.errorLayoutId = R.id.networkerrorlayout;
                builder2.progressLayoutId = R.id.relativelayout_progressbar;
                builder2.requestCode = 999;
                builder2.showProgress = true;
                builder2.isCancelable = false;
                NotificationRfidViewModel notificationRfidViewModel4 = fragment2.viewModel;
                if (notificationRfidViewModel4 == null) {
                    MediaUtils2.throwUninitializedProperty("viewModel");
                    throw null;
                }
                ResultChannel asyncOperationLiveData2 = new ResultChannel();
                CoroutineLauncher.launch(ViewModelScope.of(notificationRfidViewModel4), null, null, new AsyncPropertiesUpdater(null, asyncOperationLiveData2, notificationRfidViewModel4, request, builder2), 3);
                ResultHolder2 function02 = listener2.resultHolder;
                // The observer gets id and request in the opposite order from the loader branch,
                // which selects a different ActionResultObserver constructor.
                LiveDataExtensionKt.observeUntilComplete(asyncOperationLiveData2, fragment2, new ActionResultObserver(fragment2, function02, position2, request, id2));
            }
        }
    }

    @Override
    public void onAccountsDownloaded(ASAPAccounts asapAccounts) {
        if (asapAccounts != null) {
            ArrayList<ASAPAccount> data = asapAccounts.getData();
            if (data != null) {
                int pageIndex = capacity;
                String str = (String) holder;
                com.zoho.desk.asap.asap_tickets.repositorys.TicketRepository ticketRepository = (com.zoho.desk.asap.asap_tickets.repositorys.TicketRepository) buffer;
                TwoArgFunction function2 = (TwoArgFunction) tracker;
                if (pageIndex == 1) {
                    if (str == null || ColorUtils2.isBlank(str)) {
                        ticketRepository.accountsCache.addAll(data);
                    }
                }
                function2.invoke(data, str);
            }
        }
    }

    @Override
    public void onException(ZDPortalException zDPortalException) {

        switch (kind){
            case 11:
            case 12:
                zDPortalException.getClass();
                ((UnaryFunction) tracker).invoke(zDPortalException);
                break;
            default:
                ArrayList<ASAPAccount> arrayList = ((com.zoho.desk.asap.asap_tickets.repositorys.TicketRepository) buffer).accountsCache;
                arrayList.clear();
                ((TwoArgFunction) tracker).invoke(arrayList, (String) holder);
        }

    }

    @Override
    public void onCommunityTopicsDownloaded(DeskTopicsList deskTopicsList) {
        boolean allFetched = false;
        switch (kind){
            case 11:
                deskTopicsList.getClass();
                CommunityAPIRepo communityAPIRepo = (CommunityAPIRepo) buffer;
                if (deskTopicsList.getData() != null) {
                    Collection data = deskTopicsList.getData();
                    data.getClass();
                    if (!data.isEmpty()) {
                        TriArgCallback callback = (TriArgCallback) holder;
                        // Serializing with the repository's Gson and parsing back yields a list of
                        // the element type given by the type token's getType().
                        Object arrayList = communityAPIRepo.gsonObj.fromJson(communityAPIRepo.gsonObj.toJson(deskTopicsList.getData()), new CommunityAPIRepo$getMostPopDisTopics$topicsCallback$1$onCommunityTopicsDownloaded$1().getType());
                        arrayList.getClass();
                        boolean isFullPage = true;
                        // The page counts as full when its size equals capacity, the page size;
                        // with capacity 10, ten topics give true and seven give false.
                        if (deskTopicsList.getData().size() != capacity) {
                            isFullPage = false;
                        }
                        callback.invoke(arrayList, isFullPage, false);
                        break;
                    }
                }
                ((UnaryFunction) tracker).invoke(new ZDPortalException(104, "No data"));
                break;
            default:
                deskTopicsList.getClass();
                CommunityAPIRepo communityAPIRepo2 = (CommunityAPIRepo) holder;
                // isDraftsFetched is set before data is checked, so it becomes true even when the
                // "No data" error follows.
                communityAPIRepo2.isDraftsFetched = true;
                if (deskTopicsList.getData() != null) {
                    Collection data = deskTopicsList.getData();
                    data.getClass();
                    if (!data.isEmpty()) {
                        // Page 1 replaces draftsList; later pages are appended to the existing
                        // list and are dropped if no list exists yet.
                        if (capacity == 1) {
                            communityAPIRepo2.draftsList = deskTopicsList;
                        } else {
                            DeskTopicsList draftsTopicsList = communityAPIRepo2.draftsList;
                            if (draftsTopicsList != null) {
                                ArrayList<CommunityTopic> data2 = draftsTopicsList.getData();
                                if (data2 != null) {
                                    data2.addAll(deskTopicsList.getData());
                                }
                            }
                        }
                        TwoArgFunction callback2 = (TwoArgFunction) buffer;
                        DeskTopicsList draftsTopicsList2 = communityAPIRepo2.draftsList;
                        ArrayList<CommunityTopic> data3;
                        int size;
                        if (draftsTopicsList2 != null && (data3 = draftsTopicsList2.getData()) != null) {
                            size = data3.size();
                        } else {
                            size = 0;
                        }
                        // More pages remain while the accumulated count is below the server's
                        // total; for example, 20 of 25 passes true and 25 of 25 passes false.
                        if (size >= deskTopicsList.getCount()) {
                            allFetched = true;
                        }
                        callback2.invoke(deskTopicsList, Boolean.valueOf(!allFetched));
                        break;
                    }
                }
                ((UnaryFunction) tracker).invoke(new ZDPortalException(104, "No data"));
                break;
        }

    }

    @Override
    public String toString() {
        switch (kind){
            case 4:
                return describePath();
            default:
                return super.toString();
        }
    }

    /**
     * A general constructor whose last argument becomes kind. The 563 constructor differs only in
     * the order of its arguments, so check the positions before calling either one.
     */
    public IpcClient(Object contextRef,int format,Object stateRef,
                     Object zoneRef,int layoutDirection) {
        kind = layoutDirection;
        holder = contextRef;
        capacity = format;
        buffer = stateRef;
        tracker = zoneRef;
    }

    public IpcClient(Object context,Object stateRef,
              int layoutDirection,Object zoneRef,int zoneRef2) {
        kind = zoneRef2;
        holder = context;
        buffer = stateRef;
        capacity = layoutDirection;
        tracker = zoneRef;
    }

    /**
     * The kind 0 client keeps the application context rather than the caller's context, so the
     * shared instance holds on to no shorter-lived context. Its first MessengerConnection is
     * created up front.
     */
    public IpcClient(Context context, ScheduledExecutorService scheduledExecutorService) {
        kind = 0;
        tracker = new MessengerConnection(this);
        capacity = 1;
        buffer = scheduledExecutorService;
        holder = context.getApplicationContext();
    }

    /**
     * Starts with room for 8 levels, every index -1 and capacity -1, meaning no level is open yet,
     * so describePath returns "$".
     */
    public IpcClient(JsonReaderContext serializersModule){
        kind = 4;
        serializersModule.getClass();
        holder = serializersModule;
        int initialCapacity = 8;
        buffer = new Object[initialCapacity];
        tracker = new int[initialCapacity];
        Arrays.fill((int[])tracker, -1);
        capacity = -1;
    }

    /**
     * Captures the entry id, a copy of its arguments, and its saved state, written by performSave
     * into a new empty Bundle.
     */
    public IpcClient(NavEntry navBackStackEntry,int layoutDirection){
        kind = 5;
        holder = navBackStackEntry.id;
        capacity = layoutDirection;
        buffer = navBackStackEntry.state.copyArguments();
        tracker = ViewMetadataBuilder.bundleOf(Arrays.copyOf(new Pair3[0], 0));
        navBackStackEntry.state.savedStateRegistry.performSave((Bundle) tracker);
    }

    /**
     * The deque gets initial room for the limit, and a separate Object serves as the lock used by
     * pollLast, addFirstAndEvict and isEmpty.
     */
    public IpcClient(int layoutDirection,ApiLock configuration){
        kind = 1;
        buffer = new Object();
        capacity = layoutDirection;
        holder = new ArrayDeque(layoutDirection);
        tracker = configuration;
    }

    /**
     * Accounts callback: capacity is the page index checked for page 1, holder the search string,
     * buffer the repository whose cache is filled, and tracker the result callback.
     */
    public IpcClient(int layoutDirection,String configuration,
                     com.zoho.desk.asap.asap_tickets.repositorys.TicketRepository messenger, TwoArgFunction watcher) {
        kind = 13;
        capacity = layoutDirection;
        holder = configuration;
        buffer = messenger;
        tracker = watcher;
    }

    public IpcClient(Context context) {
        kind = 3;
        holder = context.getApplicationContext();
        buffer = new BoundedBuffer(24);
        capacity = -2000;
        tracker = ErrorLogger.DEFAULT;
    }

    /**
     * The final int is stored in capacity and chooses which component get() builds.
     */
    public IpcClient(CameraAppComponent appComponent, CameraScopeComponent cameraScope, UseCaseScopeComponent useCaseScope, int i) {
        kind = 2;
        holder = appComponent;
        buffer = cameraScope;
        tracker = useCaseScope;
        capacity = i;
    }

}
