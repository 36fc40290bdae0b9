/*
 * One RadioGroup listener shared by four screens; the variant decides how the target is cast and
 * handled. Variant 0 sets an export capacity and then refilters a field list. Variant 1 stores the
 * chosen button's tag as the report name. Variant 2 hides three header value layouts and shows the
 * one for the chosen choice, recording a Pair3 value. Any other variant stores a sheet option for
 * the selected column. In every case the checked id i decides the result.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zoho.creator.ui.report.base.R;

import java.util.Calendar;
import java.util.Map;

public final class HeaderChoiceListener implements RadioGroup.OnCheckedChangeListener {
    // Chooses which radio group this listener handles
    public final int variant;
    /**
     * Cast by each case to the type that case expects; a target of another type throws
     * ClassCastException.
     */
    public final Object target;

    public HeaderChoiceListener(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        int variant = this.variant;
        Object target = this.target;
        switch (variant) {
            case 0:
                FilterableHost filterableHost = (FilterableHost) target;
                IpcClient exportSettings = filterableHost.exportSettings;
                // Throws NullPointerException when radioGroup is null, before any state changes.
                radioGroup.getClass();
                // All fields maps to 3, quick to 1 and detail to 2. Any other id leaves the
                // capacity as it was but still runs the refresh below.
                if (i == R.id.selection_allfields) {
                    exportSettings.capacity = 3;
                } else if (i == R.id.selection_quick) {
                    exportSettings.capacity = 1;
                } else if (i == R.id.selection_detail) {
                    exportSettings.capacity = 2;
                }
                filterableHost.updateSelectionState();
                // An empty search text resets the list with null; otherwise the current text is
                // filtered again under the new capacity.
                if (filterableHost.searchText.length() == 0) {
                    filterableHost.setFieldList(null);
                    return;
                } else {
                    filterableHost.filterImpl.filter(filterableHost.searchText);
                    return;
                }
            case 1:
                FileTypeSelectFragment fileTypeSelectFragment = (FileTypeSelectFragment) target;
                radioGroup.getClass();
                ReportExportSettings reportExportSettings = fileTypeSelectFragment.viewModel;
                // An unset viewModel ends in throwUninitializedProperty followed by throw null, so
                // nothing is stored.
                if (reportExportSettings == null) {
                    MediaUtils2.throwUninitializedProperty("viewModel");
                    throw null;
                }
                View fileTypeGroup = fileTypeSelectFragment.fileTypeRadioGroup;
                if (fileTypeGroup != null) {
                    // Looks up the checked button inside the group by its id and stores its tag as
                    // text. This needs that button to exist and to have a non-null tag.
                    reportExportSettings.reportName = ((RadioButton) fileTypeGroup.findViewById(i)).getTag().toString();
                    return;
                } else {
                    MediaUtils2.throwUninitializedProperty("fileTypeRadioGroup");
                    throw null;
                }
            case 2:
                HeaderSettingsFragment headerSettingsFragment = (HeaderSettingsFragment) target;
                radioGroup.getClass();
                View hiddenTitleLayout = headerSettingsFragment.titleEditTextLayout;
                if (hiddenTitleLayout == null) {
                    MediaUtils2.throwUninitializedProperty("titleEditTextLayout");
                    throw null;
                }
                // 8 is View.GONE. All three layouts are hidden first so that at most one is shown
                // afterwards.
                hiddenTitleLayout.setVisibility(8);
                View hiddenDateLayout = headerSettingsFragment.dateValueLayout;
                if (hiddenDateLayout == null) {
                    MediaUtils2.throwUninitializedProperty("dateValueLayout");
                    throw null;
                }
                hiddenDateLayout.setVisibility(8);
                View hiddenPageLayout = headerSettingsFragment.pageValueLayout;
                if (hiddenPageLayout == null) {
                    MediaUtils2.throwUninitializedProperty("pageValueLayout");
                    throw null;
                }
                hiddenPageLayout.setVisibility(8);
                // For the date choice, the current time is formatted with DateFormats.dateFormat,
                // shown, and recorded as ("date", text).
                if (i == R.id.choice_date) {
                    String dateText = DateFormats.dateFormat.format(Calendar.getInstance().getTime());
                    View dateLayout = headerSettingsFragment.dateValueLayout;
                    if (dateLayout == null) {
                        MediaUtils2.throwUninitializedProperty("dateValueLayout");
                        throw null;
                    }
                    // 0 is View.VISIBLE.
                    dateLayout.setVisibility(0);
                    TextView textView = headerSettingsFragment.dateValueTextView;
                    if (textView == null) {
                        MediaUtils2.throwUninitializedProperty("dateValueTextView");
                        throw null;
                    }
                    textView.setText(dateText);
                    headerSettingsFragment.setHeaderFooterValue(new Pair3("date", dateText));
                    return;
                }
                // An id that is neither date, page number nor title leaves all three layouts
                // hidden and records nothing.
                if (i != R.id.choice_pagenumber) {
                    if (i == R.id.choice_title) {
                        View titleLayout = headerSettingsFragment.titleEditTextLayout;
                        if (titleLayout == null) {
                            MediaUtils2.throwUninitializedProperty("titleEditTextLayout");
                            throw null;
                        }
                        titleLayout.setVisibility(0);
                        EditText editText = headerSettingsFragment.titleEditText;
                        if (editText == null) {
                            MediaUtils2.throwUninitializedProperty("titleEditText");
                            throw null;
                        }
                        // Records the title text as it stands at this moment; later edits to the
                        // field are not captured by this listener.
                        headerSettingsFragment.setHeaderFooterValue(new Pair3("title", editText.getText().toString()));
                        return;
                    }
                    return;
                }
                View pageLayout = headerSettingsFragment.pageValueLayout;
                if (pageLayout == null) {
                    MediaUtils2.throwUninitializedProperty("pageValueLayout");
                    throw null;
                }
                pageLayout.setVisibility(0);
                // The page choice records the fixed page label string rather than a number.
                String pageValue = headerSettingsFragment.getString(R.string.report_export_settings_label_header_pagevalue);
                headerSettingsFragment.setHeaderFooterValue(new Pair3("page", pageValue));
                return;
            default:
                // Each put replaces any earlier option for the same column. An id other than the
                // three listed leaves the map unchanged.
                SubFieldSelectAdapter subFieldSelectAdapter = (SubFieldSelectAdapter) target;
                FormField3 currentField = subFieldSelectAdapter.selectedColumn;
                Map dropdownFieldSelectionMap = subFieldSelectAdapter.sheetOptions;
                radioGroup.getClass();
                if (i == R.id.selection_separate_column_new_sheet) {
                    // A separate column on a new sheet stores "sheet", a single column on the same
                    // sheet stores "default", and a separate column on the same sheet stores
                    // "column".
                    dropdownFieldSelectionMap.put(currentField, "sheet");
                } else if (i == R.id.selection_single_column_same_sheet) {
                    dropdownFieldSelectionMap.put(currentField, "default");
                } else if (i == R.id.selection_separate_column_same_sheet) {
                    dropdownFieldSelectionMap.put(currentField, "column");
                }
                return;
        }
    }
}
