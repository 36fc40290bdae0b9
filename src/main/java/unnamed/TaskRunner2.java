/*
 * Wraps a request builder in a TaskExecutor chosen for the running platform; DEFAULT and BOUNDED
 * are shared instances.
 */
package unnamed;

public final class TaskRunner2 {
    public static final TaskRunner2 DEFAULT = new TaskRunner2(new PlainRequestBuilder());
    public static final TaskRunner2 BOUNDED = new TaskRunner2(new BoundedRequestBuilder(15));
    public final TaskExecutor impl;

    static {
        new TaskRunner2(new CappedRequestBuilder(15));
        new TaskRunner2(new SizedRequestBuilder(15));
        new TaskRunner2(new SimpleRequestBuilder());
        new TaskRunner2(new BasicRequestBuilder());
        new TaskRunner2(new DirectRequestBuilder());
    }

    public TaskRunner2(RequestBuilder2 requestBuilder2) {
        // Checked in order: PlatformSupport first, then the Android runtime's java.vendor value,
        // then a fallback used on other JVMs.
        if (PlatformSupport.isAvailable()) {
            this.impl = new TypedHolder(requestBuilder2, 20);
        } else if ("The Android Project".equals(System.getProperty("java.vendor"))) {
            this.impl = new CallbackAdapter(requestBuilder2);
        } else {
            this.impl = new CalendarReportDrawListener(requestBuilder2);
        }
    }
}
