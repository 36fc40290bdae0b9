/*
 * Wraps one platform AudioTrack to write audio and report the playback position. writeBuffer
 * pushes PCM or encoded buffers without blocking. It keeps byte or access-unit totals that
 * getWrittenFrames turns into a frame count, and turns negative write results into
 * AudioWriteException. getPositionUs samples the head position and platform timestamps into the
 * shared AudioTimestampTracker2 and its TimestampPoller, and runs a state machine that decides
 * whether the timestamp can be trusted. It returns either a position extrapolated from that
 * timestamp or the tracker's own estimate, smoothed against the previous sample. Offload calls
 * only act from API 29, and markOffloadEndOfStream sets tracker flags that change how a later
 * backward frame jump is counted.
 */
package unnamed;

import android.media.AudioTimestamp;
import android.media.AudioTrack;
import android.media.metrics.LogSessionId;
import android.os.Build;
import android.os.Handler;

import java.lang.reflect.Method;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.ScheduledExecutorService;

public final class AudioTrackPlayer
{
    public static ScheduledExecutorService executorService;
    public static int counter;
    public static final Object lock = new Object();

    public final AudioTrack audioTrack;
    public final AudioTrackConfig config;

    public final MultiRoleDelegate listener;

    /**
     * Bound to the constructing thread but created with enabled set to false; writeBuffer queues
     * underrun errors on it.
     */
    public final ThreadChecker threadChecker;

    /**
     * Fixed by the config format; it selects byte-based counting in getWrittenFrames and
     * writeBuffer.
     */
    public final boolean isPcm;
    /**
     * Channel count times the per-format size for PCM, and -1 otherwise; only the PCM path divides
     * by it.
     */
    public final int bytesPerFrame;
    public boolean isStarted;
    /**
     * Last value of getUnderrunCount, so each write reports only underruns that are new since the
     * previous write.
     */
    public int lastUnderrunCount;
    /**
     * Position state that getPositionUs reads and updates on every call; it also receives a
     * ResponseHandler that points back to this player.
     */
    public final AudioTimestampTracker2 positionTracker;
    /**
     * Non-null only when the track was already playing offloaded at construction.
     */
    public final OffloadTimestampPoller timestampPoller;

    /**
     * Set only when a listener was given; holds the track, the listener, the handler and the
     * routing listener.
     */
    public EmojiCompatHelper routingMonitor;

    /**
     * PCM only: total bytes the track accepted, which getWrittenFrames turns into frames.
     */
    public long encodedFrameCount;
    /**
     * Non-PCM only: grows by access units times frameSize after each fully written buffer.
     */
    public long writtenByteCount;

    // header
    public int headerBytesRemaining;
    /**
     * Created on first use for timestamped writes below API 26: 16 big-endian bytes, a fixed int
     * at 0, the payload size at 4 and the time in nanoseconds at 8.
     */
    public ByteBuffer headerBuffer;
    /**
     * Last real presentation time, reused when a write passes Long.MIN_VALUE.
     */
    public long lastWriteTimeUs;
    // compressed
    public int frameSize;

