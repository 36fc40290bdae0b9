/*
 * A suspend function object on a CoroutineScope; each invocation hands the stored bytes and offset
 * to the sink's writeFully.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class ByteArrayWriter(private val sink: DataSink, private val data: ByteArray, private val offset: Int, private val variant: Int) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = write()

    private suspend fun write() {
        sink.writeFully(data, offset)
    }
}
