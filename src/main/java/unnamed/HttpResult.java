/*
 * Pairs an OkHttp Response with an already parsed body and an error body. Success and the string
 * form both come from the wrapped response.
 */
package unnamed;

import okhttp3.Response;
import okhttp3.ResponseBody;

public final class HttpResult<T> {
    public final Response response;
    public final Object parsedBody;
    public final ResponseBody errorBody;

    /**
     * response must not be null, because isSuccessful and toString call it directly.
     */
    public HttpResult(Response response, Object parsedBody, ResponseBody errorBody) {
        this.response = response;
        this.parsedBody = parsedBody;
        this.errorBody = errorBody;
    }

    public final boolean isSuccessful() {
        return this.response.isSuccessful();
    }

    @Override
    public final String toString() {
        return this.response.toString();
    }
}
