/*
 * Pairs a stream request with the method, URL, body and attributes taken from a response at
 * construction. Only the pipeline is read through the request on each call; the other values stay
 * fixed.
 */
package unnamed;

public final class RequestWrapper implements ResponseContext {
    public final BaseStreamRequest request;
    public final HttpMethod3 method;
    public final HttpUrl url;
    public final HttpHeadersHolder body;
public final RequestAttributes attributes;
    public RequestWrapper( BaseStreamRequest request,  HttpResponse2 response) {this.request = request;
        method = response.method;
        url = response.url;
        body = response.body;
        attributes = response.attributes;
    }

    @Override public final HttpHeaders getBody() {return this.body; }
@Override public final RequestAttributes getAttributes() {return this.attributes; }
@Override public final HttpMethod3 getMethod() {return this.method; }
@Override public final HttpUrl getUrl() {return this.url; }
@Override public final Pipeline getPipeline() {return this.request.getPipeline(); }
@Override public final BaseStreamRequest getRequest() {return this.request; }
}
