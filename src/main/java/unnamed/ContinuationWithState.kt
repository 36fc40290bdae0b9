/*
 * Suspend helpers that read and write through a CommentsRepository, transform a snapshot and write
 * it back only when it changed, pass a stream's bytes to a transform, and delegate to TaskRunner.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

suspend fun runCounterCase(counterOwner: ResultHolder2, repo: CommentsRepository, log: ComponentSpec) {
    try {
        val markerA = repo.readValue()
        counterOwner.value = markerA
        log.value = repo.counter().getCount()
    } catch (e: ReadException) {
        // Reading failed: write back the last value and keep the count the write returns
        log.value = repo.writeValue(counterOwner.value, true)
    }
}

suspend fun runTaskCase(hd: CommentsRepository, context: CoroutineContext, transform: suspend (Any?) -> Any?): Any? {
    val snapshot = CommentsRepository.readSnapshot(hd, true)
    val result = withContext(context) { transform(snapshot.value) }
    // The value's hash is compared with the hash saved in the snapshot; a mismatch means the
    // transform changed the value in place, so null is returned and nothing is written.
    if ((snapshot.value?.hashCode() ?: 0) != snapshot.hash) {
        Logger4.error("Data in DataStore was mutated but DataStore is only compatible with Immutable types.")
        return null
    }
    // An equal result skips the write, so unchanged data is never written back.
    if (snapshot.value == result) {
        return result
    }

    hd.writeValue(result, true)
    return result
}

suspend fun runStreamCase(transform: (ByteArray) -> Any?, loader: StreamSource, chunkSize: String): Any? {
    val bytes = loader.open(chunkSize).use { data ->
        MediaUtils2.readBytes(data)
    }
    return transform(bytes)
}

suspend fun runDelegateCase(runner: TaskRunner, spec: TaskSpec, params: Map<*, *>, options: TaskOptions): Any? {
    return TaskRunner.execute(runner, spec, params, options)
}
