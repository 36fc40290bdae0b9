/*
 * Chooses a body converter for a response, returning null unless every condition holds. The body
 * must be JSON, the skip-body option must not be true, and the request must be either a GET whose
 * Content-Type is an event stream or any POST.
 */
package unnamed;

public final class ResponseConverters {
    static public BodyConverter resolveBodyConverter(
            HttpResponse2 response, HttpMethod2 method, HeaderMap headers,
            ByteInput source, BaseOptionalProvider bodyVal, CallChain chain)
    {
        // These calls throw NullPointerException on null. The headers are not checked here.
        response.getClass();
        source.getClass();
        bodyVal.getClass();
        chain.getClass();

        // A missing Content-Type header leaves contentType null, so a GET cannot match and only a
        // POST can.
        String contentTypeHeader = headers.get("Content-Type");
        Dispatcher2 contentType;
        if (contentTypeHeader != null) {
            Dispatcher2 defaultType = Dispatcher2.DEFAULT;
            contentType = ColorUtils.parseContentType(contentTypeHeader);
        } else {
            contentType = null;
        }

        JsonStreams streams = JsonStreams.DEFAULT;
        if (response.body instanceof JsonBody
                && !MediaUtils2.areEqual(response.options.get(ResponseOptionKeys.SKIP_BODY), Boolean.TRUE)
                && (method.equals(HttpMethod2.GET)
                        && MediaUtils2.areEqual(contentType != null ? contentType.getType() : null, MediaTypes.TEXT_EVENT_STREAM)
                    || method.equals(HttpMethod2.POST))) {
            // bodyVal is cast to JsonBody, which throws if it is some other provider, and is
            // paired with the byte source.
            return new BodyConverter(
                    (JsonBody) bodyVal, source);
        }

        return null;
    }
}
