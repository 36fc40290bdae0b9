/*
 * Holds a process-wide runtime component, created once from a context, and builds transports for a
 * CCT destination. initialize must run before getInstance, which otherwise reports a state error;
 * once initialized, getInstance returns the runtime from the component's provider. newTransport
 * picks the encodings and a transport context whose extras carry the destination's two strings.
 */
package unnamed;

import android.content.Context;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;

public final class TransportRuntime {
    public static volatile RuntimeComponent instance;
    public final TimeProvider eventClock;
    public final TimeProvider uptimeClock;
    public final ExecutorGroup scheduler;
    public final AppSummary uploader;

    public TransportRuntime(TimeProvider eventClock, TimeProvider uptimeClock, ExecutorGroup scheduler, AppSummary uploader, ActionCallback2 workInitializer) {
        this.eventClock = eventClock;
        this.uptimeClock = uptimeClock;
        this.scheduler = scheduler;
        this.uploader = uploader;
        ((Executor) workInitializer.executor).execute(new TaskRunner3(workInitializer, 6));
    }

    public static TransportRuntime getInstance() {
        RuntimeComponent global = TransportRuntime.instance;
        if (global != null) {
            return (TransportRuntime) global.runtimeProvider.get();
        } else {
            // If stateError returns instead of throwing, the caller receives null.
            Logger8.stateError("Not initialized!");
            return null;
        }
    }

    public static void initialize(Context start) {
        // Double-checked locking: the volatile field ensures the second check sees a completed
        // build, so only one component is created under concurrent calls.
        if (TransportRuntime.instance == null) {
            synchronized (TransportRuntime.class) {
                if (TransportRuntime.instance == null) {
                    CreatorConfig builder = new CreatorConfig();
                    // getClass() throws NullPointerException for a null context before anything is
                    // stored.
                    start.getClass();
                    builder.context = start;
                    TransportRuntime.instance = builder.build();
                }
            }
        }
    }

    public final EncoderFactory newTransport(CctDestination wrapped) {
        // Because the parameter is a CctDestination, any non-null argument takes the
        // supported-encodings set.
        Set supported =
                wrapped instanceof CctDestination
                        ? Collections.unmodifiableSet(CctDestination.SUPPORTED_ENCODINGS)
                        : Collections.singleton(new Encoding("proto"));

        ContextLauncherHolder ctx = TransportContext.defaultBuilder();
        wrapped.getClass();
        ctx.backendName = "cct";

        String primary = wrapped.primary;
        String secondary = wrapped.secondary;

        // A null secondary becomes empty before the extras are built.
        if (secondary == null) {
            secondary = "";
        }

        // Extras combine the prefix 1$, primary, a backslash and secondary, encoded as UTF-8
        // bytes.
        ctx.extras =
                ObjectUtils.concatQuad("1$", primary, "\\", secondary)
                        .getBytes(Charset.forName("UTF-8"));
        TransportContext built = ctx.build();
        return new EncoderFactory(supported, built, this);
    }
}
