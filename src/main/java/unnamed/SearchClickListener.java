/*
 * Handles clicks for a search-condition fragment, with actionId choosing one of three behaviours.
 * Value 0 reads a row label and opens a date/time or multi-value dialog. Value 1 opens option
 * selection when editable, or builds an operator-picker dialog otherwise. Any other value handles
 * the secondary input and picks a dialog by the column's field type and the condition's operator
 * group. Field types come from resolveType, and operator groups from UiUtils key-group tests.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomEditText;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.alertdialog.ZCSecureAlertDialogBuilder;
import com.zoho.creator.ui.report.base.MultiSearchAdapter;
import com.zoho.creator.ui.report.base.R;
import com.zoho.creator.ui.report.base.ReportUtils;

import java.util.ArrayList;
import java.util.List;

public final class SearchClickListener implements View.OnClickListener {
    public final int actionId;
    public final SearchConditionFragment fragment;

    public SearchClickListener(SearchConditionFragment searchConditionFragment, int i) {
        this.actionId = i;
        this.fragment = searchConditionFragment;
    }

    @Override
    public final void onClick(View v) {
        String str = null;
        SearchConditionFragment searchConditionFragment = this.fragment;
        switch (this.actionId) {
            case 0:
                // The clicked view's tag must be an ExpandableViewHolder; its label text seeds
                // whichever dialog opens.
                Object tag = v.getTag();
                tag.getClass();
                String obj = ((ExpandableViewHolder) tag).labelView.getText().toString();
                FieldType3 type = searchConditionFragment.getColumn().resolveType();
                FieldTypeUtil companion = FieldType3.Companion;
                type.getClass();
                companion.getClass();
                // Date-picker types open the date/time dialog unless the operator is in the second
                // key group; in that case they fall through to the checks below.
                if (FieldTypeUtil.usesDatePicker(type)) {
                    List reservedTypes = TagInfo.RESERVED_TYPES;
                    if (!UiUtils.isSecondKeyGroup(searchConditionFragment.getCondition().operator)) {
                        searchConditionFragment.showDateTimeDialog(obj, false, searchConditionFragment.getColumn());
                        return;
                    }
                }
                // Time fields always use the date/time dialog. Other types open the multi-value
                // dialog only when the fragment is not editable, and otherwise do nothing.
                if (type == FieldType3.TIME) {
                    searchConditionFragment.showDateTimeDialog(obj, false, searchConditionFragment.getColumn());
                } else if (!searchConditionFragment.editable) {
                    searchConditionFragment.showMultiValueDialog(obj, false);
                }
                return;
            case 1:
                // When editable and a child of rootLayout has focus, the keyboard is hidden first
                // and TaskRunnable8 is posted to the view's queue. Without focus, options open at
                // once.
                if (searchConditionFragment.editable) {
                    ViewGroup viewGroup = searchConditionFragment.rootLayout;
                    if (viewGroup == null) {
                        // Each unset-field check ends the click with an exception instead of
                        // continuing.
                        MediaUtils2.throwUninitializedProperty("rootLayout");
                        throw null;
                    }
                    if (viewGroup.getFocusedChild() != null) {
                        searchConditionFragment.hideKeyboardFromFocus();
                        View view = searchConditionFragment.rootLayout;
                        if (view == null) {
                            MediaUtils2.throwUninitializedProperty("rootLayout");
                            throw null;
                        }
                        view.post(new TaskRunnable8(searchConditionFragment, 7));
                    } else {
                        searchConditionFragment.openOptionsSelect();
                    }
                } else {
                    // When not editable, builds an operator-picker dialog. It lists the column's
                    // filter option labels and passes the current operator's label to the adapter.
                    FormField3 column = searchConditionFragment.getColumn();
                    ZCBaseActivity zCBaseActivity = searchConditionFragment.activity;
                    if (zCBaseActivity == null) {
                        MediaUtils2.throwUninitializedProperty("mActivity");
                        throw null;
                    }
                    ArrayList filterOptionLabels = ReportUtils.getFilterOptionLabels(column, zCBaseActivity);
                    FieldType3 type2 = searchConditionFragment.getColumn().resolveType();
                    ZCBaseActivity zCBaseActivity2 = searchConditionFragment.activity;
                    if (zCBaseActivity2 == null) {
                        MediaUtils2.throwUninitializedProperty("mActivity");
                        throw null;
                    }
                    String operatorLabel = ReportUtils.getOperatorLabel(zCBaseActivity2, searchConditionFragment.getCondition().operator, type2);
                    Context context = searchConditionFragment.activity;
                    if (context == null) {
                        MediaUtils2.throwUninitializedProperty("mActivity");
                        throw null;
                    }
                    Object systemService = context.getSystemService("layout_inflater");
                    systemService.getClass();
                    View rootView = ((LayoutInflater) systemService).inflate(R.layout.multisearch_listview_withheader, (ViewGroup) null);
                    View findViewById = rootView.findViewById(R.id.alert_listview);
                    findViewById.getClass();
                    ListView listView = (ListView) findViewById;
                    ZCBaseActivity zCBaseActivity3 = searchConditionFragment.activity;
                    if (zCBaseActivity3 == null) {
                        MediaUtils2.throwUninitializedProperty("mActivity");
                        throw null;
                    }
                    // Bottom padding of 10 dp, with clipToPadding off so rows can scroll into the
                    // padding.
                    listView.setPadding(0, 0, 0, ZCBaseUtil.dpToPxInt(zCBaseActivity3, 10));
                    listView.setClipToPadding(false);
                    View findViewById2 = rootView.findViewById(R.id.title_textview);
                    findViewById2.getClass();
                    ((ZCCustomTextView) findViewById2).setText(searchConditionFragment.getString(R.string.multisearch_label_operator));
                    ZCBaseActivity zCBaseActivity4 = searchConditionFragment.activity;
                    if (zCBaseActivity4 == null) {
                        MediaUtils2.throwUninitializedProperty("mActivity");
                        throw null;
                    }
                    MultiSearchAdapter multiSearchAdapter = new MultiSearchAdapter(zCBaseActivity4, operatorLabel, filterOptionLabels);
                    ZCBaseActivity zCBaseActivity5 = searchConditionFragment.activity;
                    if (zCBaseActivity5 == null) {
                        MediaUtils2.throwUninitializedProperty("mActivity");
                        throw null;
                    }
                    ZCSecureAlertDialogBuilder zCSecureAlertDialogBuilder = new ZCSecureAlertDialogBuilder(zCBaseActivity5, 0);
                    zCSecureAlertDialogBuilder.setView(rootView);
                    AlertDialogBuilder builder = zCSecureAlertDialogBuilder;
                    AlertDialogHolder d = builder.create();
                    // The dialog is shown and its fonts applied before the adapter and
                    // ItemClickHandler are attached. The handler receives the adapter, the
                    // fragment and the dialog.
                    d.show();
                    ZCBaseActivity zCBaseActivity6 = searchConditionFragment.activity;
                    if (zCBaseActivity6 == null) {
                        MediaUtils2.throwUninitializedProperty("mActivity");
                        throw null;
                    }
                    ZCBaseUtil.applyDialogFonts(d, zCBaseActivity6);
                    listView.setAdapter(multiSearchAdapter);
                    listView.setOnItemClickListener(new ItemClickHandler(multiSearchAdapter, searchConditionFragment, d, 3));
                }
                return;
            default:
                // Date-picker types with operators outside the second key group reach the
                // date/time dialog, and so do time fields. Numeric and auto-number fields open the
                // multi-value dialog on the secondary input's text. All other types do nothing.
                FieldType3 type3 = searchConditionFragment.getColumn().resolveType();
                FieldTypeUtil companion2 = FieldType3.Companion;
                type3.getClass();
                companion2.getClass();
                // Leaving this block normally falls through to the date/time dialog below.
                dateDialog:
                {
                    if (FieldTypeUtil.usesDatePicker(type3)) {
                        List reservedTypes2 = TagInfo.RESERVED_TYPES;
                        if (!UiUtils.isSecondKeyGroup(searchConditionFragment.getCondition().operator)) {
                            break dateDialog;
                        }
                    }
                    if (type3 != FieldType3.TIME) {
                        if (!FieldTypeUtil.isNumeric(type3) && type3 != FieldType3.AUTO_NUMBER) {
                            return;
                        }
                        ZCCustomEditText zCCustomEditText2 = searchConditionFragment.secondaryInput;
                        if (zCCustomEditText2 == null) {
                            MediaUtils2.throwUninitializedProperty("secondarySearchString");
                            throw null;
                        }
                        searchConditionFragment.showMultiValueDialog(zCCustomEditText2.getText().toString(), true);
                        return;
                    }
                }
                // The dialog gets the secondary input's text only when the operator is outside the
                // first key group; otherwise it gets null.
                List reservedTypes3 = TagInfo.RESERVED_TYPES;
                if (!UiUtils.isFirstKeyGroup(searchConditionFragment.getCondition().operator)) {
                    ZCCustomEditText zCCustomEditText = searchConditionFragment.secondaryInput;
                    if (zCCustomEditText == null) {
                        MediaUtils2.throwUninitializedProperty("secondarySearchString");
                        throw null;
                    }
                    str = zCCustomEditText.getText().toString();
                }
                searchConditionFragment.showDateTimeDialog(str, true, searchConditionFragment.getColumn());
                return;
        }
    }
}
