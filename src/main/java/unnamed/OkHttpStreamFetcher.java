/*
 * Fetches an InputStream for a URL through an OkHttp call factory. loadData builds a request from
 * the URL and its headers and enqueues it; onResponse or onFailure then reports through the stored
 * FetchCallback. cancel aborts the call in flight. cleanup closes the stream and response body and
 * drops the callback, and both result callbacks dereference that callback, so cleanup belongs
 * after the result arrives.
 */
package unnamed;

import com.bumptech.glide.Priority;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class OkHttpStreamFetcher implements DataFetcher, Callback {
    public final Call.Factory callFactory;
    public FetchCallback callback;
    /**
     * Volatile so that cancel on another thread sees the call assigned in loadData.
     */
    public volatile Call call;
    public LengthCheckingInputStream stream;
    public ResponseBody responseBody;
    public final UrlSource urlSource;

    public OkHttpStreamFetcher(Call.Factory callFactory, UrlSource url) {
        this.callFactory = callFactory;
        this.urlSource = url;
    }

    @Override
    public final Class getDataClass() {
        return InputStream.class;
    }

    @Override
    public final void cleanup() {
        try {
            InputStream inputStream = this.stream;
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (IOException unused) {
        }
        ResponseBody responseBody = this.responseBody;
        if (responseBody != null) {
            responseBody.close();
        }
        this.callback = null;
    }

    @Override
    public final void loadData(Priority priority, FetchCallback callback) {
        String url = this.urlSource.toUrlString();
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        for (Map.Entry entry : (Set<Map.Entry>) this.urlSource.headers.getHeaders().entrySet()) {
            builder.addHeader((String) entry.getKey(), (String) entry.getValue());
        }
        Request request = builder.build();
        // The callback is stored before enqueueing because the response can arrive on another
        // thread as soon as the call is queued.
        this.callback = callback;
        Call call = this.callFactory.newCall(request);
        this.call = call;
        call.enqueue(this);
    }

    @Override
    public final void cancel() {
        Call call = this.call;
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    public final DataSource getDataSource() {
        return DataSource.REMOTE;
    }

    @Override
    public final void onFailure(Call call, IOException iOException) {
        this.callback.onLoadFailed(iOException);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // The body is kept before the status check, so cleanup also closes it for unsuccessful
        // responses.
        this.responseBody = response.body();
        if (response.isSuccessful()) {
            ResponseBody responseBody = this.responseBody;
            NullChecks.requireNotNullWithMessage(responseBody, "Argument must not be null");
            long contentLength = responseBody.contentLength();
            // Wraps the raw stream with the declared content length, which OkHttp reports as -1
            // when the server gives none.
            LengthCheckingInputStream inputStream = new LengthCheckingInputStream(this.responseBody.byteStream(), contentLength);
            this.stream = inputStream;
            this.callback.onSuccess(inputStream);
            return;
        }
        // Responses outside the 2xx range fail with the HTTP status code and status message.
        this.callback.onLoadFailed(new CodedOutputException(response.code(), null, response.message()));
    }
}
