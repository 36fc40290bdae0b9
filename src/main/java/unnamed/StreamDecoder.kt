/*
 * Serializes element flows onto a byte channel, caching framing bytes per charset. It also decodes
 * channel content on the IO dispatcher when the charset and target type match.
 */
package unnamed

import java.nio.charset.Charset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StreamDecoder(val json: JsonFormat) {

    val symbolCache = LinkedHashMap<Charset, ChunkBuffer>()

    // Writes the flow's elements between the charset's opening and closing bytes
    suspend fun writeElements(
        flow: ElementFlow,
        serializer: ElementSerializer,
        charset: Charset,
        channel: ByteChannel
    ) {
        // A chunk buffer is built once per charset and reused by later writes.
        val chunk = symbolCache.getOrPut(charset) { ChunkBuffer(charset) }
        PreferenceUtils.writeBytes(channel, chunk.prefix, chunk.prefix.size)
        flow.collect(ChunkedByteWriter(channel, chunk, this, serializer, charset))
        PreferenceUtils.writeBytes(channel, chunk.suffix, chunk.suffix.size)
    }

    @Throws(DecodeException::class)
    suspend fun decodeWith(
        charset: Charset,
        typeInfo: InputSource2,
        content: ChannelWrapper
    ): Any? {
        // Any other charset or type returns null. Failures during decoding are rewrapped as
        // DecodeException, with the original exception kept as the cause.
        if (charset == DefaultCharsets.primary && typeInfo.type == ItemSequence::class) {
            try {
                return withContext(Dispatchers.IO, DispatchingSuspendLambda(content, typeInfo, json, null, 18))
            } catch (e: Throwable) {
                throw DecodeException("Illegal input: " + e.message, e)
            }
        }
        return null
    }
}
