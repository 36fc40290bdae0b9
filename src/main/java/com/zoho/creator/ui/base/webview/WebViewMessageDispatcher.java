/*
 * Routes JSON messages posted from a WebView page to the blob download handler or the window print
 * handler, and answers through a reply wrapper. Messages are parsed once and dispatched on their
 * "type" field. Download messages start coroutine work on the download handler. "print" starts a
 * print job unless one is already running. "printLayoutApplied" releases the layout step held back
 * by FramePrintLayoutCallback. Malformed or unknown messages are dropped without a reply.
 */
package com.zoho.creator.ui.base.webview;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.webkit.WebView;

import com.zoho.creator.ui.base.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ErrorListener;
import unnamed.MessageReply;
import unnamed.ResultFailure;
import unnamed.StringFormatter;
import unnamed.StringUtils;
import unnamed.WebMessage;

public final class WebViewMessageDispatcher {
    public final WebViewFeatureMessageHandler messageHandler;

    public WebViewMessageDispatcher(WebViewFeatureMessageHandler messageHandler) {
        super();
        this.messageHandler = messageHandler;
    }

    public final void handleMessage(WebView view, WebMessage message, Uri sourceOrigin, MessageReply replyCallback) {
        try {
            List scriptFiles = ZCWebViewFeature.scriptFiles;
            int messageType = message.type;
            // A message type other than 0 makes this method throw IllegalStateException. Only type
            // 0 payloads, read below as a String, reach the JSON handling.
            if (messageType != 0) {
                throw new IllegalStateException(StringFormatter.appendAndBuild(new StringBuilder("Wrong data accessor type detected. "),
                        messageType != 0 ? messageType != 1 ? "Unknown" : "ArrayBuffer" : "String", " expected, but got ", "String"));
            }
            String data = (String) message.data;
            if (data == null) {
                return;
            }
            // This reply wrapper is shared by the download-start and print paths, so answers go
            // back to the sending page.
            ErrorListener replier = new ErrorListener(replyCallback, 19);
            WebViewWindowPrintHandler printHandler = this.messageHandler.printHandler;
            WebViewBlobDownloadHandler downloadHandler = this.messageHandler.blobDownloadHandler;

            Object parsed;
            try {
                parsed = new JSONObject(data);
            } catch (Throwable t) {
                parsed = new ResultFailure(t);
            }
            // Data that is not a valid JSON object is ignored without a reply.
            JSONObject json = (JSONObject) (parsed instanceof ResultFailure ? null : parsed);
            if (json == null) {
                return;
            }

            // optString returns "" for a missing key. A message without "type" matches no case and
            // falls to default.
            String id = json.optString("id");
            String type = json.optString("type");
            if (type == null) {
                return;
            }
            switch (type) {
                case "downloadEnd": {
                    downloadHandler.launch(new WebViewBlobDownloadHandler$onDownloadEnd$1(downloadHandler, id, null));
                    break;
                }
                case "downloadChunk": {
                    String chunk = json.optString("data");
                    downloadHandler.launch(new WebViewBlobDownloadHandler$onDownloadChunk$1(downloadHandler, id, chunk, null));
                    break;
                }
                case "downloadStart": {
                    String fileName = json.optString("fileName");
                    String mimeType = json.optString("mimeType");
                    // optLong gives 0 when "size" is missing or not a number, so such downloads
                    // pass the size limit.
                    long size = json.optLong("size");
                    Context context = downloadHandler.context;
                    // Blob downloads over 100 MB are refused
                    if (size > 104857600L) {
                        // An oversized download is cancelled and shown as failed, and no download
                        // work is launched.
                        downloadHandler.cancelDownload(id, replier);
                        String failedMessage = context.getString(R.string.ui_label_download_failed);
                        downloadHandler.showToast(failedMessage);
                        break;
                    }
                    downloadHandler.showToast(context.getString(R.string.photo_preview_message_downloading) + "...");
                    downloadHandler.launch(new WebViewBlobDownloadHandler$onDownloadStart$1(downloadHandler, mimeType, fileName, id, replier, null));
                    break;
                }
                case "print": {
                    WebView webView = this.messageHandler.webView;
                    String title = json.optString("title");
                    boolean isFramePrint = json.optBoolean("isFramePrint");
                    JSONObject targetMargin = json.optJSONObject("pageMargin");
                    // When "pageMargin" is absent, each side is parsed from null.
                    PageMargins margins = new PageMargins(
                            WebViewFeatureMessageHandler.parseMarginLength(targetMargin != null ? targetMargin.optJSONObject("top") : null),
                            WebViewFeatureMessageHandler.parseMarginLength(targetMargin != null ? targetMargin.optJSONObject("right") : null),
                            WebViewFeatureMessageHandler.parseMarginLength(targetMargin != null ? targetMargin.optJSONObject("bottom") : null),
                            WebViewFeatureMessageHandler.parseMarginLength(targetMargin != null ? targetMargin.optJSONObject("left") : null));
                    JSONObject pageSizeJson = json.optJSONObject("pageSize");
                    RequestedPageSize pageSize;
                    if (pageSizeJson == null) {
                        pageSize = null;
                    } else {
                        String pageSizeName = pageSizeJson.optString("name");
                        String name = StringUtils.isBlank(pageSizeName) ? null : pageSizeName;
                        String orientationValue = pageSizeJson.optString("orientation");
                        String orientation = StringUtils.isBlank(orientationValue) ? null : orientationValue;
                        // The has checks keep an absent width or height null. A present but
                        // non-numeric value becomes NaN through optDouble.
                        Double width = pageSizeJson.has("width") ? Double.valueOf(pageSizeJson.optDouble("width")) : null;
                        Double height = pageSizeJson.has("height") ? Double.valueOf(pageSizeJson.optDouble("height")) : null;
                        pageSize = new RequestedPageSize(name, orientation, width, height);
                    }
                    Activity activity = printHandler.activity;
                    // printInProgress allows one print at a time. It is set before the script
                    // runs, so a second "print" arriving meanwhile, or one sent while the activity
                    // is closing, gets an immediate "printFinished" reply instead.
                    if (!printHandler.printInProgress && !activity.isFinishing() && !activity.isDestroyed()) {
                        printHandler.printInProgress = true;
                        // The page applies a 1.0 cm default margin first. PrintStartCallback
                        // starts the job when the script result comes back.
                        webView.evaluateJavascript("window.__zcWebViewFeature && window.__zcWebViewFeature.applyDefaultPrintMargin('1.0cm');",
                                new PrintStartCallback(printHandler, webView, title, isFramePrint, margins, pageSize, replier));
                        break;
                    }
                    String finished = new JSONObject().put("type", "printFinished").toString();
                    replier.reply(finished);
                    break;
                }
                case "downloadFailed": {
                    downloadHandler.launch(new WebViewBlobDownloadHandler$onDownloadFailed$1(downloadHandler, id, null));
                    break;
                }
                case "printLayoutApplied": {
                    // The page has reflowed to the sent layout, so the held continuation runs now
                    // instead of waiting for its 3-second timer.
                    WebViewWindowPrintHandler$applyFramePrintLayoutBeforeContinuing$layoutContinuation$1 pending = printHandler.pendingLayoutContinuation;
                    if (pending != null) {
                        pending.run();
                    }
                    break;
                }
                default:
                    break;
            }
        } catch (JSONException e) {
            // JSONException can only come from building the "printFinished" reply. It is rethrown
            // unchecked.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