    public AudioTrackPlayer(AudioTrack audioTrack, AudioTrackConfig config, MultiRoleDelegate listener, Clock clock)
    {
        this.audioTrack = audioTrack;
        this.config = config;
        this.listener = listener;

        this.threadChecker = new ThreadChecker(Thread.currentThread());
        this.threadChecker.enabled = false;

        this.isPcm = LogTags.isPcmEncoding(config.format); // final
        if (isPcm)
        {
            // For example, a mask with two bits set and a format for which getBytesPerFrame gives
            // 2 yields 4 bytes per frame.
            bytesPerFrame = Integer.bitCount(config.channelMask) * LogTags.getBytesPerFrame(config.format);
        }
        else
        {
            bytesPerFrame = -1;
        }
        positionTracker = new AudioTimestampTracker2(new ResponseHandler(this), clock, audioTrack, config.format, bytesPerFrame,
                config.bufferSizeBytes);

        // Routing changes are only watched when a listener exists; callbacks are posted on the
        // handler from LogTags.createHandler(null).
        if (listener != null)
        {
            EmojiCompatHelper emojiCompatHelper = new EmojiCompatHelper();
            emojiCompatHelper.primary = audioTrack;
            emojiCompatHelper.buffer = listener;
            Handler handler = LogTags.createHandler(null);
            emojiCompatHelper.cache = handler;

            RoutingChangeListener routingChangedListener = new RoutingChangeListener(emojiCompatHelper);
            emojiCompatHelper.listener = routingChangedListener;

            audioTrack.addOnRoutingChangedListener(routingChangedListener, handler);
            this.routingMonitor = emojiCompatHelper;
        }
        // Offload is checked once here, so a later change in offload state neither creates nor
        // drops the poller.
        this.timestampPoller = isOffloaded() ? new OffloadTimestampPoller(this) : null;
    }

