/*
 * Continuation object for a suspending call on HttpClient2. Its fields hold the call's request,
 * url, response, token, result holders, cache flag, retry count and start time, and invokeSuspend
 * re-enters client.resume with this object.
 */
package unnamed;

public final class ResumeContinuation extends ContinuationImpl2 {
    public int stateFlags;
    public HttpRequest request;
    public String url;
    public HttpResponse response;
    public String token;
    public ResultHolder2 resultHolder;
    public ResultHolder2 fallbackHolder;
    public boolean useCache;
    public int retryCount;
    public long startTime;
    public Object result;
    public final HttpClient2 client;

    public ResumeContinuation(HttpClient2 client, ContinuationImpl2 completion) {
        super(completion);
        this.client = client;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of stateFlags is set just before re-entering resume, which gets this object
        // as its last argument along with null and false values for the rest.
        stateFlags |= Integer.MIN_VALUE;
        return client.resume(null, null, null, null, false, this);
    }
}
