/*
 * RequestListener that also handles a request, given a lifecycle owner and a response sink.
 */
package unnamed;

public interface RequestHandler extends RequestListener {
   void handleRequest(LifecycleOwner owner, ResponseSink sink);
}