    /**
     * Platform data is sampled only while the track plays; the result is also stored as the last
     * sample, which smooths the next call.
     */
    public long getPositionUs()
    {
        AudioTimestampTracker2 positionTracker = this.positionTracker;
        TimestampPoller latencyEstimator = positionTracker.latencyEstimator;
        AudioTrack audioTrack = positionTracker.audioTrack;

        sample:
        {
            if (audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING)
            {
                long[] avgBuffer = positionTracker.systemFrameDeltas;
                long systemTimeUs = System.nanoTime() / 1000L;

                // The head position is sampled at most every 30 ms into a 10-slot ring of
                // position-minus-clock offsets, whose mean is kept in averagePlaybackHeadPosition.
                if (systemTimeUs - positionTracker.lastAudioTimestampPollTimeUs >= 30000L)
                {
                    long playbackPositionUs = positionTracker.getPlaybackPositionUs();
                    long playbackPosition = LogTags.framesToUs(positionTracker.sampleRate, playbackPositionUs);
                    // A zero position means the head has not moved yet, so the whole sampling
                    // step, including latency and timestamp polling, is skipped.
                    if (playbackPosition == 0L)
                    {
                        break sample;
                    }
                    int index = positionTracker.systemFrameDeltaIndex;

                    if (positionTracker.playbackRate != 1.0f)
                    {
                        // Dividing by the rate turns media time into wall time; at rate 2.0 a
                        // position of 40,000 becomes 20,000.
                        playbackPosition = Math.round(playbackPosition / (double)positionTracker.playbackRate);
                    }
                    avgBuffer[index] = playbackPosition - systemTimeUs;
                    // The index wraps after ten slots: slot 9 is followed by slot 0, which
                    // overwrites the oldest offset.
                    positionTracker.systemFrameDeltaIndex = (positionTracker.systemFrameDeltaIndex + 1) % 10;
                    if (positionTracker.bufferSize < 10)
                    {
                        positionTracker.bufferSize = positionTracker.bufferSize + 1;
                    }
                    positionTracker.lastAudioTimestampPollTimeUs = systemTimeUs;
                    positionTracker.averagePlaybackHeadPosition = 0;
                    int i = 0;
                    // Each entry is divided before it is added, so the sum cannot overflow but the
                    // remainders are lost; offsets 30, 60 and 90 give 10 + 20 + 30 = 60.
                    while (true)
                    {
                        int bufferSize2 = positionTracker.bufferSize;
                        if (i >= bufferSize2)
                        {
                            break;
                        }
                        positionTracker.averagePlaybackHeadPosition += avgBuffer[i] / bufferSize2;
                        ++i;
                    }
                }

                long startOffsetUs = positionTracker.startOffsetUs;
                if (positionTracker.isPcm)
                {
                    Method getLatencyMethod = positionTracker.getLatencyMethod;
                    // Latency is read through reflection only for PCM, and at most once every 500
                    // ms.
                    if (getLatencyMethod != null && systemTimeUs - positionTracker.lastPosUs >= 500000L)
                    {
                        try
                        {
                            // Compute the audio track latency, excluding the latency due to the buffer (leaving
                            // latency due to the mixer and audio hardware driver).
                            positionTracker.startOffsetUs = (Integer) getLatencyMethod.invoke(audioTrack, null);
                            // We'd usually expect this to have a value less than or equal to the total buffer
                            // latency, so clamp it.
                            positionTracker.startOffsetUs =
                                    ((long)positionTracker.startOffsetUs * 1000) - positionTracker.bufferDurationUs;
                            // Example: a reported 120 becomes 120,000 minus a 100,000 buffer
                            // duration, which leaves 20,000.
                            positionTracker.startOffsetUs = Math.max(positionTracker.startOffsetUs, 0);

                            // Ignore implausibly large latencies.
                            if (positionTracker.startOffsetUs > 10_000_000)
                            {
                                MediaUtils3.logWarning("Ignoring impossibly large audio latency: " + positionTracker.startOffsetUs);
                                positionTracker.startOffsetUs = 0;
                            }
                        }
                        catch (Exception e)
                        {
                            // The method existed, but doesn't work. Don't try again.
                            positionTracker.getLatencyMethod = null;
                        }
                        // The time is stamped even after a failure, so the 500 ms spacing holds
                        // either way.
                        positionTracker.lastPosUs = systemTimeUs;
                    }
                }

                // A changed latency forces a timestamp poll now instead of waiting for the poll
                // interval.
                boolean resetPosition = startOffsetUs != positionTracker.startOffsetUs;

                float playbackRate = positionTracker.playbackRate;
                // Platform timestamps are checked against this estimate from the tracker.
                long outputStreamOffsetUs = positionTracker.getPositionUs(systemTimeUs);
                AudioTimestampTracker tracker = latencyEstimator.tracker;
                int streamState = latencyEstimator.sampleRate;
                if (resetPosition || systemTimeUs - latencyEstimator.lastPollUs >= latencyEstimator.pollIntervalUs)
                {
                    latencyEstimator.lastPollUs = systemTimeUs;

                    AudioTimestamp audioTimestamp = tracker.audioTimestamp;
                    // getTimestamp fills the tracker's reused AudioTimestamp and returns false
                    // when no timestamp is available.
                    boolean updated = tracker.audioTrack.getTimestamp(audioTimestamp);
                    if (updated)
                    {
                        long framePosition = audioTimestamp.framePosition;
                        long lastFramePosition = tracker.lastFramePosition;
                        if (lastFramePosition > framePosition)
                        {
                            // The reported position went backwards: either carry the old position over
                            // as an offset or count a 32-bit wrap.
                            if (tracker.timestampValid)
                            {
                                tracker.frameOffset += lastFramePosition;
                                tracker.timestampValid = false;
                            }
                            else
                            {
                                tracker.wrapCount += 1L;
                            }
                        }
                        tracker.lastFramePosition = framePosition;
                        // The extended frame count adds any folded offset and 2^32 for each wrap;
                        // wrapCount 1 with frame 100 and no offset gives 4,294,967,396.
                        tracker.lastSystemNanos = framePosition + tracker.frameOffset + (tracker.wrapCount << 32);
                    }
                    if (updated)
                    {
                        ResponseHandler responseHandler = latencyEstimator.listener;
                        long timestampSystemTimeUs = audioTimestamp.nanoTime / 1000L;
                        long referenceTimestamp = tracker.lastSystemNanos;
                        long referenceSystemTimeUs = tracker.audioTimestamp.nanoTime / 1000L;
                        long referenceFrameUs = LogTags.framesToUs(streamState, referenceTimestamp);
                        long scaledReferenceSystemTimeDiffUs =
                                LogTags.scaleByRate(systemTimeUs - referenceSystemTimeUs, playbackRate) + referenceFrameUs;
                        // A timestamp taken more than 5 s away from the current clock, or one
                        // whose projected position is more than 5 s from the tracker's estimate,
                        // puts the poller in state 4; a good timestamp while in state 4 returns it
                        // to 0.
                        if (Math.abs(timestampSystemTimeUs - systemTimeUs) > 5000000L)
                        {
                            long timestamp = tracker.lastSystemNanos;
                            MediaUtils3.logWarning("Spurious audio timestamp (system clock mismatch): " + timestamp + ", "
                                    + timestampSystemTimeUs + ", " + systemTimeUs + ", " + outputStreamOffsetUs + ", "
                                    + ((AudioTrackPlayer) responseHandler.owner).getWrittenFrames());
                            latencyEstimator.setState(4);
                        }
                        else if (Math.abs(scaledReferenceSystemTimeDiffUs - outputStreamOffsetUs) > 5000000L)
                        {
                            long timestamp = tracker.lastSystemNanos;
                            MediaUtils3.logWarning("Spurious audio timestamp (frame position mismatch): " + timestamp + ", "
                                    + timestampSystemTimeUs + ", " + systemTimeUs + ", " + outputStreamOffsetUs + ", "
                                    + ((AudioTrackPlayer) responseHandler.owner).getWrittenFrames());
                            latencyEstimator.setState(4);
                        }
                        else if (latencyEstimator.state == 4)
                        {
                            latencyEstimator.setState(0);
                        }
                    }
                    // State 0 waits for a timestamp taken at or after stateStartUs, 1 checks that
                    // timestamps advance consistently, 2 trusts them, 3 means none became usable
                    // in time, and 4 means they were rejected as spurious.
                    switch (latencyEstimator.state)
                    {
                        case 0:
                            if (updated)
                            {
                                long candidateTimeUs = audioTimestamp.nanoTime;
                                if (candidateTimeUs / 1000L >= latencyEstimator.stateStartUs)
                                {
                                    latencyEstimator.stableFramePosition = tracker.lastSystemNanos;
                                    latencyEstimator.stableTimeUs = candidateTimeUs / 1000L;
                                    latencyEstimator.setState(1);
                                }
                            }
                            else if (systemTimeUs - latencyEstimator.stateStartUs > 500000L)
                            {
                                latencyEstimator.setState(3);
                            }
                            break;
                        case 1:
                            if (updated)
                            {
                                long stableFramePosition = latencyEstimator.stableFramePosition;
                                // Projections from the stored sample and from the new sample must
                                // agree within 1 ms; at rate 1, a stored 1,000,000 µs at time T
                                // and a new 1,010,000 µs at T + 10,000 agree exactly.
                                if (tracker.lastSystemNanos > stableFramePosition)
                                {
                                    long stableTimeUs = latencyEstimator.stableTimeUs;
                                    long stableFrameUs = LogTags.framesToUs(streamState, stableFramePosition);
                                    long framePositionUs = LogTags.scaleByRate(systemTimeUs - stableTimeUs, playbackRate) + stableFrameUs;

                                    long timestampFrame = tracker.lastSystemNanos;
                                    long timestampTimeUs = tracker.audioTimestamp.nanoTime / 1000L;
                                    long timestampFrameUs = LogTags.framesToUs(streamState, timestampFrame);

                                    if (Math.abs(LogTags.scaleByRate(systemTimeUs - timestampTimeUs, playbackRate) + timestampFrameUs
                                            - framePositionUs) < 1000L)
                                    {
                                        latencyEstimator.setState(2);
                                        break sample;
                                    }
                                }
                                // Consistency must come within 2 s of entering state 1, or the
                                // state becomes 3; until then the newest sample becomes the
                                // reference.
                                if (systemTimeUs - latencyEstimator.stateStartUs > 2000000L)
                                {
                                    latencyEstimator.setState(3);
                                }
                                else
                                {
                                    latencyEstimator.stableFramePosition = tracker.lastSystemNanos;
                                    latencyEstimator.stableTimeUs = audioTimestamp.nanoTime / 1000L;
                                }
                            }
                            else
                            {
                                // Losing the timestamp in state 1, and likewise in state 2, drops
                                // back to state 0.
                                latencyEstimator.setState(0);
                            }
                            break;
                        case 2:
                            if (!updated)
                            {
                                latencyEstimator.setState(0);
                            }
                            break;
                        case 3:
                            if (updated)
                            {
                                // In state 3, any fresh timestamp restarts the search at state 0.
                                latencyEstimator.setState(0);
                            }
                            break;
                        case 4:
                            break;
                        default:
                            // Any state outside 0 to 4 goes to ThrowingFactory.throwIllegalState.
                            ThrowingFactory.throwIllegalState();
                            return 0L;
                    }
                }
            }
        }

        long systemTimeUs = System.nanoTime() / 1000L;
        // Only state 2 uses the platform timestamp; every other state uses the tracker's own
        // estimate.
        boolean hasAdvancingTimestamp = latencyEstimator.state == 2;
        long positionUs;
        if (hasAdvancingTimestamp)
        {
            float playbackRate = positionTracker.playbackRate;
            AudioTimestampTracker tracker = latencyEstimator.tracker;
            long framePosition = tracker.lastSystemNanos;
            long timestampTimeUs = tracker.audioTimestamp.nanoTime / 1000L;
            long framePositionUs = LogTags.framesToUs(latencyEstimator.sampleRate, framePosition);
            // The clock time elapsed since the timestamp was taken, scaled by the rate, is added
            // to the timestamp's frame position in microseconds.
            positionUs = LogTags.scaleByRate(systemTimeUs - timestampTimeUs, playbackRate) + framePositionUs;
        }
        else
        {
            positionUs = positionTracker.getPositionUs(systemTimeUs);
        }

        int playState = audioTrack.getPlayState();
        if (playState == AudioTrack.PLAYSTATE_PLAYING)
        {
            // Positions reach notifyPosition in states 2, 3 and 4, but not while states 0 or 1 are
            // still settling.
            if (!hasAdvancingTimestamp)
            {
                int state = latencyEstimator.state;
                if (state != 0 && state != 1)
                {
                    positionTracker.notifyPosition(positionUs);
                }
            }
            else
            {
                positionTracker.notifyPosition(positionUs);
            }
            long lastSampleTimeUs = positionTracker.lastSampleTimeUs;
            // This value marks that no earlier sample exists, so the first playing call is
            // returned unsmoothed.
            if (lastSampleTimeUs != -9223372036854775807L)
            {
                long positionDeltaUs = positionUs - positionTracker.lastSampledPositionUs;
                long elapsedMediaUs = LogTags.scaleByRate(systemTimeUs - lastSampleTimeUs, positionTracker.playbackRate);
                long expectedPositionUs = positionTracker.lastSampledPositionUs + elapsedMediaUs;
                long driftUs = Math.abs(expectedPositionUs - positionUs);
                // Smoothing applies only when the position moved and the drift is under 1 s; a
                // larger jump is returned as it is.
                if (positionDeltaUs != 0L && driftUs < 1000000L)
                {
                    // Keep the position within 10% of the expected advance since the last sample.
                    long maxDeviationUs = elapsedMediaUs * 10L / 100L;
                    // Example: last sample 1,000,000 and elapsedMediaUs 20,000 give an expected
                    // 1,020,000 with 2,000 allowed either way, so a raw 1,025,000 is clamped to
                    // 1,022,000.
                    positionUs = LogTags.clamp(positionUs, expectedPositionUs - maxDeviationUs, expectedPositionUs + maxDeviationUs);
                }
            }
            // Only the playing state records the sample, so a pause leaves the older sample as the
            // reference for the next playing call.
            positionTracker.lastSampleTimeUs = systemTimeUs;
            positionTracker.lastSampledPositionUs = positionUs;
        }
        else if (playState == AudioTrack.PLAYSTATE_STOPPED)
        {
            // A stopped track still reports its position to the tracker.
            positionTracker.notifyPosition(positionUs);
        }
        return positionUs;
    }

