/*
 * Suspend step that takes an outgoing request and its body and returns the body unchanged unless
 * the request's sseRequestFlag attribute is true. When it is true, it logs the URL and marks
 * SseCapability in the request's engine capability map. It reads the reconnection time, the
 * comment and retry event flags and the buffer policy from the request attributes, falling back to
 * the constructor defaults. It then stores response converters and the client's host in the
 * attributes, copies the body's content type into a Content-Type header, and wraps everything in a
 * JsonBody.
 */
package unnamed;

import java.util.Map;

public final class SseRequestContinuation extends ArityContinuation implements TriArgCallback {
    public StateContainer request;
    public BaseOptionalProvider body;
    public final CommandBuffer client;
    public final long defaultReconnectionTime;
    public final BufferPolicy defaultBufferPolicy;

    public SseRequestContinuation(CommandBuffer client, long timeout, BufferPolicy fallback, Continuation continuation) {
        super(3, continuation);
        this.client = client;
        this.defaultReconnectionTime = timeout;
        this.defaultBufferPolicy = fallback;
    }

    @Override // unnamed.TriArgCallback
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        StateContainer request = (StateContainer) obj;
        BaseOptionalProvider body = (BaseOptionalProvider) obj2;
        Continuation continuation = (Continuation) obj3;
        // Each call gets a fresh continuation that holds request and body in its own fields,
        // because invokeSuspend reads them from this.
        SseRequestContinuation sseRequestContinuation = new SseRequestContinuation(this.client, this.defaultReconnectionTime, this.defaultBufferPolicy, continuation);
        sseRequestContinuation.request = request;
        sseRequestContinuation.body = body;
        return sseRequestContinuation.invokeSuspend(UnitValue.INSTANCE);
    }

    @Override // unnamed.ArityContinuation
    public final Object invokeSuspend(Object obj) {
        StateContainer request = this.request;
        BaseOptionalProvider body = this.body;
        // A failed resume result is rethrown here, before any work is done.
        FormUtils.throwOnFailure(obj);

        ErrorClassifier classifier = SseConfig.sseRequestFlag;
        Logger2 logger2 = SseKeys.logger;
        AttributeMap extras = request.attributes;
        // The flag is compared with Boolean.TRUE, so a missing or false flag returns the body
        // unchanged.
        if (!MediaUtils2.areEqual(extras.get(classifier), Boolean.TRUE)) {
            return body;
        }
        Logger2 logger3 = SseKeys.logger;
        if (BaseAuthHandler.isEnabled(logger3)) {
            logger3.logError("Sending SSE request to " + request.url);
        }
        // The capability map is created on first use and then kept in the request attributes.
        Map map = (Map) request.attributes.computeIfAbsent(EngineCapabilityKeys.key, new CacheOptions(5));
        map.put(SseCapability.INSTANCE, UnitValue.INSTANCE);

        TimeSpan tv = (TimeSpan) extras.get(SseConfig.reconnectionTime);
        Boolean bool = (Boolean) extras.get(SseConfig.showCommentEvents);
        Boolean bool2 = (Boolean) extras.get(SseConfig.showRetryEvents);
        BufferPolicy bufferPolicy = (BufferPolicy) extras.get(SseConfig.bufferPolicy);
        extras.put(ResponseAttributes.converterKey, new ResponseConverters());
        extras.put(SseKeys.clientKey, this.client.host);
        Dispatcher2 contentType = body.contentType();
        if (contentType != null) {
            request.headers.append("Content-Type", contentType.toString());
        }
        // Each unset setting falls back to a default: a missing reconnection time uses
        // defaultReconnectionTime, missing event flags become false, and a missing policy uses
        // defaultBufferPolicy.
        return new JsonBody(
                tv != null ? tv.rawValue : this.defaultReconnectionTime,
                bool != null ? bool : false,
                bool2 != null ? bool2 : false,
                bufferPolicy == null ? this.defaultBufferPolicy : bufferPolicy,
                getContext(),
                request,
                body
        );
    }
}
