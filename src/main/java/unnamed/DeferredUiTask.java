/*
 * Runs one of three deferred jobs, picked by the mode that the chosen constructor sets: attaching
 * a media metrics log session id to a builder, swapping and starting a track on a player session,
 * or updating a report field's icons. The three Object fields hold different types for each mode,
 * and run() casts them back to match that mode. So the meaning of a field depends on which
 * constructor built the task.
 */
package unnamed;

import android.content.Context;
import android.media.metrics.LogSessionId;

import com.zoho.creator.ui.report.base.ReportFieldViewHolder;

public final class DeferredUiTask implements Runnable {
    /**
     * Set only by the constructors: 0 and 1 have their own branches in run(), and any other value,
     * in practice 2, takes the default branch.
     */
    public final int mode;
    public final Object primary;
    /**
     * Holds the realtime flag in mode 0, the restart-loading flag in mode 1 and the expand flag in
     * mode 2.
     */
    public final boolean enabled;
    public final Object secondary;
    public final Object tertiary;

    public DeferredUiTask(MediaPlayerSession session, MediaSessionTrack track, MetricsSessionListener listener, boolean loop) {
        this.mode = 1;
        this.primary = session;
        this.secondary = track;
        this.tertiary = listener;
        this.enabled = loop;
    }

    public DeferredUiTask(Context context, boolean realtime, ReportContext reportContext, ExecutorProvider executorProvider) {
        this.mode = 0;
        this.primary = context;
        this.enabled = realtime;
        this.secondary = reportContext;
        this.tertiary = executorProvider;
    }

    public DeferredUiTask(String url, ReportFieldViewHolder reportFieldViewHolder, boolean shouldExpand, ReportFieldViewBinder reportFieldViewBinder, StringTriple triple) {
        this.mode = 2;
        this.primary = url;
        this.secondary = reportFieldViewHolder;
        this.enabled = shouldExpand;
        this.tertiary = triple;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                Context context = (Context) this.primary;

                boolean realtime = this.enabled;
                ReportContext reportContext = (ReportContext) this.secondary;
                ExecutorProvider executorProvider = (ExecutorProvider) this.tertiary;
                // create can return null, for example when the metrics service is unavailable;
                // then only a warning is logged and no session id reaches the builder.
                MediaMetricsManager2 mediaMetricsManager = MediaMetricsManager2.create(context);
                if (mediaMetricsManager == null) {
                    LogUtil.warn("MediaMetricsService unavailable.");
                } else {
                    // The manager is registered with the report context's track settings only in
                    // realtime mode; the log session id is fetched either way.
                    if (realtime) {
                        MediaTrackSettings mediaTrackSettings = reportContext.trackSettings;
                        mediaTrackSettings.metricsManager.register(mediaMetricsManager);
                    }
                    LogSessionId logSessionId = mediaMetricsManager.getLogSessionId();

                    // The builder is read and written while holding executorProvider's monitor, so
                    // this write is serialized with any other code that locks the same object.
                    synchronized (executorProvider) {
                        DragDataBuilderApi31 dragData = executorProvider.builder;
                        dragData.setLogSessionId(logSessionId);
                    }
                }
                break;
            case 1:
                final MediaPlayerSession session = (MediaPlayerSession) this.primary;
                MediaSessionTrack track = (MediaSessionTrack) this.secondary;
                MetricsSessionListener listener = (MetricsSessionListener) this.tertiary;
                boolean shouldRestartLoading = this.enabled;
                // The previous track is cancelled only while its load future is still running; a
                // track whose load has completed is replaced without cancel().
                if (session.currentTrack != null && !session.currentTrack.loadTask.future.isDone()) {
                    session.currentTrack.cancel();
                }
                // The session's restart flag, current track and listener are all replaced before
                // startTrack is called with that same track and listener and true.
                session.restartLoading = shouldRestartLoading;
                session.currentTrack = track;
                session.listener = listener;
                session.startTrack(track, listener, true);
                break;
            default:
                String filterKey = (String) this.primary;
                ReportFieldViewHolder holder = (ReportFieldViewHolder) this.secondary;
                boolean shouldExpandSection = this.enabled;
                StringTriple triple = (StringTriple) this.tertiary;
                // The icon changes apply only if the holder still shows the value captured when
                // the task was made; otherwise the task does nothing.
                if (filterKey.equals(holder.currentValue)) {
                    holder.updateIconVisibility(false, shouldExpandSection);
                    // 8 is View.GONE and 0 is View.VISIBLE, so both views are hidden first and the
                    // file icon is shown again only when expanding.
                    holder.fileIconView.setVisibility(8);
                    holder.statusView.setVisibility(8);
                    holder.updateDetailsVisibility(false, shouldExpandSection);
                    if (shouldExpandSection) {
                        holder.fileIconView.setVisibility(0);
                        // The icon comes from the multi-file upload field type together with the
                        // triple's third string.
                        holder.fileIconView.setImageResource(ReportFieldViewBinder.getIconResource(FieldType3.FILE_UPLOAD_MULTI_FILE, triple.third));
                    }
                }
        }
    }
}
