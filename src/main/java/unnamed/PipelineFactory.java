/*
 * Builds a VideoPipeline from context, config, logger, listener, executor, time and flag.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public interface PipelineFactory {
    VideoPipeline create(Context context, FrameConfig frameConfig, ErrorLogger errorLogger,
                         FrameListener frameListener, Executor executor,
                         long time, boolean flag);
}
