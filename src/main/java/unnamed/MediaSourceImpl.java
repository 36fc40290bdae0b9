/*
 * Media source that serves one item through LoadingPeriod instances. prepare stores the transfer
 * listener and publishes the first timeline, normally as a placeholder. createPeriod wires a new
 * period to a data source, per-period event registries and the load settings. releasePeriod tears
 * that period down again. updatePosition feeds duration and liveness back in, and
 * refreshSourceInfo republishes a fixed timeline when those values change.
 */
package unnamed;

import android.net.Uri;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

public final class MediaSourceImpl extends LifecycleComponent {
    public final Provider2 allocator;
    public final TaggedListenerAdapter drmProvider;
    public final DrmSessionHandler drmSessionManager;
    public final AutomationIds extractorsFactory;
    public final int minLoadableRetryCount;
    public final LoadErrorPolicy loadErrorPolicy;
    public LifecycleOwner2 transferListener;
    public PlaybackItem mediaItem;
    /**
     * True until the first updatePosition publishes real values; while it is set, timelines are
     * wrapped as placeholders.
     */
    public boolean hasPendingRefresh;
    /**
     * Holds the duration passed to updatePosition. It starts at -9223372036854775807, which
     * updatePosition treats as "no duration given".
     */
    public long liveOffset;
    public boolean isLive;
    public boolean isTimelineDynamic;
    public boolean isPrepared;

    public MediaSourceImpl(PlaybackItem mediaItem, Provider2 allocator, TaggedListenerAdapter drmProvider, DrmSessionHandler drmSessionManager, AutomationIds extractorsFactory, int minLoadableRetryCount, LoadErrorPolicy loadErrorPolicy) {
        this.mediaItem = mediaItem;
        this.allocator = allocator;
        this.drmProvider = drmProvider;
        this.drmSessionManager = drmSessionManager;
        this.extractorsFactory = extractorsFactory;
        this.minLoadableRetryCount = minLoadableRetryCount;
        this.loadErrorPolicy = loadErrorPolicy;
        this.hasPendingRefresh = true;
        this.liveOffset = -9223372036854775807L;
    }

    @Override
    public final PeriodHandle createPeriod(StateBundle mediaPeriodId, ThemeWrapper allocator, long startPositionUs) {
        // The data source comes from the allocator field. The allocator parameter shadows that
        // field and is passed on to the LoadingPeriod instead.
        DataSourceHandle dataSource = this.allocator.getDelegate();

        // Set only by prepare; a period created before prepare gets no transfer listener.
        LifecycleOwner2 listener = this.transferListener;
        if (listener != null) {
            dataSource.addTransferListener(listener);
        }

        ItemSource playbackProperties = this.getItem().source;
        playbackProperties.getClass();
        Object tag = LoadingPeriod.PLACEHOLDER_TAG;
        Uri uri = playbackProperties.uri;
        playerId.getClass();
        ResultFactory2 factory = (ResultFactory2) this.drmProvider.target;
        MultiRoleTask task = new MultiRoleTask(factory, 6);
        CopyOnWriteArrayList drmListeners = this.drmDispatcher.listeners;
        // Each period gets its own registries over the shared DRM and event listener lists, tagged
        // with 0 and this period id.
        ListenerRegistry drmRegistry = new ListenerRegistry(drmListeners, 0, mediaPeriodId);
        CopyOnWriteArrayList listeners = this.eventDispatcher.listeners;
        ListenerRegistry registry = new ListenerRegistry(listeners, 0, mediaPeriodId);
        long durationUs = LogTags.millisToMicros(playbackProperties.durationMs);
        DrmSessionHandler sessionManager = this.drmSessionManager;
        AutomationIds factories = this.extractorsFactory;
        int retryCount = this.minLoadableRetryCount;
        LoadErrorPolicy errorPolicy = this.loadErrorPolicy;
        LoadingPeriod period = new LoadingPeriod(uri, dataSource, task, sessionManager, drmRegistry, factories, registry, this, allocator, retryCount, errorPolicy, durationUs, null);
        return period;
    }

