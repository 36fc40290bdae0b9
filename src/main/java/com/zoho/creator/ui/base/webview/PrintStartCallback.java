/*
 * Starts the Android print job once the page has finished running its default-margin script. The
 * value that script returns is ignored. This class finds the print service, picks a job title, and
 * wraps the WebView's print adapter so that frame-print layout goes through
 * FramePrintLayoutCallback. It then hands the job to PrintManager. When printing cannot start, the
 * handler's finishPrint is called so the page still gets an answer.
 */
package com.zoho.creator.ui.base.webview;

import android.print.PrintAttributes;
import android.print.PrintManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.zoho.creator.ui.base.ZCBaseActivity;

import java.util.Objects;

import unnamed.ErrorListener;
import unnamed.LambdaDispatcher2;
import unnamed.ResultFailure;
import unnamed.ResultHolder2;
import unnamed.ResultUtils;
import unnamed.StringUtils;

public final class PrintStartCallback implements ValueCallback {
    public final WebViewWindowPrintHandler $printHandler;
    public final WebView $webView;
    public final String $jobName;
    public final boolean $isFramePrint;
    public final PageMargins $margins;
    public final RequestedPageSize $pageSize;
    public final ErrorListener $replyCallback;

    public PrintStartCallback(WebViewWindowPrintHandler printHandler, WebView webView, String jobName, boolean isFramePrint, PageMargins margins, RequestedPageSize pageSize, ErrorListener replyCallback) {
        this.$printHandler = printHandler;
        this.$webView = webView;
        this.$jobName = jobName;
        this.$isFramePrint = isFramePrint;
        this.$margins = margins;
        this.$pageSize = pageSize;
        this.$replyCallback = replyCallback;
    }

    @Override
    public final void onReceiveValue(Object value) {
        ZCBaseActivity host = this.$printHandler.activity;
        Object printService = host.context.getSystemService("print");
        PrintManager printManager = (PrintManager) (printService instanceof PrintManager ? printService : null);
        // Printing is abandoned without a print service, or when the hosting activity is finishing
        // or destroyed.
        if (printManager == null || host.isFinishing() || host.isDestroyed()) {
            this.$printHandler.finishPrint(this.$webView, this.$replyCallback);
            return;
        }
        String jobName = this.$jobName;
        // A blank job name falls back to the application's label, so the job always has a title.
        String jobTitle = StringUtils.isBlank(jobName) ? host.getApplicationInfo().loadLabel(host.getPackageManager()).toString() : jobName;
        ResultHolder2 layoutHolder = new ResultHolder2(0);
        // A single layout holder is created per job. Every layout call of this job compares
        // against it, so repeated identical layouts do not resend messages to the page.
        WebViewWindowPrintHandler.FrameWidthAwarePrintAdapter handlingAdapter = new WebViewWindowPrintHandler.FrameWidthAwarePrintAdapter(Objects.requireNonNull(this.$webView.createPrintDocumentAdapter(jobTitle)), new FramePrintLayoutCallback(this.$isFramePrint, this.$printHandler, this.$margins, layoutHolder, this.$replyCallback), new LambdaDispatcher2(this.$printHandler, this.$webView, this.$replyCallback, 15));
        PrintAttributes.MediaSize resolvedMediaSize = WebViewPrintMediaSizeResolver.resolveMediaSize(this.$pageSize);
        // When no media size can be resolved, null attributes are passed, and the print framework
        // uses its defaults.
        PrintAttributes printAttributes = resolvedMediaSize != null ? new PrintAttributes.Builder().setMediaSize(resolvedMediaSize).build() : null;
        Object printResult;
        // Anything thrown by print is caught as a ResultFailure instead of escaping this WebView
        // callback.
        try {
            printResult = printManager.print(jobTitle, handlingAdapter, printAttributes);
        } catch (Throwable t) {
            printResult = new ResultFailure(t);
        }
        // Only a failed start is cleaned up here. A successful start leaves the job to the
        // adapter's callbacks.
        if (ResultUtils.exceptionOrNull(printResult) != null) {
            this.$printHandler.finishPrint(this.$webView, this.$replyCallback);
        }
    }
}
