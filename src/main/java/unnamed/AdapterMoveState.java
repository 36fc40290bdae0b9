/*
 * Multi-purpose object whose three untyped slots, primary, secondary and tertiary, hold different
 * things depending on which constructor built it. The kind field records that choice where get
 * needs it. Each interface method casts the slots to the types it expects, so an instance works
 * only for the methods that match its constructor, and calling any other one fails with
 * ClassCastException. Its roles are reflective field access, a per-thread value store, a one-slot
 * runnable poster on the main looper, video progress and playback handling, a map camera listener,
 * a zip entry collector, and factories that build repository or runtime objects.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.work.impl.foreground.SystemForegroundService;

import com.zoho.creator.ui.base.zcmaps.OnCameraIdleListener;
import com.zoho.creator.ui.base.zcmaps.ZCMap;
import com.zoho.creator.ui.base.zcmaps.ZMapCameraState;
import com.zoho.quartz.editor.ui.overlay.OverlayEditorView;
import com.zoho.quartz.ui.VideoPlayerActivity;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.ZipFile;

public class AdapterMoveState implements SeekableSearch, ChangeCallback, OnCameraIdleListener, ZipEntryVisitor {
    /**
     * Chooses the branch taken in get: 0 builds a repository, 2 reads a per-thread value, and any
     * other value builds a transport runtime.
     */
    public final int kind;
    public final Object primary;
    public final Object secondary;
    public Object tertiary;

    /**
     * Builds the form used by postAtFront: a ForegroundServiceHandle for the service and a handler
     * on the main looper. tertiary starts null and later holds the last posted runnable.
     */
    public AdapterMoveState(SystemForegroundService service) {
        this.kind = 1;
        this.primary = new ForegroundServiceHandle(service, true);
        this.secondary = new Handler(Looper.getMainLooper());
    }

    /**
     * General form in which size becomes kind, so the caller decides which branch of get applies.
     */
    public AdapterMoveState(Object primary, Object secondary, Object tertiary, int size) {
        this.kind = size;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    /**
     * Both lists are wrapped read-only, but unmodifiableList is a view, so later changes made
     * through the passed lists still show through.
     */
    public AdapterMoveState(OrderedLongBox box, List indices, List data) {
        this.kind = 4;
        this.primary = box;
        this.secondary = Collections.unmodifiableList(indices);
        this.tertiary = Collections.unmodifiableList(data);
    }

    /**
     * Zip-collecting form: primary is the set that collectZipEntries adds to across calls.
     */
    public AdapterMoveState(EntryResolver resolver, HashSet fullSet, EntryRoot root) {
        this.kind = 10;
        this.tertiary = resolver;
        this.primary = fullSet;
        this.secondary = root;
    }

    /**
     * For 6, all three slots become weak-keyed maps. For any other value, primary starts as an
     * AtomicReference to the shared empty thread map and secondary is a private lock object, which
     * is the layout that get (kind 2) and putThreadValue need.
     */
    public AdapterMoveState(int size) {
        this.kind = size;
        if (size != 6) {
            this.primary = new AtomicReference(DiffCallbackBase.emptyThreadMap);
            this.secondary = new Object();
            return;
        }
        this.primary = new WeakHashMap();
        this.secondary = new WeakHashMap();
        this.tertiary = new WeakHashMap();
    }

    /**
     * Reads the reflected field from the primary owner and casts the value to the class in
     * tertiary. Any failure, including a failed cast, is rethrown as ClassLoaderException with the
     * original cause.
     */
    public Object getFieldValue() {
        Object owner = this.primary;
        Field field = (Field) this.secondary;
        Class fieldType = (Class) this.tertiary;
        try {
            Object value = field.get(owner);
            return fieldType.cast(value);
        } catch (Exception e) {
            String fieldName = field.getName();
            String ownerName = owner.getClass().getName();
            String fieldTypeName = fieldType.getName();
            StringBuilder builder = new StringBuilder();
            builder.append("Failed to get value of field ");
            builder.append(fieldName);
            builder.append(" of type ");
            builder.append(ownerName);
            builder.append(" on object of type ");
            builder.append(fieldTypeName);
            throw new ClassLoaderException(builder.toString(), e);
        }
    }

    /**
     * Refreshes the progress display, then reposts the activity's progress runnable after
     * progressInterval only while the player is playing, so the periodic updates stop once
     * playback pauses.
     */
    @Override
    public void reset() {
        VideoPlayerActivity activity = (VideoPlayerActivity) this.secondary;
        ProgressHandle videoPlayer = (ProgressHandle) this.tertiary;
        VideoPlayerActivity.updateProgress(activity, videoPlayer);
        if (videoPlayer.playing) {
            activity.getProgressHandler().postDelayed(activity.getProgressRunnable(), activity.progressInterval);
        }
    }

    /**
     * primary holds the map state; until a map is present there is nothing to report.
     */
    @Override
    public void onCameraIdle() {
        ZCMap zCMap = (ZCMap) ((MutableState) this.primary).getValue();
        if (zCMap == null) {
            return;
        }
        UnaryFunction feedbackCallback = (UnaryFunction) this.secondary;
        MutableState pinToAttach = (MutableState) this.tertiary;
        Pair cameraPos = zCMap.getCameraPosition();
        // The camera centre is stored in the pin state first, so the state handed to the callback
        // reads back the same coordinates.
        pinToAttach.setValue(new Pair(cameraPos.latitude, cameraPos.longitude));
        feedbackCallback.invoke(new ZMapCameraState((Pair) pinToAttach.getValue(), zCMap.getZoomLevel()));
    }

    @Override
    public Object get() {
        Object obj;

        int i = this.kind;
        Object obj2 = this.secondary;
        Object obj3 = this.primary;
        switch (i) {
            // Each dependency is pulled from its own provider at call time, and every call returns
            // a new CheckRepository.
            case 0:
                Context context = (Context) ((InstanceFactory) obj3).get();
                CheckDataSource dataSource = (CheckDataSource) ((InstanceFactory) obj2).get();
                CheckSettings settings = (CheckSettings) ((CachedFactory) this.tertiary).get();
                return new CheckRepository(context, dataSource, settings, 21);
            case 2:
                // The main thread's value lives in tertiary and needs no lookup. Other threads
                // look up their id in the current map without taking the lock and get null when
                // they have stored nothing.
                long currentThreadId = IconPainterBuilder.currentThreadId();
                if (currentThreadId == MainThread.ID) {
                    obj = this.tertiary;
                } else {
                    AtomicReference ref = (AtomicReference) obj3;
                    LongSparseMap threadLocalValues = (LongSparseMap) ref.get();
                    int index = threadLocalValues.indexOfKey(currentThreadId);
                    obj = index >= 0 ? threadLocalValues.values[index] : null;
                }
                return obj;
            default:
                // Builds a fresh TransportRuntime from two newly created helpers plus three
                // objects taken from the providers in the slots.
                CustomerPortalHelper backendBuilder =
                        new CustomerPortalHelper(25);
                ComposeHelpers contextBuilder = new ComposeHelpers();
                ExecutorGroup transportExecutor =
                        (ExecutorGroup) ((BidiCache) obj3).get();
                AppSummary storeReference = (AppSummary) ((ListState) obj2).get();
                ActionCallback2 domainFactory = (ActionCallback2) ((EmojiCompatHelper) this.tertiary).get();
                return new TransportRuntime(backendBuilder,
                        contextBuilder, transportExecutor,
                        storeReference, domainFactory);
        }
    }

    /**
     * Writes value into the reflected field on the primary owner. Failures such as a wrong value
     * type are rethrown as ClassLoaderException with the cause.
     */
    public void setFieldValue(Object value) {
        Object owner = this.primary;
        Field field = (Field) this.secondary;
        try {
            field.set(owner, value);
        } catch (Exception e) {
            String fieldName = field.getName();
            String ownerName = owner.getClass().getName();
            Class fieldTypeClass = (Class) this.tertiary;
            String fieldTypeName = fieldTypeClass.getName();
            StringBuilder builder = new StringBuilder();
            builder.append("Failed to set value of field ");
            builder.append(fieldName);
            builder.append(" of type ");
            builder.append(ownerName);
            builder.append(" on object of type ");
            builder.append(fieldTypeName);
            throw new ClassLoaderException(builder.toString(), e);
        }
    }

    @Override
    public void collectZipEntries(ZipFile zipFile, HashSet foundEntries) throws IOException {
        Set cachedEntries = (HashSet) this.primary;
        EntryResolver resolver = (EntryResolver) this.tertiary;
        EntryRoot fullSet = (EntryRoot) this.secondary;

        // Entries found in this call gather in a fresh set and are merged into the long-lived
        // primary set only after resolve returns. An IOException from resolve therefore adds
        // nothing from this call.
        HashSet entries = new HashSet();

        resolver.resolve(fullSet, foundEntries, new SeiReader(entries, fullSet, zipFile));

        cachedEntries.addAll(entries);
    }

    @Override
    public void setListener(ChangeListener listener) {
        VideoPlayerActivity activity = (VideoPlayerActivity) this.secondary;
        ProgressHandle videoPlayer = (ProgressHandle) this.tertiary;
        listener.getClass();
        // READY runs the overlay setup only once: the BooleanHolder in primary is flipped on first
        // use, and later READY events do nothing.
        if (listener == ChangeListener.READY) {
            BooleanHolder attached = (BooleanHolder) this.primary;
            if (!attached.value) {
                attached.value = true;
                VideoPlayerActivity host = activity.activity;
                OverlayEditorView overlayView = activity.overlayEditorView;
                // Stops here if the overlay view was never set; the throw null makes sure control
                // cannot fall through.
                if (overlayView == null) {
                    MediaUtils2.throwUninitializedProperty(
                            "overlayEditorView");
                    throw null;
                }
                // Registers one listener on the player, then adds a renderer to the overlay view
                // for every item of every category, so existing overlays appear at once.
                OverlayPlaybackListener overlayPlayer = new OverlayPlaybackListener(host, videoPlayer, overlayView);
                videoPlayer.overlayListeners.add(overlayPlayer);
                Iterator iterator = videoPlayer.overlayState.getCategories().iterator();
                while (iterator.hasNext()) {
                    for (SourceItem2 overlaySourceItem : (ArrayList<SourceItem2>) ((CategoryState) iterator.next()).items) {
                        ParcelableWrapper2 widget = overlaySourceItem.element;
                        widget.getClass();
                        OverlayParcelable viewModel = (OverlayParcelable) widget;
                        OverlayElement shapeRenderer = FormUtils.createRenderer(overlayPlayer.host, viewModel);
                        // Shape views draw through the player's renderer.
                        if (shapeRenderer instanceof OverlayShapeView) {
                            ((OverlayShapeView) shapeRenderer).renderHost = videoPlayer.playerView.getRenderer();
                        }
                        shapeRenderer.gestureDetector = overlaySourceItem;
                        ((OverlayEditorView) overlayPlayer.overlayView).addWidget(shapeRenderer);
                    }
                }
            }
        } else if (listener == ChangeListener.ENDED) {
            // When playback ends, the player is paused, told not to play when ready, and rewound
            // to 0, and the system bars are hidden, so playback does not restart by itself.
            PlayerControl player = videoPlayer.player;
            if (player == null) {
                MediaUtils2.throwUninitializedProperty("player");
                throw null;
            }
            player.pause();
            player.setPlayWhenReady(1, false);
            videoPlayer.seekTo(0L, false);
            int state = VideoPlayerActivity.DEFAULT_STATE;
            activity.setSystemBarsVisible(false);
        }
    }

    /**
     * Runs the previously stored runnable directly before replacing it, keeps the new one in
     * tertiary, and puts it at the front of the main looper's queue so it runs ahead of work
     * already queued.
     */
    public void postAtFront(ResponseSink runnable) {
        ViewDismissRunnable oldRunnable = (ViewDismissRunnable) this.tertiary;
        if (oldRunnable != null) {
            oldRunnable.run();
        }
        ViewDismissRunnable newRunnable = new ViewDismissRunnable(
                (ForegroundServiceHandle) this.primary, runnable);
        this.tertiary = newRunnable;
        ((Handler) this.secondary).postAtFrontOfQueue(newRunnable);
    }

    public void putThreadValue(Object value) {
        // Mirrors get for kind 2: the main thread writes tertiary without locking, and other
        // threads update their entry under the secondary lock.
        long currentThreadId = IconPainterBuilder.currentThreadId();
        if (currentThreadId == MainThread.ID) {
            this.tertiary = value;
            return;
        }
        synchronized (this.secondary) {
            AtomicReference ref = (AtomicReference) this.primary;
            LongSparseMap threadLocalValues = (LongSparseMap) ref.get();
            int index = threadLocalValues.indexOfKey(currentThreadId);
            // An existing entry is overwritten in place. A new thread id goes through put, whose
            // returned map replaces the one in the reference.
            if (index >= 0) {
                threadLocalValues.values[index] = value;
                return;
            } else {
                ref.set(threadLocalValues.put(currentThreadId, value));
            }
        }
    }
}