    /**
     * PCM rounds up: 1,001 bytes at 4 bytes per frame gives (1,001 + 3) / 4 = 251 frames. Non-PCM
     * returns the accumulated count directly.
     */
    public long getWrittenFrames()
    {
        if (isPcm)
        {
            long bytesPerFrame = this.bytesPerFrame;
            return (encodedFrameCount + bytesPerFrame - 1L) / bytesPerFrame;
        }
        else
        {
            return writtenByteCount;
        }
    }

    /**
     * Offloaded playback can only be queried from API 29; earlier devices always get false.
     */
    public boolean isOffloaded()
    {
        if (Build.VERSION.SDK_INT >= 29)
        {
            return audioTrack.isOffloadedPlayback();
        }
        return false;
    }

    /**
     * Below API 29 this call does nothing.
     */
    public void setOffloadPadding(int offloadDelayFrames, int offloadPaddingFrames)
    {
        if (Build.VERSION.SDK_INT >= 29)
        {
            audioTrack.setOffloadDelayPadding(offloadDelayFrames, offloadPaddingFrames);
        }
    }

    /**
     * Acts only from API 29 while the track is playing. Setting timestampValid makes the next
     * backward jump in the reported frame position fold into frameOffset rather than count as a
     * 32-bit wrap.
     */
    public void markOffloadEndOfStream()
    {
        if (Build.VERSION.SDK_INT >= 29 && this.audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING)
        {
            this.audioTrack.setOffloadEndOfStream();

            this.positionTracker.pendingWrap = true;
            this.positionTracker.latencyEstimator.tracker.timestampValid = true;
        }
    }

