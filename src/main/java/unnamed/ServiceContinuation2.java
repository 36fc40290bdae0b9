package unnamed;

public final class ServiceContinuation2 extends Continuation2 {
    public Object result;
    public int resumeFlags;
    public final HttpClient2 service;

    public ServiceContinuation2(HttpClient2 httpClient2, Continuation continuation) {
        super(continuation);
        this.service = httpClient2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeFlags |= Integer.MIN_VALUE;
        return this.service.fetch(null, null, false, this);
    }
}
