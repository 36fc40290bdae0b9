/*
 * Collects request and response log text and writes each buffer to the LogSink at most once per
 * instance. Two volatile Int flags, moved from 0 to 1 by compareAndSet, turn repeat flush calls
 * into no-ops. Response flushing, response appending and direct logging first suspend on a gate,
 * and flushRequest calls resetChain on the request gate after it has logged.
 */
package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

class HttpLogger(private val logger: LogSink) {

    private val requestBuffer = StringBuilder()
    private val responseBuffer = StringBuilder()

    private val requestGate = DrawableLoader.createMonitor()
    private val responseGate = DrawableLoader.createMonitor()

    @Volatile private var requestLogged = 0
    @Volatile private var responseLogged = 0

    fun flushRequest() {
        val gate = requestGate
        // Only the first caller moves the flag from 0 to 1; any later or concurrent call returns
        // here, so the request text is logged once.
        if (!requestLoggedUpdater.compareAndSet(this, 0, 1)) return
        try {
            val log = requestBuffer.toString().trimEnd().toString()
            if (log.isNotEmpty()) {
                logger.log(log)
            }
        } finally {
            // In finally, so resetChain runs even when building or logging the text throws.
            gate.resetChain()
        }
    }

    suspend fun flushResponse() {
        if (!responseLoggedUpdater.compareAndSet(this, 0, 1)) return
        requestGate.await()
        val log = responseBuffer.toString().trimEnd().toString()
        if (log.isNotEmpty()) {
            logger.log(log)
        }
    }

    fun appendRequest(line: String) {
        // Each line is right-trimmed and ends in a newline; the last newline is removed again by
        // trimEnd when flushing.
        requestBuffer.append(line.trimEnd().toString()).append('\n')
    }

    suspend fun appendResponse(line: String) {
        responseGate.await()
        responseBuffer.append(line)
    }

    suspend fun logDirect(message: String) {
        requestGate.await()
        logger.log(message.trimEnd().toString())
    }

    companion object {

        private val requestLoggedUpdater: AtomicIntegerFieldUpdater<HttpLogger> = AtomicIntegerFieldUpdater.newUpdater<HttpLogger>(
            HttpLogger::class.java, "requestLogged",
        )

        private val responseLoggedUpdater: AtomicIntegerFieldUpdater<HttpLogger> = AtomicIntegerFieldUpdater.newUpdater<HttpLogger>(
            HttpLogger::class.java, "responseLogged",
        )
    }
}