    /**
     * Only from API 31; an id equal to InsetsMarginHelper.noLogSessionId() is not passed to the
     * track.
     */
    public void setLogSessionId(LogSessionHolder logSessionHolder)
    {
        if (Build.VERSION.SDK_INT >= 31)
        {
            LogSessionId logSessionId = logSessionHolder.getLogSessionId();
            if (logSessionId.equals(InsetsMarginHelper.noLogSessionId()))
            {
                return;
            }
            audioTrack.setLogSessionId(logSessionId);
        }
    }

    /**
     * Returns true only when the whole buffer was taken; on false the rest stays in buffer for the
     * caller to write again. A negative platform result is thrown as AudioWriteException.
     */
    public boolean writeBuffer(long presentationTimeUs, ByteBuffer buffer, int encodedAccessUnitCount)
            throws AudioWriteException
    {
        AudioTrackConfig config = this.config;
        boolean hasConfigChanged = false;
        boolean fillBufferResult;

        // The non-PCM frame size is computed once from the first buffer and reused for every later
        // write.
        if (!this.isPcm && this.frameSize == 0)
        {
            this.frameSize = AudioFrameUtils.computeFrameSize(config.format, buffer);
        }

        getWrittenFrames();

        // A rise in the underrun count since the last write queues an Errors(23) entry on the
        // thread checker.
        int underrunCount = this.audioTrack.getUnderrunCount();
        fillBufferResult = underrunCount > this.lastUnderrunCount;
        this.lastUnderrunCount = underrunCount;
        if (fillBufferResult)
        {
            Errors error = new Errors(23);
            this.threadChecker.enqueue(-1, error);
        }

        int encodedSize = buffer.remaining();
        int audioSessionId;
        int writtenBytes;
        if (config.usesTimestamps)
        {
            // Long.MIN_VALUE means the buffer has no timestamp, so the previous timestamp is
            // repeated.
            if (presentationTimeUs == Long.MIN_VALUE)
            {
                presentationTimeUs = this.lastWriteTimeUs;
            }
            else
            {
                this.lastWriteTimeUs = presentationTimeUs;
            }

            int size = buffer.remaining();
            if (Build.VERSION.SDK_INT >= 26)
            {
                // From API 26 the platform takes the timestamp in nanoseconds directly, so no
                // header is built.
                writtenBytes = this.audioTrack.write(buffer, size, AudioTrack.WRITE_NON_BLOCKING, presentationTimeUs * 1000L);
            }
            else
            {
                if (this.headerBuffer == null)
                {
                    this.headerBuffer = ByteBuffer.allocate(16);
                    this.headerBuffer.order(ByteOrder.BIG_ENDIAN);
                    this.headerBuffer.putInt(1431633921);
                }
                // A zero count means a new payload starts, so the header is refilled and rewound.
                // A nonzero count continues the current payload and sends whatever part of its
                // header is still unsent.
                if (this.headerBytesRemaining == 0)
                {
                    this.headerBuffer.putInt(4, size);
                    this.headerBuffer.putLong(8, presentationTimeUs * 1000L);
                    ((Buffer) this.headerBuffer).position(0);
                    this.headerBytesRemaining = size;
                }
                audioSessionId = this.headerBuffer.remaining();
                if (audioSessionId > 0)
                {
                    writtenBytes = this.audioTrack.write(this.headerBuffer, audioSessionId, AudioTrack.WRITE_NON_BLOCKING);
                    if (writtenBytes < 0)
                    {
                        // A failed write clears the count so the next call starts with a fresh
                        // header.
                        this.headerBytesRemaining = 0;
                    }
                    else
                    {
                        if (writtenBytes < audioSessionId)
                        {
                            // The header was only partly written, so no payload went out.
                            writtenBytes = 0;
                        }
                        else
                        {
                            // The payload is sent only after the whole header went out.
                            writtenBytes = this.audioTrack.write(buffer, size, AudioTrack.WRITE_NON_BLOCKING);

                            if (writtenBytes < 0)
                            {
                                this.headerBytesRemaining = 0;
                            }
                            else
                            {
                                this.headerBytesRemaining -= writtenBytes;
                            }
                        }
                    }
                }
                else
                {
                    writtenBytes = this.audioTrack.write(buffer, size, AudioTrack.WRITE_NON_BLOCKING);
                    if (writtenBytes < 0)
                    {
                        this.headerBytesRemaining = 0;
                    }
                    else
                    {
                        this.headerBytesRemaining -= writtenBytes;
                    }
                }
            }
        }
        else
        {
            writtenBytes = this.audioTrack.write(buffer, buffer.remaining(), AudioTrack.WRITE_NON_BLOCKING);
        }

        // ERROR_DEAD_OBJECT and -32 set the exception's flag. When a listener whose route monitor
        // is set exists, the route is also reset to UNKNOWN_ROUTE before the throw.
        if (writtenBytes < 0)
        {
            if (writtenBytes == AudioTrack.ERROR_DEAD_OBJECT || writtenBytes == -32)
            {
                fillBufferResult = true;
            }
            else
            {
                fillBufferResult = false;
            }
            if (fillBufferResult)
            {
                if (this.listener != null)
                {
                    AudioRouteHolder audioRouteHolder = (AudioRouteHolder)this.listener.delegate;
                    if (audioRouteHolder.routeMonitor != null)
                    {
                        AudioRoute audioRoutingInfo = AudioRouteResolver.UNKNOWN_ROUTE;
                        audioRouteHolder.routeState = audioRoutingInfo;
                        audioRouteHolder.routeMonitor.setRoute(audioRoutingInfo);
                    }
                }
            }

            throw new AudioWriteException(writtenBytes, fillBufferResult);
        }
        // Any short write returns false, including the zero set after a partial header.
        if (writtenBytes == encodedSize)
        {
            hasConfigChanged = true;
        }
        if (this.isPcm)
        {
            // PCM counts raw bytes even when the write is short.
            this.encodedFrameCount += writtenBytes;
            return hasConfigChanged;
        }
        if (hasConfigChanged)
        {
            // Non-PCM counts only complete buffers: 3 access units with a frameSize of 1,024 add
            // 3,072.
            this.writtenByteCount += encodedAccessUnitCount * (long)this.frameSize;
        }
        return hasConfigChanged;
    }

}