    @Override
    public final void checkForErrors() {
    }

    @Override
    public final void prepare(LifecycleOwner2 transferListener) {
        this.transferListener = transferListener;
        // These getClass calls throw NullPointerException if the calling thread has no Looper, or
        // if the player id or the DRM manager is null.
        Looper looper = Looper.myLooper();
        looper.getClass();
        playerId.getClass();
        DrmSessionHandler manager = this.drmSessionManager;
        manager.getClass();
        this.refreshSourceInfo();
    }

    @Override
    public final void releasePeriod(PeriodHandle mediaPeriod) {
        LoadingPeriod period = (LoadingPeriod) mediaPeriod;

        // Queues only hold sessions once the period is prepared. Each queue is reset, and its
        // session is cancelled and detached together with its format.
        if (period.prepared) {
            for (TrackQueue queue : period.queues) {
                queue.reset();
                MultiRoleDelegate session = queue.session;
                if (session != null) {
                    session.onCancel(queue.eventDispatcher);
                    queue.session = null;
                    queue.format = null;
                }
            }
        }

        MultiTypeHolder loader = period.loader;
        LoaderExecutor executor = (LoaderExecutor) loader.primary;
        PendingTask pending = (PendingTask) loader.secondary;
        // Any pending load is cancelled with interruption before the executor runs the period's
        // final task and is then released.
        if (pending != null) {
            pending.cancel(true);
        }

        executor.execute(new EventRunnable(period, 21));
        executor.releaseCallback.accept(executor.executorService);
        // Removing every queued handler message and clearing the callback leaves nothing on this
        // period to run; released marks it finished.
        period.handler.removeCallbacksAndMessages(null);
        period.callback = null;
        period.released = true;
    }

    @Override
    public final void release() {
        DrmSessionHandler manager = this.drmSessionManager;
        manager.getClass();
    }

    /**
     * Synchronized with setItem; createPeriod and refreshSourceInfo read the item only through
     * this method.
     */
    @Override
    public final synchronized PlaybackItem getItem() {
        PlaybackItem item = this.mediaItem;
        return item;
    }

    @Override
    public final synchronized void setItem(PlaybackItem mediaItem) {
        this.mediaItem = mediaItem;
    }

    public final void refreshSourceInfo() {
        ChildInfo timeline = new FixedTimeline(this.liveOffset, this.isLive, this.isTimelineDynamic, this.getItem());
        // Before the first updatePosition, hasPendingRefresh is true and the timeline goes out
        // wrapped in PlaceholderWrapper. After that, it is published unwrapped.
        this.publishTimeline(this.hasPendingRefresh ? new PlaceholderWrapper(timeline) : timeline);
    }

    public final void updatePosition(long durationUs, TimeSource timeline, boolean isTimelineDynamic) {
        // After a call with a timeline that was not ready, any later call with a ready timeline
        // returns at once without touching the stored values.
        if (this.isPrepared && timeline.isReady()) {
            return;
        }

        this.isPrepared = !timeline.isReady();
        // An unset duration keeps the previously stored value instead of overwriting it.
        if (durationUs == -9223372036854775807L) {
            durationUs = this.liveOffset;
        }

        boolean isLive = timeline.isFinished();
        // Publishes only on the first call or on a real change. Two identical calls with 5000000,
        // not finished and not dynamic, refresh once.
        if (this.hasPendingRefresh || this.liveOffset != durationUs || this.isLive != isLive || this.isTimelineDynamic != isTimelineDynamic) {
            this.liveOffset = durationUs;
            this.isLive = isLive;
            this.isTimelineDynamic = isTimelineDynamic;
            this.hasPendingRefresh = false;
            this.refreshSourceInfo();
        }
    }
}
