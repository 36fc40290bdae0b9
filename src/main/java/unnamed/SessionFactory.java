/*
 * Creates a VideoPipeline by building an ExecutorHost from the call's frame config, state handler,
 * listener, context, executor and flag, plus the DecoderFactory stored at construction.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class SessionFactory implements PipelineFactory {
    public final DecoderFactory delegate;

    public SessionFactory(DecoderFactory decoderFactory) {
        this.delegate = decoderFactory;
    }

    @Override
    public final VideoPipeline createSession(Context context, FrameConfig frameConfig, IllegalStateHandler illegalStateHandler, FrameListener frameListener, Executor executor, long timeOffset, boolean enabled) {
        // The constructor's argument order differs from this method's parameter order: the
        // delegate comes third, and context and executor follow the listener.
        return new ExecutorHost(frameConfig, illegalStateHandler, this.delegate, frameListener, context, executor, enabled);
    }
}
