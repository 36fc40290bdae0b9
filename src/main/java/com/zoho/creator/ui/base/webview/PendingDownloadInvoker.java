/*
 * Holds a pending blob download and its blob URL so that replying to the download's target can
 * happen later, through a no-argument function.
 */
package com.zoho.creator.ui.base.webview;

import kotlin.jvm.functions.Function0;
import unnamed.Logger;
import unnamed.UnitValue;

public final class PendingDownloadInvoker implements Function0 {
    public final WebViewBlobDownloadHandler.PendingDownload $download;
    public final String $blobUrl;

    public PendingDownloadInvoker(WebViewBlobDownloadHandler.PendingDownload download, String blobUrl) {
        this.$download = download;
        this.$blobUrl = blobUrl;
    }

    @Override
    public final Object invoke() {
        Logger logger = WebViewBlobDownloadHandler.logger;
        // The stored URL is sent unchanged as the reply to the download's target.
        this.$download.target.reply(this.$blobUrl);
        return UnitValue.INSTANCE;
    }
}
