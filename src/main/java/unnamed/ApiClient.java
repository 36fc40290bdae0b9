/*
 * Sends one asynchronous form-encoded request. enqueueRequest picks a service call by HTTP method,
 * obtains the service from createService on a freshly built OkHttp client, and queues the call
 * with a ResponseHandler that carries the response callback, the access callback and the tag.
 */
package unnamed;

import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

public abstract class ApiClient {
    public static void enqueueRequest(final HttpMethod httpMethod, final String tag, final String baseUrl, final String path, final HashMap params, final CrmAccessCallbackWrapper crmCallback, final ResponseCallback responseCallback) {
        // The content-type header declares the params as URL-encoded form fields for both POST and
        // GET.
        final HashMap headers = MapUtils.createHeaders("content-type", "application/x-www-form-urlencoded");
        HttpCall<ResponseBody> call;
        // Only POST and GET produce a call; any other method leaves call null, so nothing is
        // queued and neither callback is handed to a handler.
        if (HttpMethod.POST == httpMethod) {
            call = createService(baseUrl).downloadFile(path, headers, params);
            Objects.toString(call.request().url());
            headers.toString();
            Objects.toString(params);
        }
        else if (HttpMethod.GET == httpMethod) {
            call = createService(baseUrl).fetchFile(path, headers, params);
            Objects.toString(call.request().url());
            headers.toString();
            Objects.toString(params);
        }
        else {
            call = null;
        }
        if (call != null) {
            call.enqueue(new ResponseHandler(responseCallback, crmCallback, tag));
        }
    }

    public static FileDownloadApi createService(final String baseUrl) {
        // A new client with one-minute connect, read and write timeouts and the interceptor is
        // built on every call, so requests do not share a client instance.
        final OkHttpClient.Builder builder = new OkHttpClient.Builder().connectTimeout(1L, TimeUnit.MINUTES).readTimeout(1L, TimeUnit.MINUTES).writeTimeout(1L, TimeUnit.MINUTES).addInterceptor(new LoggingInterceptor());
        final OkHttpClient client = builder.build();
        final ApiBuilder apiBuilder = new ApiBuilder();
        apiBuilder.setBaseUrl(baseUrl);
        // The builder rejects a null client with the message "client == null" before it is
        // assigned.
        Objects.requireNonNull(client, "client == null");
        apiBuilder.client = client;
        return (FileDownloadApi) apiBuilder.build().create(FileDownloadApi.class);
    }
}
