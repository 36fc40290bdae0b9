package unnamed

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.cancellation.CancellationException

/** Whether the request should be executed as an SSE request. */
val sseRequestFlag = AttributeKey<Boolean>("SSERequestFlag", typeInfo<Boolean>())

/** The SSE reconnection time. */
val sseReconnectionTime = AttributeKey<TimeSpan>("SSEReconnectionTime", typeInfo<TimeSpan>())

/** Whether to emit comment events. */
val sseShowCommentEvents = AttributeKey<Boolean>("SSEShowCommentEvents", typeInfo<Boolean>())

/** Whether to emit retry events. */
val sseShowRetryEvents = AttributeKey<Boolean>("SSEShowRetryEvents", typeInfo<Boolean>())

/** Custom deserializer for the SSE event data. */
val sseDeserializer = AttributeKey<(TypeInfo, String) -> Any?>(
    "SSEDeserializer",
    typeInfo<(TypeInfo, String) -> Any?>(),
)

/** Buffer policy for SSE streaming. */
val bufferPolicy = AttributeKey<SseBufferPolicy>("bufferPolicy", typeInfo<SseBufferPolicy>())

/**
 * Wraps [cause] in an [SseClientException]. When [call] is present, its response is saved
 * together with [body] so that it can still be read from the exception.
 */
fun createResponseException(
    client: HttpClient,
    call: HttpClientCall?,
    body: ByteArray?,
    cause: Throwable,
): SseClientException {
    // The response is saved even when cause already carries one, though that saved copy is then
    // discarded.
    val savedResponse = if (call == null) {
        null
    } else {
        // A missing body is saved as empty bytes so the saved response can still be read.
        val bytes = body ?: ByteArray(0)
        val savedCall = SavedHttpCall(client, call.request, call.response, bytes)
        // Dropping the SSE flag and the response key keeps the saved call from being treated as a
        // live SSE request.
        savedCall.attributes.remove(HttpClientCall.responseKey)
        savedCall.attributes.remove(sseRequestFlag)
        val response = SavedHttpResponse(savedCall, bytes, call.response)
        savedCall.response = response
        response
    }
    // An exception that already holds a response is passed on unchanged rather than wrapped twice.
    if (cause is SseClientException && cause.response != null) {
        return cause
    }
    return SseClientException(savedResponse, cause, cause.message)
}

/** Opens an SSE session on [client], runs [block] on it and cancels the session afterwards. */
internal suspend fun executeSseRequest(
    client: HttpClient,
    requestBuilder: HttpRequestBuilder.() -> Unit,
    block: suspend SseSession.() -> Unit,
) {
    // Fails here when the SSE plugin is not installed, before any request is built.
    client.plugin(SsePlugin)
    val sessionDeferred = CompletableDeferred<SseSession>()
    val builder = HttpRequestBuilder()
    builder.requestBuilder()
    // Set after the caller's builder runs, so the caller cannot turn the SSE flag off.
    builder.attributes.put(sseRequestFlag, true)
    val statement = HttpStatement(builder, client)
    // The session is opened in the client's scope; success or failure reaches the caller only
    // through the deferred.
    client.launch {
        runCatching { statement.body<SseSession>() }
            .onSuccess { sessionDeferred.complete(it) }
            .onFailure { sessionDeferred.completeExceptionally(it) }
    }
    val session = sessionDeferred.await()
    try {
        session.block()
    } catch (cause: CancellationException) {
        // Cancellation is rethrown as is so it is never wrapped as a response error.
        throw cause
    } catch (cause: Throwable) {
        // Other failures carry the buffered body so it stays readable from the exception.
        throw createResponseException(client, session.call, session.bodyBuffer.readBytes(), cause)
    } finally {
        // Runs on every exit, including cancellation, so the stream never outlives block.
        session.cancel()
    }
}
