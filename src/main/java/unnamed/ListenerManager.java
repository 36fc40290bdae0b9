/*
 * Sits between a video sink and a set of listener registrations. It receives frame events, fans
 * errors and seek notices out to each listener on that listener's executor, and tracks position,
 * window index and a format snapshot. Each change to size, rate or position rebuilds or reads the
 * DrmSession snapshot and pushes it to streamManager through notifyPlaybackInfo. timeline holds
 * queued position entries that seeks and flushes consume. While suppressDepth is positive, onSeek
 * does nothing; flushPendingUpdates increases it and posts message 22 through handler.
 */
package unnamed;

import android.content.Context;
import android.util.Pair;
import android.util.SparseArray;
import android.view.Surface;

import java.util.Objects;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executor;

public final class ListenerManager implements FrameListener {
   public static final SuccessListener DEFAULT_TIMEOUT = new SuccessListener(1);
   public final Context context;
   public final ImmutableObjectArrayList renderer;
   public final ComposeHelpers trackSelector;
   public final boolean hasVideo;
   public final Clock bandwidthMeter;
   /**
    * Stores the builder offset negated, for example 5000 becomes -5000. The sentinel value is kept
    * as it is, because negating it would give a different, ordinary number.
    */
   public final long offsetUs;
   public final RateEstimator listenerSet;
   public final VideoSinkImpl streamManager;
   public final FrameCallbackSink videoSizeListener;
   /**
    * CopyOnWriteArraySet lets onError and onSeek iterate over a snapshot while registrations
    * change concurrently.
    */
   public final CopyOnWriteArraySet listeners;
   public final SparseArray surfaceCache;
   public final HandlerClock clock;
   public DrmSession mediaMetadata;
   public TimelineQueue timeline;
   public long positionUs;
   public long pendingPositionUs;
   public long targetPositionUs;
   public int currentIndex;
   public int playbackState;
   public int suppressDepth;
   public int pendingSeekCount;
   public boolean isWaitingForSeek;
   public MessagePool handler;
   public VideoPipeline player;
   public StreamChangeSink streamChangeSink;
   public int currentWindowIndex;
   public Pair currentPeriod;

   public ListenerManager(PlayerBuilder builder) {
      this.context = builder.context;
      this.timeline = new TimelineQueue();
      HandlerClock builderClock = builder.clock;
      this.clock = builderClock;
      this.surfaceCache = new SparseArray();
      ListCursor emptyIterator = ImmutableSequence.EMPTY_ITERATOR;
      this.renderer = ImmutableObjectArrayList.EMPTY;
      this.trackSelector = ComposeHelpers.DEFAULT_SELECTOR;
      this.hasVideo = builder.hasVideo;
      this.bandwidthMeter = builder.bandwidthMeter;
      long builderOffset = builder.offsetUs;
      long negatedOffset;
      if (builderOffset != -9223372036854775807L) {
         negatedOffset = -builderOffset;
      } else {
         negatedOffset = -9223372036854775807L;
      }

      this.offsetUs = negatedOffset;
      this.listenerSet = builder.listenerSet;
      this.streamManager = new VideoSinkImpl(builder.renderer, this.listenerSet, this.bandwidthMeter);
      this.videoSizeListener = new FrameCallbackSink(this);
      this.listeners = new CopyOnWriteArraySet();
      FormatBuilder formatBuilder = new FormatBuilder();
      this.mediaMetadata = new DrmSession(formatBuilder);
      // All three positions start at the sentinel and playbackState starts at 0, so
      // flushPendingUpdates does nothing until the state becomes 1.
      this.positionUs = -9223372036854775807L;
      this.pendingPositionUs = -9223372036854775807L;
      this.targetPositionUs = -9223372036854775807L;
      this.currentIndex = -1;
      this.playbackState = 0;
   }

   /**
    * Runs only in playback state 1, and then requires handler to be non-null because it always
    * posts message 22. It discards all queued timeline entries except the newest and adopts that
    * entry's position and window.
    */
   public static void flushPendingUpdates(ListenerManager manager, boolean resetPosition) {
      if (manager.playbackState == 1) {
         ++manager.suppressDepth;
         manager.streamManager.setFlushing(resetPosition);

         // keep only the newest queued entry
         while(manager.timeline.size() > 1) {
            manager.timeline.removeFirst();
         }

         // After trimming, at most one entry remains. If the queue was already empty, position and
         // window stay as they were and nothing is pushed.
         if (manager.timeline.size() == 1) {
            TimelineEntry entry = (TimelineEntry)manager.timeline.removeFirst();
            manager.positionUs = entry.positionUs;
            manager.currentWindowIndex = entry.windowIndex;
            manager.notifyPlaybackInfo();
         }

         manager.pendingPositionUs = -9223372036854775807L;
         // Without resetPosition, a pending seek target and the waiting flag survive the flush.
         if (resetPosition) {
            manager.targetPositionUs = -9223372036854775807L;
            manager.isWaitingForSeek = false;
         }

         MessagePool messagePool = manager.handler;
         messagePool.post(new MessageRunnable(manager, 22));
      }

   }

