/*
 * Plays an editor Timeline through a Media3 ExoPlayer by turning the video and audio tracks into
 * one concatenated media source, in which each piece is either a video-only clip merged with an
 * audio-only clip or a video-only clip alone. prepare() must run first, because it builds the
 * lateinit player and the later calls use it. Positions are given in two frames: media time, which
 * is the summed length of the earlier windows plus the offset in the current one, and timeline
 * time, which adds timelinePositionData.startTime. A main-looper handler polls the position while
 * playing and pushes it to the frame listeners, and a lifecycle observer pauses on stop and
 * releases the player on destroy.
 */
package com.zoho.quartz.player

import android.app.Activity
import android.graphics.SurfaceTexture
import android.os.Handler
import android.os.Looper
import android.view.Surface
import android.view.WindowManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.SeekParameters
import androidx.media3.exoplayer.source.ClippingMediaSource
import androidx.media3.exoplayer.source.ConcatenatingMediaSource
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.FilteringMediaSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.MergingMediaSource
import com.zoho.quartz.editor.model.AudioMediaClip
import com.zoho.quartz.editor.model.Timeline
import com.zoho.quartz.editor.model.TimelineMediaItem
import com.zoho.quartz.editor.model.TrimmableTimeFrame
import com.zoho.quartz.editor.model.VideoMediaClip
import com.zoho.quartz.editor.opengl.GlRenderer
import com.zoho.quartz.editor.opengl.PlayerSurfaceView
import com.zoho.quartz.extensions.displayCompat
import java.util.Formatter
import kotlin.math.roundToLong

/**
 * Holds one ExoPlayer for a single activity; the constructor only sets fields, and nothing plays
 * until prepare() is called.
 */
class QuartzMediaPlayer(val activity: Activity, val timeline: Timeline, val surfaceView: PlayerSurfaceView, private val lifecycle: Lifecycle) {

    private val context: Activity = activity
    private lateinit var player: ExoPlayer
    private val mediaSourceFactory = DefaultMediaSourceFactory(context)
    /**
     * Scratch window reused by every getWindow call, so reading window durations allocates nothing
     * new.
     */
    private val timelineWindow: androidx.media3.common.Timeline.Window = androidx.media3.common.Timeline.Window()
    var listener: MediaPlayerListener? = null
    private val handler = Handler(Looper.getMainLooper())
    private val positionUpdateRunnable = Runnable { runPlayerPositionUpdate() }
    private val frameUpdateListeners = arrayListOf<MediaPlayerFrameTimeListener>()
    /**
     * Runs while properties are initialised, after context is set. At 60 Hz the display gives
     * 1000/60 = 16 ms, and 16 * 0.75 becomes 12 ms, so the poll runs faster than the refresh rate.
     */
    private val frameUpdateInterval = (getFrameUpdateInterval() * 0.75f).toLong()
    private var volume = 1f
    private var isMediaPlaying = false
    /**
     * Stays true from each prepareMediaSources call until the next READY, so READY is sent to the
     * listener once per preparation and not on every rebuffer.
     */
    private var isPlayerPreparationPending = true
    var mediaDurationMs = 0L
        private set
    /**
     * True only when the video track has exactly one item; in that case timeline positions are
     * offset by the clip's trim start.
     */
    private var isSingleVideoFlow = false
    /**
     * Holds the single clip's trim range in single-video flow; its startTime is the offset between
     * media time and timeline time.
     */
    private val timelinePositionData = TrimmableTimeFrame(0,0, 0)
    /**
     * When this is not above zero, the delayed seek in prepare() goes to 1 ms instead of
     * lastKnownPauseTime - 1.
     */
    private var lastKnownPauseTime = 0L
    private var videoSurface: Surface? = null
    private val stringBuilder: StringBuilder = StringBuilder()
    /**
     * The formatter writes into stringBuilder, so the two are shared by every getFormattedTime
     * call.
     */
    private val formatter: Formatter = Formatter(stringBuilder)

