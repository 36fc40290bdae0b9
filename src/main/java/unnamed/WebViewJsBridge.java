/*
 * Exposes methods to page JavaScript in a WebView. Each call becomes either a task posted to the
 * host's handler or an event dispatched on the host's task queue. The host, field, record source,
 * subform arguments and handler are passed in once and shared by every call.
 */
package unnamed;

import android.content.Context;
import android.webkit.JavascriptInterface;

import java.util.LinkedHashMap;

public final class WebViewJsBridge {
    public final ReportFieldViewBinder host;
    public final FormField2 field;
    public final FieldInfo recordSource;
    public final LinkedHashMap subformArgs;
    public final XmlElementInfo handler;

    public WebViewJsBridge(FormField2 field, ReportFieldViewBinder host, FieldInfo recordSource, LinkedHashMap subformArgs, XmlElementInfo handler, Context context) {
        // The context is only null-checked and is not stored.
        context.getClass();
        this.host = host;
        this.field = field;
        this.recordSource = recordSource;
        this.subformArgs = subformArgs;
        this.handler = handler;
    }

    @JavascriptInterface
    public final void downloadFileForSubformRecord(String subform, String record, String file) {
        // A call missing any of the three values is ignored silently.
        if (subform == null || record == null || file == null) {
            return;
        }
        ReportFieldViewBinder host = this.host;
        // The second argument is passed ahead of the first.
        host.handler.post(new DownloadTask(field, recordSource, handler, record, subform, host, file));
    }

    @JavascriptInterface
    public final void loadUrl(String url) {
        if (url == null) {
            return;
        }
        // URLs from the page always open as a new window.
        PortalMessagingEvent portalMessagingEvent = new PortalMessagingEvent(url, OpenTarget.NEW_WINDOW);
        host.taskQueue.dispatch(EventType.LOAD_URL, portalMessagingEvent);
    }

    @JavascriptInterface
    public final void openSubformSummary(int i) {
        ReportFieldViewBinder host = this.host;
        // The index goes straight through without a range check here.
        SubformSummaryEvent subformSummaryEvent = new SubformSummaryEvent(i, field.getField(), host.form, recordSource, subformArgs);
        host.taskQueue.dispatch(EventType.OPEN_SUBFORM_SUMMARY, subformSummaryEvent);
    }
}
