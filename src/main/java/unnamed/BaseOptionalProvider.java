/*
 * Leaves only the long id abstract; by default the dispatcher and HTTP method are null and the
 * headers are the shared empty instance.
 */
package unnamed;

public abstract class BaseOptionalProvider {
    public abstract Long getLongId();

    public Dispatcher2 getDispatcher() {
        return null;
    }

    public HttpHeaders getDefaultHeaders() {
        HttpHeaders.Companion.getClass();
        return EmptyHeaders.INSTANCE;
    }

    public HttpMethod2 getHttpMethod() {
        return null;
    }
}
