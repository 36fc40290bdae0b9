package com.zoho.creator.ui.base;

import android.content.Context;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import com.zoho.creator.framework.exception.ZCException;
import unnamed.AppHelper;
import unnamed.CreatorApiClient;
import unnamed.CreatorHttpHelper;
import unnamed.HttpCall;
import com.zoho.creator.framework.utils.URLPair;
import unnamed.HttpRequestBuilder;
import unnamed.OfflineInfo;
import unnamed.RequestPriority;
import unnamed.ResultCallback;
import unnamed.TokenFetchConfig;

/**
 * Downloads a request to a named file, optionally adding access-token headers first, and reports
 * the result to a listener.
 */
public class FileDownloader {
    public HttpCall currentCall;
    public FileDownloadStatusListener statusListener;
    public final URLPair request;
    public final HttpRequestBuilder requestBuilder;
    /**
     * When true, a token fetch runs before the download starts. Set both flags before calling
     * startDownload.
     */
    public boolean needsAccessToken = true;
    public boolean followRedirects = false;

    public interface FileDownloadStatusListener {
        void onComplete();

        void onError(int code, String message);
    }

    public interface FileDownloadStatusListenerExtended extends FileDownloadStatusListener {
        void onProgress(String message);
    }

    /**
     * If encoding the URL fails, the error is logged and the unencoded URL string is used instead.
     */
    public FileDownloader(URLPair request, String fileName, String filePath) {
        String url;
        this.request = request;
        try {
            url = AppHelper.toEncodedUrl(request);
        } catch (UnsupportedEncodingException e) {
            Log.e("File Downloader", e.getMessage());
            url = AppHelper.toUrlString(request);
        }
        HttpRequestBuilder builder = new HttpRequestBuilder();
        builder.priority = RequestPriority.MEDIUM;
        // Overwritten by the followRedirects field when the download executes.
        builder.followRedirects = false;
        builder.url = url;
        builder.fileName = fileName;
        builder.filePath = filePath;
        this.requestBuilder = builder;
    }

    /**
     * Code 5502 maps to the no-network message with category 1. Any other code maps to the generic
     * error message with category 5.
     */
    public static ZCException buildErrorResponse(Context context, int errCode, String errCategory) {
        String title;
        int category;
        if (errCode == 5502) {
            title = context.getString(R.string.commonerror_nonetwork);
            category = 1;
        } else {
            title = context.getString(R.string.commonerror_erroroccured);
            category = 5;
        }
        return new ZCException(Objects.requireNonNull(title), category, errCategory);
    }

    /**
     * Headers accumulate on a builder shared across calls. Calling this twice adds the request and
     * common headers again.
     */
    public final void startDownload() {
        // The cached token is applied up front, in case no fetch happens.
        this.requestBuilder.accessToken = CreatorApiClient.cachedToken;
        Map<String, String> requestHeaders = this.request.getHeaders();
        if (requestHeaders != null && requestHeaders.size() > 0) {
            for (Map.Entry entry : requestHeaders.entrySet()) {
                this.requestBuilder.addHeader((String) entry.getKey(), (String) entry.getValue());
            }
        }
        if (this.needsAccessToken) {
            // Uses the existing token rather than forcing a refresh.
            TokenFetchConfig.setForceRefresh(false);
            AccessTokenFetchTask.fetchAccessToken(new AccessTokenFetchTask.AccessTokenFetchCallback() {
                @Override // com.zoho.creator.ui.base.AccessTokenFetchTask.AccessTokenFetchCallback
                public void onAccessTokenFetched(Map<String, String> tokenHeaders) {
                    // A null header map still goes ahead with the download, just without token
                    // headers.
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
        // Common headers are added without User-Agent and after any request or token headers.
        HashMap<String, String> headers = CreatorHttpHelper.buildHeaders();
        headers.remove("User-Agent");
        for (Map.Entry entry : headers.entrySet()) {
            this.requestBuilder.addHeader((String) entry.getKey(), (String) entry.getValue());
        }
        // Five-minute connect and read timeouts, to allow for large files.
        this.requestBuilder.connectTimeout = 300000;
        this.requestBuilder.readTimeout = 300000;
        this.requestBuilder.followRedirects = this.followRedirects;
        HttpCall build = this.requestBuilder.build();
        // Kept so the call can be reached later. Each execution replaces it.
        this.currentCall = build;
        build.enqueue(new ResultCallback() {
            @Override // unnamed.ResultCallback
            public void onComplete() {
                FileDownloader.FileDownloadStatusListener fileDownloadStatusListener;
                fileDownloadStatusListener = FileDownloader.this.statusListener;
                if (fileDownloadStatusListener != null) {
                    fileDownloadStatusListener.onComplete();
                }
            }

            @Override // unnamed.ResultCallback
            public void onWarning(String message) {
                FileDownloader.FileDownloadStatusListener fileDownloadStatusListener;
                fileDownloadStatusListener = FileDownloader.this.statusListener;
                if (fileDownloadStatusListener instanceof FileDownloader.FileDownloadStatusListenerExtended) {
                    ((FileDownloader.FileDownloadStatusListenerExtended) fileDownloadStatusListener).onProgress(message);
                }
            }

            @Override // unnamed.ResultCallback
            public void onResult(OfflineInfo result) {
                FileDownloader.FileDownloadStatusListener fileDownloadStatusListener = FileDownloader.this.statusListener;
                if (fileDownloadStatusListener != null) {
                    if (result.serviceError) {
                        fileDownloadStatusListener.onError(5501, "Service Error");
                    } else if (result.connectionError) {
                        fileDownloadStatusListener.onError(5502, "Connection error");
                    } else {
                        fileDownloadStatusListener.onError(5500, "Unknown error");
                    }
                }
            }
        });
    }
}