   @Override
   public final void onError(FrameError error) {
      for (ListenerRegistration registration : (CopyOnWriteArraySet<ListenerRegistration>)this.listeners) {
         Listener listener = registration.listener;
         registration.executor.execute(new TaskRunnable4(registration, listener, error, 14));
      }

   }

   @Override
   public final void onTimestamp(long timestampUs) {
   }

   @Override
   public final void onSeek(long seekPositionUs, boolean renderOnly) {
      // Ignored entirely while a flush has raised suppressDepth above zero.
      if (this.suppressDepth <= 0) {
         for (ListenerRegistration registration : (CopyOnWriteArraySet<ListenerRegistration>)this.listeners) {
            Listener listener = registration.listener;
            Executor executor = registration.executor;
            Objects.requireNonNull(listener);
            executor.execute(new DispatchRunnable(listener, 0));
         }

         // With renderOnly, only the change sink hears about the frame, using a sentinel second
         // time and the current metadata. If there is no sink, the call ends with no position
         // update.
         if (renderOnly) {
            StreamChangeSink changeSink = this.streamChangeSink;
            if (changeSink != null) {
               changeSink.onFrameAboutToBeRendered(seekPositionUs, -9223372036854775807L, this.mediaMetadata, null);
               return;
            }
         } else {
            this.pendingPositionUs = seekPositionUs;
            // When the timeline returns an entry for this position, its position and window become
            // current and are pushed before the sink seeks.
            TimelineEntry entry = (TimelineEntry)this.timeline.floorEntry(seekPositionUs);
            if (entry != null) {
               this.positionUs = entry.positionUs;
               this.currentWindowIndex = entry.windowIndex;
               this.notifyPlaybackInfo();
            }

            FrameCallbackSink callback = this.videoSizeListener;
            VideoSinkImpl videoSink = this.streamManager;
            videoSink.seekTo(seekPositionUs, callback);
            long target = this.targetPositionUs;
            // Example: with target 10000, a seek to 12000 clears pending frames and sets
            // isWaitingForSeek, while a seek to 8000 changes nothing. With the target at the
            // sentinel, this never fires.
            if (target != -9223372036854775807L && seekPositionUs >= target) {
               videoSink.clearPendingFrames();
               this.isWaitingForSeek = true;
            }
         }

      }
   }

   /**
    * Does nothing when no player is attached. A non-null surface goes to both the pipeline and the
    * sink with its size. A null surface clears both.
    */
   public final void setVideoSurface(Surface surface, int width, int height) {
      VideoPipeline pipeline = this.player;
      if (pipeline != null) {
         VideoSinkImpl videoSink = this.streamManager;
         if (surface != null) {
            pipeline.submitFrame(new FrameResult(surface, width, height, 0, false));
            videoSink.setOutputSurface(surface, new IntSize(width, height));
         } else {
            pipeline.submitFrame(null);
            videoSink.clearOutputSurface();
         }
      }

   }

   @Override
   public final void setVideoSize(int width, int height) {
      // The width and height are written into the builder fields maxInputSize and pcmEncoding. A
      // fresh DrmSession is built from them and pushed.
      FormatBuilder formatBuilder = this.mediaMetadata.toBuilder();
      formatBuilder.maxInputSize = width;
      formatBuilder.pcmEncoding = height;
      this.mediaMetadata = new DrmSession(formatBuilder);
      this.notifyPlaybackInfo();
   }

   /**
    * Always sends an empty list alongside the current window index, position and metadata.
    */
   public final void notifyPlaybackInfo() {
      DrmSession metadata = this.mediaMetadata;
      long position = this.positionUs;
      int windowIndex = this.currentWindowIndex;
      ListCursor emptyIterator = ImmutableSequence.EMPTY_ITERATOR;
      ImmutableObjectArrayList emptyList = ImmutableObjectArrayList.EMPTY;
      this.streamManager.notifyStreamChanged(windowIndex, position, metadata, emptyList);
   }

   @Override
   public final void setPlaybackRate(float rate) {
      // The rate is stored as the snapshot's frameRate, and the new snapshot is pushed at once.
      FormatBuilder formatBuilder = this.mediaMetadata.toBuilder();
      formatBuilder.frameRate = rate;
      this.mediaMetadata = new DrmSession(formatBuilder);
      this.notifyPlaybackInfo();
   }
}
