/*
 * Answers every RequestProvider query with a constant. It returns one prebuilt request and a fixed
 * header map, and always allows retries with zero delay. Responses pass through unchanged, while
 * fallback and error lookups yield null.
 */
package unnamed;

import java.util.Map;

public final class FixedRequestProvider implements RequestProvider {
    /**
     * Built once per provider instance, so every getRequest call returns the same object.
     */
    public final CaptureResult2 request = new CaptureResult2(DefaultRequestItems.INSTANCE, null, null, null, null, 62);

    @Override // unnamed.RequestProvider
    public final CaptureResult2 getRequest() {
        return request;
    }

    @Override // unnamed.RequestProvider
    public final Map getHeaders() {
        return ComposeDefaults.INSTANCE;
    }

    @Override // unnamed.RequestProvider
    public final boolean shouldRetry() {
        return true;
    }

    @Override // unnamed.RequestProvider
    public final long getRetryDelay() {
        return 0L;
    }

    @Override // unnamed.RequestProvider
    public final Object transformValue(MetadataKey descriptor, TagContainer response) {
        // The getClass call makes a null descriptor throw NullPointerException instead of
        // returning the response.
        descriptor.getClass();
        return response;
    }

    @Override // unnamed.RequestProvider
    public final Object getFallbackValue(MetadataKey descriptor) {
        descriptor.getClass();
        return null;
    }

    @Override // unnamed.RequestProvider
    public final Object getErrorValue(ReflectType error) {
        error.getClass();
        return null;
    }
}
