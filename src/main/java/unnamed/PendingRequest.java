/*
 * Holds an OkHttp request together with the RequestCallback passed alongside it.
 */
package unnamed;

import okhttp3.Request;

public final class PendingRequest {
	public final Request request;
	public final RequestCallback listener;

	public PendingRequest(Request request, RequestCallback listener) {
		this.request = request;
		this.listener = listener;
	}
}
