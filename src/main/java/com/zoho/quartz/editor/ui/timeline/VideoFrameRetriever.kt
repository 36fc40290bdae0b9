/*
 * Turns requests for thumbnails at given times into asynchronous decodes. getFrameAtTime serves
 * from the cache or queues one decode per time on a single worker thread. The worker posts each
 * result to the main thread, which clears the pending mark, caches the frame and calls the
 * callback. The released flag stops later decodes and deliveries, and release queues the
 * retriever's shutdown behind the work already queued.
 */
package com.zoho.quartz.editor.ui.timeline

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.LruCache
import android.util.Size
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Thumbnails of one video for the timeline. Frames are decoded on a background thread, kept in a
 * small cache and handed back on the main thread through the callback.
 */
class VideoFrameRetriever(val retriever: MediaMetadataRetriever?, private val frameSize: Size) : VideoFrameProvider {

    /**
     * Holds at most 64 frames keyed by time in microseconds, dropping the least recently used.
     */
    private val cache = LruCache<Long, Bitmap>(64)
    /**
     * Times whose decode is queued or running. The caller adds to it and a main-thread post
     * removes from it, so getFrameAtTime must be called on the main thread.
     */
    private val pending = HashSet<Long>()
    /**
     * A single thread decodes frames one at a time in request order.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    private val mainHandler = Handler(Looper.getMainLooper())
    @Volatile
    private var released = false

    /**
     * Returns the cached frame for the time (microseconds), or null after queueing its decoding.
     */
    override fun getFrameAtTime(nTime: Long, frameReceivedCallback: VideoFrameReceivedCallback): Bitmap? {
        cache.get(nTime)?.let { return it }
        val source = retriever ?: return null
        // add returns false when this time is already pending, so a repeated request waits for the
        // first one's callback instead of decoding twice.
        if (!pending.add(nTime)) return null
        executor.execute {
            if (released) return@execute
            val frame = try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                    // From API 27 the frame is decoded at the target size; older versions decode
                    // full size and scale afterwards.
                    source.getScaledFrameAtTime(nTime, MediaMetadataRetriever.OPTION_CLOSEST_SYNC, frameSize.width, frameSize.height)
                } else {
                    source.getFrameAtTime(nTime, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
                        ?.let { Bitmap.createScaledBitmap(it, frameSize.width, frameSize.height, true) }
                }
            } catch (e: RuntimeException) {
                // A failed decode gives null, so nothing is cached or reported, and a later
                // request for the same time queues again.
                null
            }
            mainHandler.post {
                // The time is removed even after release or failure, so it can be requested again.
                pending.remove(nTime)
                if (released) return@post
                if (frame != null) {
                    cache.put(nTime, frame)
                    frameReceivedCallback.onVideoFrameReceived(nTime, frame)
                }
            }
        }
        return null
    }

    override fun getDestinationFrameSize(): Size = frameSize

    fun release() {
        if (released) return
        released = true
        // Because the executor is single-threaded, the retriever closes only after the decodes
        // queued before it. shutdown still lets those queued tasks run, but they skip decoding
        // once released is set.
        executor.execute {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                retriever?.close()
            } else {
                retriever?.release()
            }
        }
        executor.shutdown()
    }
}
