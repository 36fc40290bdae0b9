/*
 * Flow that passes each collection through a TransformingCollector built from the stored
 * serializer, charset, transform and payload, then lets the upstream flow drive it.
 */
package unnamed;

import java.nio.charset.Charset;

public final class TransformingFlow implements Flow {
    public final UpstreamFlow upstream;
    public final Charset charset;
    public final Dispatcher2 serializer;
    public final InputSource2 transform;
    public final Object payload;

    public TransformingFlow(UpstreamFlow flow, Dispatcher2 serializer, Charset charset, InputSource2 inputSource, Object payload) {
        this.upstream = flow;
        this.serializer = serializer;
        this.charset = charset;
        this.transform = inputSource;
        this.payload = payload;
    }

    @Override
    public final Object collect(CoroutineScope3 collector, Continuation continuation) {
        Object payload = this.payload;
        Dispatcher2 serializer = this.serializer;
        Charset charset = this.charset;
        InputSource2 inputSource = this.transform;
        // A new collector is built for every collect call, so separate collections share no
        // collector state; the final argument 2 is passed as is.
        TransformingCollector transformingCollector = new TransformingCollector(collector, serializer, charset, inputSource, payload, 2);
        Object result = this.upstream.collect(transformingCollector, continuation);
        // Passes COROUTINE_SUSPENDED through so the caller suspends; any other upstream result is
        // replaced by Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
