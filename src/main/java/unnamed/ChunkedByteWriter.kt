/*
 * Collects a flow and writes each value into the scope as bytes, putting the separator's bytes
 * before every value after the first. Each value is encoded to a string by the converter's format
 * with the given serializer, turned into bytes with the given charset, passed to writeByteChunk,
 * and then the scope is flushed.
 */
package unnamed

import java.nio.charset.Charset

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.KSerializer

internal class ChunkedByteWriter(
    private val scope: Scope2,
    private val separator: Separator,
    private val converter: StreamDecoder,
    private val serializer: KSerializer<*>,
    private val charset: Charset
) : FlowCollector<Any?> {
    private var chunkIndex = 0

    override suspend fun emit(value: Any?) {
        val index = chunkIndex++
        if (index < 0) {
            throw ArithmeticException("Index overflow has happened")
        }

        // Every value after the first is preceded by the separator
        if (index > 0) {
            val separatorBytes = separator.bytes
            writeByteChunk(scope, separatorBytes, separatorBytes.size)
        }

        @Suppress("UNCHECKED_CAST")
        val stringPage = converter.format.encodeToString(serializer as KSerializer<Any?>, value).toByteArray(charset)
        writeByteChunk(scope, stringPage, stringPage.size)
        scope.flush()
    }
}
