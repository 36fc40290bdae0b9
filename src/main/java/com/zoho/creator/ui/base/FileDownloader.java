/*
 * Downloads one URL into a file with OkHttp and reports the outcome to a listener on the main
 * thread. The constructor fixes the URL and the target. startDownload adds the user agent and the
 * request's own headers, then either waits for an access-token fetch and adds its headers or goes
 * straight on. executeDownload adds the default headers, builds a client with this instance's
 * timeouts and redirect setting, and enqueues the call. Outcomes are coded 0 for success, 5501 for
 * a non-2xx status and 5502 for an I/O failure; buildErrorResponse turns such a code into a
 * ZCException.
 */
package com.zoho.creator.ui.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import com.zoho.creator.framework.exception.ZCException;
import com.zoho.creator.framework.network.NetworkUtil;
import unnamed.AppHelper;
import unnamed.CreatorApiClient;
import com.zoho.creator.framework.utils.URLPair;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FileDownloader {
    /**
     * Set when executeDownload enqueues and null until then; each executeDownload overwrites it.
     */
    public Call currentCall;
    /**
     * Read when the result is posted, not when the request is sent, so a listener set or cleared
     * mid-download is the one told.
     */
    public FileDownloadStatusListener statusListener;
    public final URLPair request;
    /**
     * Headers are only ever appended to this builder, so call startDownload once per instance or
     * each header is sent twice.
     */
    public final Request.Builder requestBuilder;
    /** Folder the file is written to, and its name there. */
    public final String filePath;
    public final String fileName;
    /**
     * In milliseconds, so 300000 is five minutes. Both timeouts are read in executeDownload and
     * must be set before it runs.
     */
    public int connectTimeout = 300000;
    public int readTimeout = 300000;

    /** A shared client; each download derives its own timeouts and redirect policy from it. */
    private static final OkHttpClient baseClient = new OkHttpClient();
    public boolean needsAccessToken = true;
    /**
     * With redirects off, a 3xx answer is not followed and, not being 2xx, is reported as 5501.
     */
    public boolean followRedirects = false;

    /** Marks a download from the app's server itself, which is made with the user's access token. */
    public final void setCreatorServiceDownload(boolean creatorServiceDownload) {
        this.needsAccessToken = creatorServiceDownload;
    }

    public interface FileDownloadStatusListener {
        /** Callers implement this one or onDownloadComplete, its other name. */
        default void onComplete() {
            onDownloadComplete();
        }

        default void onDownloadComplete() {
        }

        void onError(int code, String message);
    }

    public interface FileDownloadStatusListenerExtended extends FileDownloadStatusListener {
        void onProgress(String message);
    }

    public FileDownloader(URLPair request, String filePath, String fileName) {
        String url;
        this.request = request;
        try {
            // If encoding throws, the error is logged and the unencoded URL string is used
            // instead.
            url = AppHelper.toEncodedUrl(request);
        } catch (Exception e) {
            Log.e("File Downloader", e.getMessage());
            url = AppHelper.toUrlString(request);
        }
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        this.fileName = fileName;
        this.filePath = filePath;
        this.requestBuilder = builder;
    }

    public final FileDownloader setFileDownloadStatusListener(FileDownloadStatusListener listener) {
        this.statusListener = listener;
        return this;
    }

    public static ZCException buildErrorResponse(Context context, int errCode, String errCategory) {
        String title;
        int category;
        // 5502, the connection-error code used below, maps to the no-network text with category 1.
        // Every other code, including 5501, maps to the generic text with category 5.
        if (errCode == 5502) {
            title = context.getString(R.string.commonerror_nonetwork);
            category = 1;
        } else {
            title = context.getString(R.string.commonerror_erroroccured);
            category = 5;
        }
        return new ZCException(Objects.requireNonNull(title), category, errCategory);
    }

    public final void startDownload() {
        // The cached user agent is applied up front, in case no fetch happens.
        if (CreatorApiClient.cachedToken != null) {
            this.requestBuilder.header("User-Agent", CreatorApiClient.cachedToken);
        }
        Map<String, String> requestHeaders = this.request.getHeaders();
        // The request's own headers go after the user agent and before any token headers.
        if (requestHeaders != null && requestHeaders.size() > 0) {
            for (Map.Entry entry : requestHeaders.entrySet()) {
                this.requestBuilder.addHeader((String) entry.getKey(), (String) entry.getValue());
            }
        }
        if (this.needsAccessToken) {
            // The download starts only from this callback, so nothing is sent until the fetch
            // answers. Null token headers still let it proceed without them.
            AccessTokenFetchTask.fetchAccessToken(new AccessTokenFetchTask.AccessTokenFetchCallback() {
                @Override // com.zoho.creator.ui.base.AccessTokenFetchTask.AccessTokenFetchCallback
                public void onTokenFetched(Map<String, String> tokenHeaders) {
                    if (tokenHeaders != null) {
                        for (Map.Entry<String, String> tokenHeader : tokenHeaders.entrySet()) {
                            FileDownloader.this.requestBuilder.addHeader(tokenHeader.getKey(), tokenHeader.getValue());
                        }
                    }
                    FileDownloader.this.executeDownload();
                }
            });
        } else {
            executeDownload();
        }
    }

    public final void executeDownload() {
        // The default User-Agent is removed so a second one is not appended after the value set in
        // startDownload. When no cached value exists, OkHttp supplies its own user agent.
        HashMap<String, String> headers = new HashMap<>(NetworkUtil.getDefaultHeaders());
        if (headers != null) {
            headers.remove("User-Agent");
            for (Map.Entry entry : headers.entrySet()) {
                this.requestBuilder.addHeader((String) entry.getKey(), (String) entry.getValue());
            }
        }
        // Clients derived this way share the base client's connection pool and dispatcher while
        // carrying this instance's timeouts and redirect setting.
        OkHttpClient client = baseClient.newBuilder()
                .connectTimeout(this.connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(this.readTimeout, TimeUnit.MILLISECONDS)
                .followRedirects(this.followRedirects)
                .followSslRedirects(this.followRedirects)
                .build();
        Call build = client.newCall(this.requestBuilder.build());
        this.currentCall = build;
        // OkHttp callbacks arrive on a worker thread; this handler moves listener calls to the
        // main thread.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        build.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // A status outside 2xx is a service error; a failure while writing is a
                // connection error. The listener hears on the main thread.
                int errorCode = 0;
                String errorMessage = null;
                // The response is closed on every path, including errors while writing.
                try (Response res = response) {
                    if (!res.isSuccessful()) {
                        errorCode = 5501;
                        errorMessage = "Service Error";
                    } else {
                        File folder = new File(FileDownloader.this.filePath);
                        // The result of mkdirs is ignored. If the folder can't be made, opening
                        // the output stream throws and the download reports 5502. An existing file
                        // of the same name is overwritten.
                        folder.mkdirs();
                        try (InputStream in = res.body().byteStream();
                             OutputStream out = new FileOutputStream(new File(folder, FileDownloader.this.fileName))) {
                            // Copies the body in 8 KB chunks until read returns -1 at its end.
                            byte[] buffer = new byte[8192];
                            int read;
                            while ((read = in.read(buffer)) != -1) {
                                out.write(buffer, 0, read);
                            }
                        }
                    }
                } catch (IOException e) {
                    errorCode = 5502;
                    errorMessage = "Connection error";
                }
                final int code = errorCode;
                final String message = errorMessage;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        FileDownloader.FileDownloadStatusListener fileDownloadStatusListener = FileDownloader.this.statusListener;
                        if (fileDownloadStatusListener == null) {
                            return;
                        }
                        if (code == 0) {
                            fileDownloadStatusListener.onComplete();
                        } else {
                            fileDownloadStatusListener.onError(code, message);
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call call, final IOException e) {
                // Network failures, timeouts and cancellation through currentCall all land here
                // and report the same 5502 code as write failures.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        FileDownloader.FileDownloadStatusListener fileDownloadStatusListener = FileDownloader.this.statusListener;
                        if (fileDownloadStatusListener != null) {
                            fileDownloadStatusListener.onError(5502, "Connection error");
                        }
                    }
                });
            }
        });
    }
}
