/*
 * Streams an outgoing body into an OutputStream by choosing a branch on the body's concrete type,
 * and lists GET and HEAD as allowed methods.
 */
package unnamed

import java.io.IOException
import java.io.OutputStream

internal val allowedTypes = listOf(HttpMethod3.GET, HttpMethod3.HEAD)

/** Writes the given body into [output] and closes the stream afterwards. */
@Throws(IOException::class)
suspend fun writeBody(
    body: BaseOptionalProvider<*>,
    output: OutputStream,
    dispatchers: Pipeline,
) {
    output.use {
        when (body) {
            is BytesBody -> {
                output.write(body.bytes())
            }

            is SourceBody -> {
                body.source().bytesSourceWriteTo(output, Long.MAX_VALUE)
            }

            is CommandBase -> {
                // The body writes into a channel from a coroutine on the IO dispatcher, while the
                // read side of that channel is drained into output.
                val byteReadChannel = Dispatchers3.IO.writer(dispatchers) {
                    body.writeTo(channel)
                }.channel
                byteReadChannel.bytesSourceWriteTo(output, Long.MAX_VALUE)
            }

            is EmptyContent -> {
                // No need to write anything
            }

            is JsonBody -> {
                // JsonBody is unwrapped by recursing on its delegate with the same stream.
                writeBody(body.delegate, output, dispatchers)
            }

            else -> {
                // Any other body type is rejected with error code 17.
                throw ErrorCodeException(17, false)
            }
        }
    }
}
