/*
 * Handles a tap on a URL span in a report field and picks one of three actions. If the field has
 * subform or lookup summary enabled and the report has not disabled it, it posts
 * OPEN_SUBFORM_SUMMARY for a row. If the URL contains "@ZCSep@" with three parts, it shows a
 * download confirmation. Otherwise it posts LOAD_URL to open the URL in a new window. Field
 * lookups can throw ModelException, and any such failure drops the click.
 */
package unnamed;

import android.content.Context;
import android.text.style.URLSpan;
import android.view.View;

import com.zoho.creator.ui.base.CustomClickableSpan;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.report.base.R;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public final class LinkClickHandler implements CustomClickableSpan.SpanClickListener {
    public final FormField2 pageSource;
    public final ReportFieldViewBinder zcContext;
    public final URLSpan urlSpan;
    /**
     * Fallback row, used when the URL does not start with a number.
     */
    public final int rowIndex;
    public final FieldInfo subformField;
    /**
     * Passed unchanged into the subform summary arguments.
     */
    public final LinkedHashMap parameters;
    /**
     * Used only when building the file download request.
     */
    public final XmlElementInfo pageSettings;

    public LinkClickHandler(FormField2 pageSource, ReportFieldViewBinder zcContext, URLSpan urlSpan, int rowIndex, FieldInfo subformField, LinkedHashMap parameters, XmlElementInfo pageSettings2) {
        this.pageSource = pageSource;
        this.zcContext = zcContext;
        this.urlSpan = urlSpan;
        this.rowIndex = rowIndex;
        this.subformField = subformField;
        this.parameters = parameters;
        this.pageSettings = pageSettings2;
    }

    @Override
    public final void onSpanClicked(View widget) {
        FormField2 pageSource = this.pageSource;
        boolean enableSubformSummary;
        try {
            enableSubformSummary = pageSource.getField().subformSummaryEnabled;
        } catch (ModelException e) {
            return;
        }
        URLSpan urlSpan = this.urlSpan;
        ReportFieldViewBinder zcContext = this.zcContext;
        try {
            // The report-level switch overrides both field flags, so a disabled report sends
            // summary links to the file or URL branches instead.
            if ((enableSubformSummary || pageSource.getField().lookupSummaryEnabled) && !zcContext.report.subformSummaryDisabled) {
                String url = urlSpan.getURL();
                url.getClass();
                // Splits on "@ZCSep" and takes the first piece. Example: "3@ZCSep@x" gives "3",
                // while a plain URL with no separator gives the whole URL, which does not parse
                // and so falls back to rowIndex.
                String first = ((String[]) new Logger5("@ZCSep").split(0, url).toArray(new String[0]))[0];
                Integer parsed;
                int index;
                // the link may carry its row index before the separator
                if (first != null && (parsed = NumberParsing.toIntOrNull(10, first)) != null) {
                    index = parsed;
                } else {
                    index = this.rowIndex;
                }
                // The index is shifted by one. Example: a parsed 3 or a rowIndex of 3 becomes row
                // 4 in the summary arguments.
                SubformSummaryArgs summaryArgs = new SubformSummaryArgs(index + 1, pageSource.getField(), zcContext.report, this.subformField, parameters);
                zcContext.taskQueue.post(EventType.OPEN_SUBFORM_SUMMARY, summaryArgs);
                return;
            }
            String url2 = urlSpan.getURL();
            url2.getClass();
            if (StringUtils.contains(url2, "@ZCSep@", false)) {
                String url3 = urlSpan.getURL();
                url3.getClass();
                String[] tokens = (String[]) new Logger5("@ZCSep@").split(0, url3).toArray(new String[0]);
                String fileLinkName = (String) ArrayUtils.getOrNull(0, tokens);
                String fileId = (String) ArrayUtils.getOrNull(1, tokens);
                String fileName = (String) ArrayUtils.getOrNull(2, tokens);
                // getOrNull returns null for missing pieces, so a URL with fewer than three pieces
                // does nothing at all.
                if (fileLinkName != null && fileId != null && fileName != null) {
                    CreatorApiClient creatorApiClient = CreatorApiClient.instance;
                    FieldFormatter fieldFormatter = pageSource.getField().formatter;
                    fieldFormatter.getClass();
                    HttpRequest downloadRequest = CreatorApiClient.buildDownloadRequest(fieldFormatter, this.subformField.component, pageSettings, pageSource.getField(), fileId, fileLinkName, (String) null, (String) null, false);
                    Context context = zcContext.context;
                    StorageHelper storageHelper = zcContext.storageHelper;
                    // The encoded URL and the request headers are taken out here so the
                    // confirmation button's listener can use them.
                    String downloadUrl = AppHelper.toEncodedUrl(downloadRequest);
                    Map requestHeaders = downloadRequest.headers;
                    context.getClass();
                    storageHelper.getClass();
                    // The alert has an empty title and a message that includes the file name; its
                    // confirming label is the download string.
                    AlertDialogHolder alert = ZCBaseUtil.showTwoButtonAlert(context, "", context.getResources().getString(R.string.recordsummary_file_download_confirmation, fileName), context.getResources().getString(R.string.ui_label_download));
                    // Nothing is fetched at this point: the alert's button -1 receives a listener
                    // carrying the context, storage helper, alert, URL, file name and headers.
                    alert.getButton(-1).setOnClickListener(new ClickListenerDispatcher(context, storageHelper, alert, downloadUrl, fileName, requestHeaders, 10));
                    return;
                }
            } else {
                // requireNonNull throws if the span has no URL; otherwise the URL is opened in a
                // new window through the task queue.
                LoadUrlEvent loadUrlEvent = new LoadUrlEvent(Objects.requireNonNull(urlSpan.getURL()), OpenTarget.NEW_WINDOW);
                zcContext.taskQueue.post(EventType.LOAD_URL, loadUrlEvent);
            }
        } catch (ModelException e) {
            // the field could not be resolved; the click is ignored
        }
    }
}