    /**
     * The player has to exist before setSurfaceView and prepareMediaSources run, because both of
     * them use it.
     */
    fun prepare() {
        val renderersFactory =
            DefaultRenderersFactory(context)
                .setEnableDecoderFallback(true)
        // With decoder fallback on, the renderers may try another decoder when the first one fails
        // to initialise.
        player = ExoPlayer.Builder(context, renderersFactory).build()
        player.volume = volume
        player.playWhenReady = false
        player.addListener(playerListener)
        setSurfaceView(surfaceView)
        prepareMediaSources()
        lifecycle.addObserver(lifecycleObserver)
        // Posted 100 ms later with CLOSEST_SYNC, so the first frame is shown after preparation
        // starts without an exact decode-heavy seek.
        handler.postDelayed({
            seekToTimelinePosition(if (lastKnownPauseTime > 0) lastKnownPauseTime - 1 else 1, true)
        }, 100)
    }

    fun addFrameTimeUpdateListener(listener: MediaPlayerFrameTimeListener) {
        frameUpdateListeners.add(listener)
    }

    private fun dispatchPlayerState(state: MediaPlayerState) {
        listener?.onPlayerStateChanged(state)
    }

    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            // Only ENDED and READY are handled; BUFFERING and IDLE return at once. The duration is
            // recomputed on every READY.
            val state = when (playbackState) {
                Player.STATE_ENDED -> MediaPlayerState.ENDED
                Player.STATE_READY -> {
                    mediaDurationMs = calculateTimelineDuration()
                    MediaPlayerState.READY
                }
                else -> return

            }
            // && binds tighter than ||, so READY is passed on only while preparation is pending,
            // and ENDED is passed on every time.
            if (state == MediaPlayerState.READY && isPlayerPreparationPending || state == MediaPlayerState.ENDED) {
                dispatchPlayerState(state)
                dispatchFrameTimeUpdate()
                if (state == MediaPlayerState.READY) {
                    isPlayerPreparationPending = false
                }
            }
        }

        override fun onPositionDiscontinuity(
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            reason: Int
        ) {
            // Polling runs only while playing, so seeks send an update straight away; without this
            // a paused scrub would not move the listeners.
            when (reason) {
                Player.DISCONTINUITY_REASON_SEEK -> {
                    dispatchFrameTimeUpdate()
                }
                Player.DISCONTINUITY_REASON_SEEK_ADJUSTMENT -> {
                    dispatchFrameTimeUpdate()
                }
                else -> {}
            }
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            isMediaPlaying = isPlaying
            listener?.onPlayingStateChanged(isPlaying)

            // Starts the self-reposting poll when playback begins and removes it when playback
            // stops, so at most one chain keeps running.
            if (isPlaying) handler.post(positionUpdateRunnable)
            else handler.removeCallbacks(positionUpdateRunnable)

            // The screen is kept on only while media is actually playing.
            if (isPlaying) {
                context.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            } else {
                context.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }
    }

    /**
     * Each listener receives media position and duration together with timeline position and
     * duration, all computed fresh from the player.
     */
    private fun dispatchFrameTimeUpdate() {
        frameUpdateListeners.forEach {
            it.onFrameTimeUpdate(
                getMediaPositionMs(),
                mediaDurationMs,
                getTimelinePositionMs(),
                getTimelineDurationMs()
            )
        }
    }

    private fun runPlayerPositionUpdate() {
        dispatchFrameTimeUpdate()
        // Reposts itself every frameUpdateInterval until onIsPlayingChanged(false) removes it.
        handler.postDelayed(positionUpdateRunnable, frameUpdateInterval)
    }

    /**
     * The new surface is set on the player before the old one is released, so the player never
     * holds a released surface.
     */
    private fun attachSurface(surface: Surface) {
        player.setVideoSurface(surface)
        videoSurface?.release()
        videoSurface = surface
    }

    private fun setSurfaceView(view: PlayerSurfaceView) {
        // If the renderer already has a texture, it is attached now; later buffers come through
        // the listener below.
        view.renderer.getCurrentSurfaceTexture()?.let {
            attachSurface(Surface(it))
        }
        view.setSurfaceBufferListener(object : GlRenderer.SurfaceBufferListener {
            override fun onSurfaceBufferCreated(surfaceTexture: SurfaceTexture) {
                val handler = Handler(Looper.getMainLooper())
                // Posting to the main looper means the player and videoSurface are changed on the
                // main thread, whichever thread the renderer calls back on.
                handler.post {
                    attachSurface(Surface(surfaceTexture))
                }
            }
        })
        view.onResume()
    }

    fun setPlayWhenReady(playWhenReady: Boolean) {
        player.playWhenReady = playWhenReady
    }

    fun setVolumeMuted(muted: Boolean) {
        // Stored in a field so that prepare() applies the same volume to a newly built player.
        volume = if (muted) 0f else 1f
        player.volume = volume
    }

    fun isMuted(): Boolean {
        return volume == 0f
    }

    fun isPlaying(): Boolean {
        return isMediaPlaying
    }

    fun notifyTimelineMediaChanged() {
        // The timeline position is read before the rebuild, because setting a new source changes
        // what the player reports.
        val mediaPositionTime = getTimelinePositionMs()
        // we are seeking only once after preparing the source
        prepareMediaSources()
        seekToTimelinePosition(mediaPositionTime)
    }

    private fun prepareMediaSources() {
        // Setting the source with resetPosition false and then preparing marks the preparation as
        // pending, so the next READY is dispatched again.
        player.setMediaSource(createTimelineMediaSource(), false)
        player.prepare()
        isPlayerPreparationPending = true
    }

    /**
     * Each video item is walked in timeline steps. At each step the audio covering the current
     * start, or the next one to begin, sets where the step ends, and one clipped source is added
     * per step until the video's end is reached.
     */
    private fun createTimelineMediaSource(): MediaSource {
        isSingleVideoFlow = false
        timelinePositionData.reset()
        val existingMediaSources = arrayListOf<MediaSource>()
        val videoItems = timeline.videoTrack.mediaItems
        val audioItems = timeline.audioTrack.mediaItems
        videoItems.forEach { videoItem ->
            val mediaClip = videoItem.mediaClip as VideoMediaClip
            val mediaItem = MediaItem.fromUri(mediaClip.filePath)
            var videoPlaybackStart = videoItem.timelinePositionMs.startTime
            var timelineEndTime: Long
            var shiftedTime: Long = 0
            var audioAttachPoint = videoItem.timelinePositionMs.startTime
            // In single-video flow the segment length is the trim length, and audio items are
            // shifted by minus the trim start so they line up with the clipped video. The shift is
            // undone after the loop.
            if (videoItems.size == 1) {
                isSingleVideoFlow = true
                timelineEndTime = mediaClip.positionDataMs.endTime - mediaClip.positionDataMs.startTime
                timelinePositionData.set(mediaClip.positionDataMs)
                shiftedTime = mediaClip.positionDataMs.startTime

                audioItems.forEach { audioItem ->
                    audioItem.timelinePositionMs.shift(-shiftedTime)
                }
                audioAttachPoint = 0
            } else {
                timelineEndTime = videoItem.timelinePositionMs.endTime
            }

            var isVideoPlaybackEnd: Boolean
            while (true) {
                // Step 1: Identify the last matching audio
                var lastMatchingAudioIndex = -1
                var lastMatchingAudio: TimelineMediaItem? = null
                // Walks from the highest index, so when audio items overlap, the later one in the
                // list wins the current start.
                for (i in audioItems.indices.reversed()) { // Start with the highest index
                    val audioItem = audioItems[i]
                    if (videoPlaybackStart >= audioItem.timelinePositionMs.startTime && videoPlaybackStart < audioItem.timelinePositionMs.endTime) {
                        lastMatchingAudio = audioItem
                        lastMatchingAudioIndex = i
                        break
                    }
                }

                val nextPlaybackStart: Long
                if (lastMatchingAudio != null) {
                    // Step 2: Calculate playbackEndTime based on lastMatchingAudio
                    isVideoPlaybackEnd = true
                    var playbackEndTime = timelineEndTime
                    // The step ends at whichever comes first, the video's end or this audio's end;
                    // only the first case ends the video.
                    if (lastMatchingAudio.timelinePositionMs.endTime < timelineEndTime) {
                        playbackEndTime = lastMatchingAudio.timelinePositionMs.endTime
                        isVideoPlaybackEnd = false
                    }

                    // Step 3: Adjust playbackEndTime based on other audios
                    for (i in (lastMatchingAudioIndex + 1) until audioItems.size) { // Start from the index after lastMatchingAudioIndex
                        val audioItem = audioItems[i]
                        if (videoPlaybackStart <= audioItem.timelinePositionMs.startTime && audioItem.timelinePositionMs.startTime < playbackEndTime) {
                            if (audioItem.timelinePositionMs.startTime < playbackEndTime) { // Ensure start is less than end
                                playbackEndTime = audioItem.timelinePositionMs.startTime
                                isVideoPlaybackEnd = false
                            }
                        }
                    }

                    val baseVideoSource = mediaSourceFactory.createMediaSource(mediaItem)
                    val noAudioVideoSource = FilteringMediaSource(baseVideoSource, C.TRACK_TYPE_VIDEO)

                    // The file position is the trim start plus (timeline position minus attach
                    // point). For example, a video at timeline 1000 with trim start 500 and a step
                    // from 1000 to 3000 maps to file times 500 to 2500 ms.
                    val startPositionUs = Util.msToUs(videoPlaybackStart + mediaClip.positionDataMs.startTime - audioAttachPoint)
                    // This reduces to trimStart + playbackEndTime - audioAttachPoint, the file
                    // time at the end of the step.
                    val endPositionUs = Util.msToUs(videoPlaybackStart + mediaClip.positionDataMs.startTime + (playbackEndTime - videoPlaybackStart) - audioAttachPoint)
                    val clippedVideoSource = ClippingMediaSource(
                        noAudioVideoSource,
                        startPositionUs,
                        endPositionUs,
                        false,
                        false,
                        false
                    )

                    val audioFile = (lastMatchingAudio.mediaClip as AudioMediaClip).filePath
                    val audioClip = MediaItem.fromUri(audioFile)
                    val baseAudioSource = mediaSourceFactory.createMediaSource(audioClip)
                    val noVideoAudioPart = FilteringMediaSource(baseAudioSource, C.TRACK_TYPE_AUDIO)

                    // The same mapping is used for the audio: audio trim start + (timeline
                    // position - audio timeline start). An audio at timeline 800 with trim start
                    // 200 gives file times 400 to 2400 for the step from 1000 to 3000.
                    val audioStartPositionUs =
                        Util.msToUs(videoPlaybackStart + (lastMatchingAudio.mediaClip as AudioMediaClip).positionDataMs.startTime - lastMatchingAudio.timelinePositionMs.startTime)
                    val audioEndPositionUs =
                        Util.msToUs(videoPlaybackStart + (lastMatchingAudio.mediaClip as AudioMediaClip).positionDataMs.startTime + (playbackEndTime - videoPlaybackStart) - lastMatchingAudio.timelinePositionMs.startTime)
                    val clippedAudioSrc = ClippingMediaSource(
                        noVideoAudioPart,
                        audioStartPositionUs,
                        audioEndPositionUs,
                        false,
                        false,
                        false
                    )
                    // Video-only and audio-only tracks of equal clipped length are merged into one
                    // window, and true adjusts the period time offsets between them.
                    existingMediaSources.add(MergingMediaSource(true, clippedVideoSource, clippedAudioSrc))
                    nextPlaybackStart = playbackEndTime
                } else {
                    // Step 2: Pick an audio that ends after the playback start
                    var nextAudio: TimelineMediaItem? = null
                    // No audio covers the start in this branch, so the second condition never
                    // replaces a found item; the result is the first item in list order that ends
                    // after the start.
                    for (audioItem in audioItems) {
                        if (videoPlaybackStart < audioItem.timelinePositionMs.endTime && (nextAudio == null || audioItem.timelinePositionMs.startTime <= videoPlaybackStart)) {
                            nextAudio = audioItem
                        }
                    }

                    val baseVideoSource = mediaSourceFactory.createMediaSource(mediaItem)
                    val noAudioVideoSource = FilteringMediaSource(baseVideoSource, C.TRACK_TYPE_VIDEO)

                    // Step 3: Play the video alone until that audio starts
                    val startPositionMs = mediaClip.positionDataMs.startTime + videoPlaybackStart - audioAttachPoint
                    // By default the clip runs to the video's end; for example, trim start 0,
                    // start 4000, end 6000 gives file times 4000 to 6000.
                    var endPositionMs = startPositionMs + (timelineEndTime - videoPlaybackStart)
                    isVideoPlaybackEnd = true
                    // The check compares the segment's timeline end with the audio's timeline start.
                    if (nextAudio != null && timelineEndTime > nextAudio.timelinePositionMs.startTime) {
                        endPositionMs = startPositionMs + (nextAudio.timelinePositionMs.startTime - videoPlaybackStart)
                        isVideoPlaybackEnd = false
                    }
                    existingMediaSources.add(
                        ClippingMediaSource(
                            noAudioVideoSource,
                            Util.msToUs(startPositionMs),
                            Util.msToUs(endPositionMs),
                            true,
                            false,
                            false
                        )
                    )
                    // The file-relative segment length is mapped back to a timeline start.
                    nextPlaybackStart = videoPlaybackStart + (endPositionMs - startPositionMs)
                }

                // The loop ends only once a step reaches the video's end; otherwise it continues
                // from where this step stopped.
                if (!isVideoPlaybackEnd) {
                    videoPlaybackStart = nextPlaybackStart
                } else {
                    break
                }
            }

            // Puts back the audio positions that were shifted for single-video flow, so the
            // Timeline model is left as it was found.
            if (shiftedTime != 0L) {
                audioItems.forEach { audioItem ->
                    audioItem.timelinePositionMs.shift(shiftedTime)
                }
            }
        }
        // Every collected step becomes one window, in order; the seek and position code add up
        // window durations across this list.
        return ConcatenatingMediaSource(true, *existingMediaSources.toTypedArray())
    }

    fun seekToTimelinePosition(positionMs: Long, closestSync: Boolean = false) {
        if (isSingleVideoFlow) {
            // Timeline time becomes media time by subtracting the trim start, clamped at zero.
            // With a trim start of 2000, a seek to 1500 goes to 0.
            val roundedPosition = maxOf(0L, positionMs - timelinePositionData.startTime)
            seekTo(roundedPosition, closestSync)
        } else {
            seekTo(positionMs, closestSync)
        }
    }

    fun seekToMediaPosition(positionMs: Long, closestSync: Boolean = false) {
        seekTo(positionMs, closestSync)
    }

    /**
     * Turns a global media time into a window index and an offset by subtracting window lengths.
     * With windows of 3000 and 2000, a seek to 4000 goes to window 1 at 1000, and a seek to 6000
     * is clamped to window 1 at 2000.
     */
    private fun seekTo(positionMs: Long, closestSync: Boolean) {
        if (closestSync) {
            player.setSeekParameters(SeekParameters.CLOSEST_SYNC)
        } else {
            player.setSeekParameters(SeekParameters.EXACT)
        }
        var wp = positionMs
        if (player.isCommandAvailable(Player.COMMAND_GET_TIMELINE)
            && player.isCommandAvailable(Player.COMMAND_SEEK_TO_MEDIA_ITEM)
        ) {
            val timeline = player.currentTimeline
            val windowCount = timeline.windowCount
            var window: Int
            var i = 0
            while (true) {
                window = i
                val duration = timeline.getWindow(i, timelineWindow).durationMs
                // An unknown duration stops the walk at this window, and the remaining time is
                // used as the offset into it.
                if (duration == C.TIME_UNSET || wp < duration) break
                if (i == windowCount - 1) {
                    // Seeking past the end of the last window should seek to the end of the timeline.
                    wp = duration
                    break
                }
                wp -= duration
                i++
            }
            player.seekTo(window, wp)
        } else {
            // Without the timeline commands, the plain seek gets the global time with no window
            // mapping.
            player.seekTo(positionMs)
        }
    }

    /**
     * Adds the lengths of all windows before the current one to the player's in-window position,
     * so windows of 3000 and 2000 at offset 500 in window 1 give 3500.
     */
    fun getMediaPositionMs(): Long {
        var currentPositionMs = player.currentPosition
        val timeline = player.currentTimeline
        var element = 0
        val windowIndex = player.currentMediaItemIndex
        while (element < windowIndex) {
            val sliceDurationMs = timeline.getWindow(element, timelineWindow).durationMs
            currentPositionMs += sliceDurationMs
            element += 1
        }
        return currentPositionMs
    }

    fun getTimelinePositionMs(): Long {
        return getMediaPositionMs() + timelinePositionData.startTime
    }

    fun getMediaStartTimelinePositionMs(): Long {
        return timelinePositionData.startTime
    }

    fun getMediaEndTimelinePositionMs(): Long {
        // The media end on the timeline is the trim start plus the summed window durations.
        return getMediaStartTimelinePositionMs() + mediaDurationMs
    }

    fun getTimelineDurationMs(): Long {
        // Single-video flow reports the full trim range, read from rawDuration; otherwise the
        // summed window lengths are used.
        if (isSingleVideoFlow) {
            return timelinePositionData.rawDuration
        } else {
            return mediaDurationMs
        }
    }

    fun handlePlayPause() {
        // Playback starts again from zero when it has ended, or when it is paused within 50 ms of
        // the end.
        if (player.getPlaybackState() == Player.STATE_ENDED) {
            seekToMediaPosition(0, true)
        } else if(Util.shouldShowPlayButton(player) && isPlayerAtAlmostEnd()) {
            seekToMediaPosition(0, true)
        }
        // Toggles play and pause according to the player's current state, after any rewind above.
        Util.handlePlayPauseButtonAction(player)
    }

    private fun isPlayerAtAlmostEnd(): Boolean {
        return getMediaPositionMs() > mediaDurationMs - 50
    }

    fun play() {
        player.play()
    }

    fun pause() {
        player.pause()
    }

    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            surfaceView.onResume()
        }

        override fun onStop(owner: LifecycleOwner) {
            // The player is paused along with the GL surface on stop, so nothing keeps decoding
            // while the view is hidden.
            player.pause()
            surfaceView.onPause()
        }

        override fun onDestroy(owner: LifecycleOwner) {
            // The player is released before its surface, and the observer is removed so no later
            // event reaches a released player.
            player.release()
            videoSurface?.release()
            videoSurface = null
            lifecycle.removeObserver(this)
        }
    }


    private fun calculateTimelineDuration(): Long {
        val timeline = player.currentTimeline
        val windowCount = timeline.windowCount

        var lastKnownDuration = 0L

        // Adds up every window's durationMs; the result becomes mediaDurationMs on READY.
        for (i in 0 until windowCount) {
            val window = timeline.getWindow(i, timelineWindow)
            val duration = window.durationMs
            lastKnownDuration += duration
        }
        return lastKnownDuration
    }

    private fun getFrameUpdateInterval(): Long {
        val defaultDisplay = context.displayCompat
        return if (defaultDisplay != null) {
            val refreshRate = defaultDisplay.refreshRate
            val refreshRateRounded = refreshRate.roundToLong()
            // The refresh rate is rounded before the integer division, so 59.94 Hz becomes 60 and
            // gives 16 ms.
            1000 / refreshRateRounded
        } else {
            16 // enforcing 60 fps
        }
    }

    fun getFormattedTime(timeMs: Long): String {
        // Writes into the shared stringBuilder, so the returned text comes from the same buffer
        // each call.
        return Util.getStringForTime(stringBuilder, formatter, timeMs)
    }

    companion object
}
