/*
 * Runs three suspend tasks. SessionUploadLambda holds the repository mutex while it loads a
 * session on IO, uploads it with its status split out, reschedules the sync worker on failure and
 * reports the result. RecordingSessionLambda starts a MediaRecorder and then tracks elapsed time
 * once per frame until the state changes or limitMillis is reached. FlingLambda flings along the
 * handler's axis and stores the returned velocity in result.
 */
package unnamed

import android.app.Dialog
import android.media.MediaRecorder
import org.json.JSONArray
import org.json.JSONObject

class SessionUploadLambda(
    private val repository: SessionRepository,
    private val request: JSONObject,
    private val sessionId: Long,
) {

    suspend fun run() {
        // The lock covers loading, uploading and reporting, so runs sharing this repository do not
        // interleave.
        repository.mutex.withLock {
            val session = withContext(Dispatchers.IO) {
                repository.loadSession(sessionId, request)
            } ?: return

            // The status travels separately from the uploaded entry
            val entry = JSONObject(session.payload)
            // A payload with no sessionstatus key uploads with status 1. For
            // {"a":2,"sessionstatus":3}, the entry sent is {"a":2} with status 3.
            val status = entry.optInt("sessionstatus", 1)
            entry.remove("sessionstatus")
            val entries = JSONArray().put(entry)
            val sourceId = session.sourceId
            val targetId = session.targetId
            val ids = arrayListOf(session.id)
            val result = withContext(Dispatchers.IO) {
                repository.upload(sourceId, targetId, ids, entries, status)
            }

            if (!result.success) {
                SyncState.pending
                SyncWorker.cancel()
                SyncWorker.schedule()
            }

            val finishedIds = arrayListOf(session.id)
            // This runs on the repository dispatcher whether or not the upload succeeded.
            runOn(repository.dispatcher) {
                repository.onUploadFinished(result, finishedIds)
            }
        }
    }
}

class RecordingSessionLambda(
    private val dialog: Dialog,
    private val owner: AudioRecorderHelper,
    private val limitMillis: Long,
    private val callback: ChunkArrangement,
    private val state: MutableState<RecordingState>,
    private val elapsed: MutableState<Long>,
) {

    suspend fun run() {
        val startNanos: Long
        // Only Recording starts a recorder. Paused stops without saving and then ends, and any
        // other state ends at once.
        when (state.value) {
            RecordingState.Recording -> {
                // Cancelling by touching outside stays off while recording and is turned back on
                // only in the failure path below.
                dialog.setCanceledOnTouchOutside(false)

                owner.outputFile = owner.createTempPath()

                // Start recording
                var recorder: MediaRecorder? = null
                try {
                    recorder = MediaRecorder()

                    recorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT)
                    recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                    recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                    recorder.setOutputFile(owner.outputFile)
                    recorder.prepare()
                    recorder.start()
                    // The recorder is kept on the owner only after start succeeds.
                    owner.recorder = recorder

                    owner.recording = true
                } catch (e: Exception) {
                    e.printStackTrace()
                    // The new recorder and any recorder from an earlier run are released and
                    // cleared so no stale instance stays on the owner.
                    try {
                        recorder?.release()
                    } catch (e: Exception) {
                        //ignore
                    }
                    try {
                        owner.recorder?.release()
                    } catch (e: Exception) {
                        //ignore
                    }
                    owner.recorder = null
                    owner.recording = false
                    AudioRecorderHelper.deleteFiles(owner.outputFile)
                    dialog.setCanceledOnTouchOutside(true)
                    // A failed start goes back to Paused if time was already recorded, and to Idle
                    // otherwise.
                    state.value = if (elapsed.value > 0)
                        RecordingState.Paused else RecordingState.Idle
                    return
                }

                // Elapsed time is kept in milliseconds, frame times are in nanoseconds
                startNanos = withFrameNanos { it } - elapsed.value * 1000000L
            }
            RecordingState.Paused -> {
                owner.stop(saveResult = false)
                return
            }
            else -> return
        }

        while (true) {
            // Leaving Recording ends the loop with no pause, stop or callback.
            if (state.value != RecordingState.Recording) return
            val now = withFrameNanos { (it - startNanos) / 1000000L }
            // With limitMillis at 60000, a reading of 60010 breaks here, and elapsed is then set
            // to exactly 60000.
            if (now >= limitMillis) break
            elapsed.value = now
            delay(16L)
        }

        elapsed.value = limitMillis
        state.value = RecordingState.Paused

        owner.stop(saveResult = false)

        owner.stop(saveResult = false)

        callback.invoke(elapsed.value)

    }
}

class FlingLambda(
    private val handler: ScrollHandler,
    private val result: VelocityHolder,
    private val available: PackedVelocity,
) {

    suspend fun run(scope: ScrollContext) {
        val scrollScope = DelegatingScrollScope(handler, scope)
        val flingBehavior = handler.flingBehavior
        // current is read before the fling, so the cross-axis component keeps the value it had
        // then.
        val current = result.value
        val initialVelocity = handler.reverseIfNeeded(
            if (handler.orientation == ScrollAxis.Horizontal) available.x else available.y
        )
        // The velocity performFling returns goes through reverseIfNeeded, just as the input did.
        val remaining = handler.reverseIfNeeded(flingBehavior.performFling(scrollScope, initialVelocity))
        // Only the axis of the scroll direction takes the remaining velocity
        result.value = if (handler.orientation == ScrollAxis.Horizontal)
            current.copy(x = remaining) else current.copy(y = remaining)
    }
}
