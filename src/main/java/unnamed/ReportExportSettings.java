/*
 * View model holding the state of a report export screen: an ExportSettings object with defaults,
 * the field lists that columns are chosen from, a per-field selection map, and a ResultChannel for
 * each setting the UI observes. The report must be assigned before getReport, createExportRequest
 * or any caller of them runs, because getReport fails while it is null. createExportRequest
 * combines the report's filter criteria, the column order and exportSettings into an HTTP request.
 * isSummaryAllowed and updateColumnsSummary derive UI answers from the current format, selection
 * mode and column selection.
 */
package unnamed;

import android.content.Context;

import com.zoho.creator.ui.report.base.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ReportExportSettings extends ClosableViewModel {

    /**
     * A single settings object that is changed in place and read when the export request is built.
     */
    public final ExportSettings exportSettings;

    /**
     * Candidate fields for selection mode 3; getFieldsByType returns this list for any code other
     * than 1 or 2.
     */
    public final ArrayList allFields;
    /**
     * Candidate fields for mode 1 (listType 1); detailFields below serves mode 2 (listType 2).
     */
    public final ArrayList quickFields;
    public final ArrayList detailFields;

    /**
     * Maps each field to whether it is selected. updateColumnsSummary counts only the true
     * entries, and the map keeps insertion order.
     */
    public final LinkedHashMap columnSelection;
    /**
     * Passed as the column list to buildExportRequest. It is null until assigned, because the
     * constructor does not set it.
     */
    public ArrayList columnOrder;

    public final LinkedHashMap savedQuickSelections;
    public final LinkedHashMap savedDetailSelections;
    public final LinkedHashMap savedAllSelections;

    public final ResultChannel formatLiveData;
    /**
     * Receives the label text produced by updateColumnsSummary.
     */
    public final ResultChannel columnsSummary;
    public final ResultChannel pageSizeLiveData;
    public final ResultChannel marginLiveData;
    public final ResultChannel scaleLiveData;
    public final ResultChannel headerLiveData;
    public final ResultChannel footerLiveData;
    public final ResultChannel paperSizeLiveData;
    public final ResultChannel orientationLiveData;
    public final ResultChannel fileNameLiveData;
    public final ResultChannel titleLiveData;
    public final ResultChannel watermarkLiveData;
    public final ResultChannel gridLiveData;
    public final ResultChannel paginationLiveData;
    public final ResultChannel exportNameLiveData;

    public String lastExportPath;
    public String lastExportName;

    public ExportListener exportListener;
    public boolean exportInProgress;
    public boolean previewReady;

    public String reportName;
    /**
     * Null until assigned; it is read through getReport, which fails while it is unset.
     */
    public FieldFormatter report;

    public VersionInfo pageSettings;
    public IpcClient pdfOptions;
    public MultiRoleHolder imageOptions;
    public MixedStateHolder watermarkOptions;
    public boolean includeHeaders;
    public boolean includeSummary;
    public Map pageRanges;
    public Map columnWidths;
    public Map rowHeights;
    public boolean sortAscending;
    public AppDetails fontSettings;

    /**
     * The pattern text is a character class matching any one of pipe, backslash, question mark,
     * asterisk, angle brackets, double quote, colon or slash.
     */
    public static final Logger5 FILENAME_INVALID_CHARS = new Logger5("[|\\\\?*<\":>/]");

    public ReportExportSettings() {
        ExportSettings settings = new ExportSettings();
        settings.format = "pdf";
        settings.password = "";
        // Mode 3 is the branch of updateColumnsSummary that compares the selection against
        // allFields.
        settings.selectionMode = 3;
        settings.title = "";
        settings.paperSize = 1;
        List fonts = ExportSettings.fontNames;
        // Takes the fifth entry of the shared font list, so that list must hold at least five
        // names.
        settings.fontFamily = (String) fonts.get(4);
        settings.orientation = "portrait";
        settings.scaleMode = 1;
        settings.scalePercent = 100;
        // The same 0.1 value is applied to all four margins.
        double defaultMargin = 0.1;
        settings.marginTop = defaultMargin;
        settings.marginBottom = defaultMargin;
        settings.marginLeft = defaultMargin;
        settings.marginRight = defaultMargin;
        settings.headers = new LinkedHashMap<>();
        settings.footers = new LinkedHashMap<>();
        this.exportSettings = settings;
        this.allFields = new ArrayList<>();
        this.quickFields = new ArrayList<>();
        this.detailFields = new ArrayList<>();
        this.columnSelection = new LinkedHashMap<>();
        this.savedQuickSelections = new LinkedHashMap<>();
        this.savedDetailSelections = new LinkedHashMap<>();
        this.savedAllSelections = new LinkedHashMap<>();
        this.formatLiveData = new ResultChannel();
        // Seeded with an empty string instead of being left without a value.
        this.columnsSummary = new ResultChannel("");
        this.pageSizeLiveData = new ResultChannel();
        this.marginLiveData = new ResultChannel();
        this.scaleLiveData = new ResultChannel();
        this.headerLiveData = new ResultChannel();
        this.footerLiveData = new ResultChannel();
        this.paperSizeLiveData = new ResultChannel();
        this.orientationLiveData = new ResultChannel();
        this.fileNameLiveData = new ResultChannel();
        this.titleLiveData = new ResultChannel();
        this.watermarkLiveData = new ResultChannel();
        this.gridLiveData = new ResultChannel();
        this.paginationLiveData = new ResultChannel();
        // Seeded with the initial format, pdf; this class never updates it when
        // exportSettings.format changes.
        this.exportNameLiveData = new ResultChannel(settings.format);
        // Start as empty strings rather than null.
        this.lastExportPath = "";
        this.lastExportName = "";
    }

    public final ExportSettings getExportSettings() {
        return exportSettings;
    }

    /**
     * Code 1 gives quickFields, code 2 gives detailFields, and any other code, such as 3 or 0,
     * gives allFields. The returned list is the live list, not a copy.
     */
    public final ArrayList getFieldsByType(int listType) {
        if (listType == 1) {
            return quickFields;
        }
        return listType == 2 ? detailFields : allFields;
    }

    public final ResultChannel getOrientationLiveData() {
        return orientationLiveData;
    }

    public final ResultChannel getFormatLiveData() {
        return formatLiveData;
    }

    public final ResultChannel getPaperSizeLiveData() {
        return paperSizeLiveData;
    }

    public final ResultChannel getPaginationLiveData() {
        return paginationLiveData;
    }

    /**
     * If report is null, throwUninitializedProperty is called; should it return, the throw null
     * raises a NullPointerException. Either way the method never returns null.
     */
    public final FieldFormatter getReport() {
        FieldFormatter fieldFormatter = report;
        if (fieldFormatter != null) {
            return fieldFormatter;
        }
        MediaUtils2.throwUninitializedProperty("report");
        throw null;
    }

    /**
     * Collects the report's filter parameters into criteria and sorts them with an
     * IndexedComparator. It then builds the request from the report's app and id, columnOrder, the
     * sorted criteria and the shared settings, passing isPrint through unchanged.
     */
    public final HttpRequest createExportRequest(boolean isPrint) {
        ArrayList criteria = new ArrayList();
        ApiCalls.addFilterParams(getReport(), false, criteria);
        CollectionHelpers.sortWith(criteria, new IndexedComparator(25));
        return ApiCalls.buildExportRequest(getReport().app, "", getReport().reportId, columnOrder, criteria, exportSettings, isPrint, 512);
    }

    /**
     * Returns false whenever the API version is below 2.5.0. Otherwise the answer depends on the
     * field's type, its non-coordinate children, its emptyText and the current export format.
     */
    public final boolean isSummaryAllowed(FormField3 field) {
        // Throws NullPointerException for a null field.
        field.getClass();
        String format = exportSettings.format;
        FieldType3 type = field.type;
        // Keeps every child whose listener kind is neither LATITUDE nor LONGITUDE; a field with no
        // children leaves the list empty.
        ArrayList addressFields = new ArrayList();
        Iterable children = field.children;
        if (children != null) {
            Iterator it = children.iterator();
            while (it.hasNext()) {
                FormField3 child = (FormField3) it.next();
                SubFieldKind a11y = child.listener;
                if (a11y != SubFieldKind.LATITUDE && a11y != SubFieldKind.LONGITUDE) {
                    addressFields.add(child);
                }
            }
        }
        List fonts = ExportSettings.fontNames;
        AppVersion v250 = AppVersion.V2_5_0;
        v250.getClass();
        if (CreatorApiClient.apiVersion.compareTo(v250) >= 0) {
            // A field for which isNameOrAddressType is false continues; a field for which it is
            // true continues only if more than one non-coordinate child remains.
            if (!field.isNameOrAddressType() || addressFields.size() > 1) {
                FieldType3 addressType = FieldType3.ADDRESS;
                boolean summaryEligible = true;
                // An ADDRESS field stays eligible only when emptyText is SHOW_AS_TEXT, so
                // emptyText must be non-null for ADDRESS fields.
                if (type == addressType && !field.emptyText.equals("SHOW_AS_TEXT")) {
                    summaryEligible = false;
                }
                if (summaryEligible) {
                    // For any format other than pdf, NAME and ADDRESS fields are allowed. For
                    // example, an ADDRESS field shown as text with three non-coordinate children
                    // gives true under xlsx and false under pdf.
                    if (!MediaUtils2.areEqual(format, "pdf")) {
                        FieldType3.Companion.getClass();
                        type.getClass();
                        if (FieldType3.NAME == type || addressType == type) {
                            return true;
                        }
                    }
                    // Separately from the check above, a SUB_FORM field is allowed only when the
                    // format is xlsx.
                    if (MediaUtils2.areEqual(format, "xlsx") && type == FieldType3.SUB_FORM) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public final boolean isExportInProgress() {
        return exportInProgress;
    }

    public final boolean isPreviewReady() {
        return previewReady;
    }

    public final void setExportListener(ExportListener listener) {
        this.exportListener = listener;
    }

    /**
     * Posts a label to columnsSummary for the active selection mode. It shows that mode's
     * whole-group label when the counted selection matches the group size, and otherwise a custom
     * label carrying the count.
     */
    public final void updateColumnsSummary(Context context) {
        // Keeps only entries marked true, so a field mapped to false is left out.
        LinkedHashMap selected = new LinkedHashMap();
        for (Map.Entry entry : (Set<Map.Entry>) columnSelection.entrySet()) {
            if (((Boolean) entry.getValue()).booleanValue()) {
                selected.put(entry.getKey(), entry.getValue());
            }
        }
        int mode = exportSettings.selectionMode;
        ResultChannel summary = columnsSummary;
        if (mode != 1) {
            if (mode != 2) {
                // A mode other than 1, 2 or 3 returns without changing the summary.
                if (mode != 3) return;
                // Only counts are compared. With 10 fields in allFields and 10 true entries the
                // all-fields label is shown; with 7 true entries the custom label shows 7.
                if (selected.size() == allFields.size()) {
                    summary.setValue(context.getString(R.string.report_export_settings_label_columnsselection_allfields));
                } else {
                    summary.setValue(context.getString(R.string.report_export_settings_label_columnsselection_custom_selected, selected.size()));
                }
                return;
            }
            LinkedHashMap custom = new LinkedHashMap();
            for (Map.Entry entry : (Set<Map.Entry>) selected.entrySet()) {
                // In mode 2, only selected fields whose wrap flag is set count toward the detail
                // total.
                if (((FormField3) entry.getKey()).wrap) {
                    custom.put(entry.getKey(), entry.getValue());
                }
            }
            if (custom.size() == detailFields.size()) {
                summary.setValue(context.getString(R.string.report_export_settings_label_columnsselection_detailfields));
            } else {
                summary.setValue(context.getString(R.string.report_export_settings_label_columnsselection_custom_selected, custom.size()));
            }
        } else {
            LinkedHashMap quick = new LinkedHashMap();
            for (Map.Entry entry : (Set<Map.Entry>) selected.entrySet()) {
                // In mode 1, the scrollable flag decides which selected fields count as quick
                // fields.
                if (((FormField3) entry.getKey()).scrollable) {
                    quick.put(entry.getKey(), entry.getValue());
                }
            }
            if (quick.size() == quickFields.size()) {
                summary.setValue(context.getString(R.string.report_export_settings_label_columnsselection_quickfields));
            } else {
                summary.setValue(context.getString(R.string.report_export_settings_label_columnsselection_custom_selected, quick.size()));
            }
        }
    }
}
