/*
 * Picks the HTTP client engine factory once, during class initialization, from a fixed candidate
 * list in which the OkHttp container comes before the Android one.
 */
package unnamed;

import io.ktor.client.engine.android.AndroidEngineContainer;
import io.ktor.client.engine.okhttp.OkHttpEngineContainer;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public abstract class HttpEngineLoader {
    public static final TrimListener engineFactory;

    static {
        Iterator iterator;
        try {
            // Any failure while constructing the candidates is rethrown as
            // ServiceConfigurationError, so class initialization fails.
            iterator = Arrays.asList(new EngineContainer[]{new OkHttpEngineContainer(), new AndroidEngineContainer()}).iterator();
        } catch (Throwable th) {
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
        EngineContainer engineContainer = (EngineContainer) SequenceUtilsKt.firstOrNull(SequenceUtilsKt.asSequence(iterator));
        TrimListener factory;
        // Only the first candidate is consulted. If its factory is null, the error is logged and
        // throw null raises a NullPointerException rather than falling back to the second
        // candidate.
        if (engineContainer != null && (factory = engineContainer.getFactory()) != null) {
            engineFactory = factory;
        } else {
            Logger8.error("Failed to find HTTP client engine implementation: consider adding client engine dependency. See https://ktor.io/docs/http-client-engines.html");
            throw null;
        }
    }
}
