/*
 * Exposes openSubformSummary to JavaScript running in a WebView. A call packs the given index, the
 * field from the host's current value, the list report's model and the stored form fields and
 * values into a SubformSummaryEvent. It then posts the event as OPEN_SUBFORM_SUMMARY through the
 * report builder's callbacks.
 */
package unnamed;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.zoho.creator.ui.report.listreport.TableRecordViewBuilder;

import java.util.LinkedHashMap;

public final class SubformSummaryBridge {
    public final ResultHolder2 host;
    public final TableRecordViewBuilder listReport;
    public final FieldInfo formFields;
    public final LinkedHashMap fieldValues;

    public SubformSummaryBridge(ResultHolder2 host, TableRecordViewBuilder listReport, FieldInfo formFields, LinkedHashMap fieldValues, Context context) {
        this.host = host;
        this.listReport = listReport;
        this.formFields = formFields;
        this.fieldValues = fieldValues;
    }

    /**
     * Calls from JavaScript arrive on a WebView thread, not on the UI thread.
     */
    @JavascriptInterface
    public final void openSubformSummary(int i) {
        TableRecordViewBuilder recordsListViewBuilder = this.listReport;
        // host.value is read at call time, so the latest value is used. It must hold a FormField2
        // or the cast throws.
        SubformSummaryEvent subformSummaryEvent = new SubformSummaryEvent(i, ((FormField2) this.host.value).getField(), recordsListViewBuilder.reportModel, this.formFields, this.fieldValues);
        recordsListViewBuilder.callbacks.postEvent(EventType.OPEN_SUBFORM_SUMMARY, subformSummaryEvent);
    }
}
