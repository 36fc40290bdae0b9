/*
 * Handles item clicks for several unrelated option lists through one listener type. The
 * constructor stores three objects and an int selector, and onItemClick uses the selector to
 * choose a branch and cast the three objects to the types that branch expects, so the selector and
 * the objects must be passed as a matching set. The branches cover picking a lookup search
 * operator, switching the calendar mode, edit or delete options, choosing a filter operator, a
 * generic option list, and the live photo or video choice. Most branches close their dialog or
 * popup after acting.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.zoho.creator.ui.base.ValueAndIconPair;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.media.model.video.VideoRequest;
import com.zoho.creator.ui.form.AdvancedLookUpSearchConditionSelectActivity;
import com.zoho.creator.ui.form.FormFieldView;
import com.zoho.creator.ui.form.MultiSearchSelectAdapter;
import com.zoho.creator.ui.form.base.FormUtils;
import com.zoho.creator.ui.form.base.R;
import com.zoho.creator.ui.report.base.OperatorOptionsAdapter;
import com.zoho.creator.ui.report.base.OptionsPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;

public final class ItemClickHandler implements AdapterView.OnItemClickListener {

    public final Object f$0;
    public final Object f$1;
    public final Object f$2;
    /**
     * 0 lookup operator list, 1 calendar mode popup, 2 edit/delete sheet, 3 operator adapter, 4
     * option list, any other value the photo/video dialog.
     */
    public final int $r8$classId;

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        String p1;
        // Position 1 is the delete row in branch 2.
        int i2 = 1;
        int i3 = 0;
        int i4 = this.$r8$classId;
        Object obj2 = this.f$2;
        Object p0 = this.f$1;
        Object p2 = this.f$0;
        switch (i4) {
            case 0:
                MultiSearchSelectAdapter multiSearchSelectAdapter = (MultiSearchSelectAdapter) p2;
                AdvancedLookUpSearchConditionSelectActivity advancedLookUpSearchConditionSelectActivity = (AdvancedLookUpSearchConditionSelectActivity) p0;
                BaseDialog alertDialog = (CustomAlertDialog) obj2;
                // Every checked state is reset to false before the click is applied, which keeps
                // the list to a single choice; keys 0 to size-1 are written.
                HashMap hashMap = multiSearchSelectAdapter.checkedStates;
                int size = hashMap.size();
                for (int size2 = 0; size2 < size; size2++) {
                    hashMap.put(Integer.valueOf(size2), false);
                }
                // When i is below the map size its state was just reset, so flipping it always
                // checks the clicked row.
                hashMap.put(Integer.valueOf(i), Boolean.valueOf(!((Boolean) StringUtils2.getValue(i, hashMap)).booleanValue()));
                multiSearchSelectAdapter.notifyDataSetChanged();
                int size3 = hashMap.size();
                // Finds the first checked row and takes its item text as the chosen label.
                // Example: three rows, a click on row 1 leaves {0:false, 1:true, 2:false}, the
                // scan stops at 1, and p1 becomes items[1].
                while (true) {
                    if (i3 < size3) {
                        if (((Boolean) StringUtils2.getValue(i3, hashMap)).booleanValue()) {
                            multiSearchSelectAdapter.notifyDataSetChanged();
                            ArrayList<String> items = multiSearchSelectAdapter.items;
                            p1 = items.get(i3);
                            break;
                        } else {
                            i3++;
                        }
                    } else {
                        multiSearchSelectAdapter.notifyDataSetChanged();
                        p1 = null;
                        break;
                    }
                }
                // With no checked row the operator stays the same and the dialog stays open.
                if (p1 != null) {
                    FilterOperator newOperator = advancedLookUpSearchConditionSelectActivity.operator;
                    // The label-to-operator map is built from localized strings and reused
                    // afterwards; it is rebuilt when the chosen label is missing from it.
                    if (FormUtils.cache == null || !FormUtils.cache.containsKey(p1)) {
                        FormUtils.cache = new HashMap();
                        HashMap hashMap2 = FormUtils.cache;
                        // Keys are resource strings read from the activity, so they follow the
                        // current locale.
                        String string = advancedLookUpSearchConditionSelectActivity.getString(R.string.recordlisting_customsearch_label_is);
                        hashMap2.put(string, FilterOperator.EQUAL);
                        HashMap hashMap3 = FormUtils.cache;
                        String string2 = advancedLookUpSearchConditionSelectActivity.getString(R.string.recordlisting_customsearch_label_isnot);
                        hashMap3.put(string2, FilterOperator.NOT_EQUAL);
                        HashMap hashMap4 = FormUtils.cache;
                        String string3 = advancedLookUpSearchConditionSelectActivity.getString(R.string.recordlisting_customsearch_label_isempty);
                        hashMap4.put(string3, FilterOperator.EMPTY);
                        HashMap hashMap5 = FormUtils.cache;
                        String string4 = advancedLookUpSearchConditionSelectActivity.getString(R.string.recordlisting_customsearch_label_isnotempty);
                        hashMap5.put(string4, FilterOperator.NOT_EMPTY);
                        HashMap hashMap6 = FormUtils.cache;
                        String string5 = advancedLookUpSearchConditionSelectActivity.getString(R.string.recordlisting_customsearch_label_lessthan);
                        hashMap6.put(string5, FilterOperator.LESS_THAN);
                        HashMap hashMap7 = FormUtils.cache;
                        String string6 = advancedLookUpSearchConditionSelectActivity.getString(R.string.recordlisting_customsearch_label_greaterthan);
                        hashMap7.put(string6, FilterOperator.GREATER_THAN);
                        HashMap hashMap8 = FormUtils.cache;
                        String string7 = advancedLookUpSearchConditionSelectActivity.getString(R.string.recordlisting_customsearch_label_lessthanorequal);
                        hashMap8.put(string7, FilterOperator.LESS_EQUAL);
                        HashMap hashMap9 = FormUtils.cache;
                        String string8 = advancedLookUpSearchConditionSelectActivity.getString(R.string.recordlisting_customsearch_label_greaterthanorequal);
                        hashMap9.put(string8, FilterOperator.GREATER_EQUAL);
                        HashMap hashMap10 = FormUtils.cache;
                        String string9 = advancedLookUpSearchConditionSelectActivity.getString(R.string.recordlisting_customsearch_label_contains);
                        hashMap10.put(string9, FilterOperator.CONTAINS);
                        HashMap hashMap11 = FormUtils.cache;
                        String string10 = advancedLookUpSearchConditionSelectActivity.getString(R.string.recordlisting_customsearch_label_notcontains);
                        hashMap11.put(string10, FilterOperator.NOT_CONTAINS);
                        HashMap hashMap12 = FormUtils.cache;
                        String string11 = advancedLookUpSearchConditionSelectActivity.getString(R.string.recordlisting_customsearch_label_startswith);
                        hashMap12.put(string11, FilterOperator.STARTS_WITH);
                        HashMap hashMap13 = FormUtils.cache;
                        String string12 = advancedLookUpSearchConditionSelectActivity.getString(R.string.recordlisting_customsearch_label_endswith);
                        hashMap13.put(string12, FilterOperator.ENDS_WITH);
                    }
                    HashMap hashMap14 = FormUtils.cache;
                    // A label still absent after the rebuild becomes UNKNOWN rather than null.
                    if (hashMap14.get(p1) != null) {
                        HashMap hashMap15 = FormUtils.cache;
                        Object obj = hashMap15.get(p1);
                        newOperator = (FilterOperator) obj;
                    } else {
                        newOperator = FilterOperator.UNKNOWN;
                    }
                    // The operator view is redrawn only on a real change, but the done button is
                    // refreshed and the dialog closed either way.
                    if (newOperator != advancedLookUpSearchConditionSelectActivity.operator) {
                        advancedLookUpSearchConditionSelectActivity.operator = newOperator;
                        advancedLookUpSearchConditionSelectActivity.updateOperatorView(newOperator);
                    }
                    advancedLookUpSearchConditionSelectActivity.updateDoneButton();
                    alertDialog.dismiss();
                    break;
                }
                break;
            case 1:
                // Branch 1: a different mode is applied and bound to the fragment's calendar view
                // builder only when the handler is CalendarReportCallbacks; the popup closes in
                // every case.
                CalendarSelectionState calendarSelectionState = (CalendarSelectionState) p2;
                ActionHandler4 eventHandler = (ActionHandler4) p0;
                PopupWindow popup = (PopupWindow) obj2;
                // The mode comparison uses reference identity, not equals.
                if (calendarSelectionState.items.get(i) != calendarSelectionState.currentMode && (eventHandler instanceof CalendarReportCallbacks)) {
                    calendarSelectionState.setCurrentMode((CalendarEvent2) calendarSelectionState.items.get(i));
                    CalendarReportCallbacks calendarReportCallbacks = (CalendarReportCallbacks) eventHandler;
                    CalendarEvent2 calendarEvent2 = calendarSelectionState.currentMode;
                    CalendarReportViewBuilder calendarReportViewBuilder = calendarReportCallbacks.fragment.calendarReportViewBuilder;
                    calendarReportViewBuilder.bindModel(calendarEvent2);
                }
                popup.dismiss();
                break;
            // Branch 2 closes the sheet before running an action: position 0 runs edit, position 1
            // runs delete, and any other position only closes it.
            case 2:
                OptionsPopupWindow bottomSheet = (OptionsPopupWindow) p2;
                DispatchTask editClick = (DispatchTask) p0;
                DispatchAction deleteClick = (DispatchAction) obj2;
                bottomSheet.dismiss();
                if (i != 0) {
                    if (i == i2) {
                        deleteClick.invoke();
                        break;
                    }
                } else {
                    editClick.invoke();
                    break;
                }
                break;
            // Branch 3 records the position in the adapter; a null selected name leaves the dialog
            // open.
            case 3:
                OperatorOptionsAdapter operatorOptionsAdapter = (OperatorOptionsAdapter) p2;
                SearchConditionFragment fragment = (SearchConditionFragment) p0;
                BaseDialog filterAlert = (CustomAlertDialog) obj2;
                operatorOptionsAdapter.setSelectedPosition(i);
                String a2 = operatorOptionsAdapter.getSelectedName();
                if (a2 != null) {
                    fragment.setOperatorFromName(a2);
                    filterAlert.dismiss();
                    break;
                }
                break;
            // Branch 4 passes the value at the clicked position to the listener, so values must be
            // in the same order as the shown rows.
            case 4:
                ZCBaseUtilKt.OnOptionClickedListener listener = (ZCBaseUtilKt.OnOptionClickedListener) p2;
                ArrayList values = (ArrayList) p0;
                BaseDialog dialog = (CustomAlertDialog) obj2;
                listener.onOptionClicked((ValueAndIconPair) values.get(i));
                dialog.dismiss();
                break;
            default:
                FormFieldView formFieldView = (FormFieldView) p2;
                EditableMessageState field = (EditableMessageState) p0;
                BaseDialog livePhotoDialog = (CustomAlertDialog) obj2;
                // The breaks inside this switch leave only the inner switch, so the dialog below
                // is dismissed on every path.
                switch (i) {
                    case 0:
                        HostActivity activity = formFieldView.getMActivity();
                        // Position 0 asks for the permission and hands off to an ActionHandler3
                        // with tag 4.
                        PermissionRequester.requestPermission(activity, formFieldView.getFragment(), new ActionHandler3(formFieldView, formFieldView, 4));
                        break;
                    default:
                        // Any other position starts video capture only when the label is empty,
                        // the field setting is missing or inactive, and some app can handle the
                        // capture intent; otherwise nothing is launched.
                        if (field.getLabel().length() == 0) {
                            FormViewModel formViewModel = formFieldView.formHost.formVM;
                            FieldSetting fieldSetting = formViewModel.fieldSetting;
                            // A missing field setting counts as inactive.
                            if ((fieldSetting != null ? (fieldSetting.isActive ? 1 : 0) : 0) == 0) {
                                Intent intent = new Intent("android.media.action.VIDEO_CAPTURE");
                                HostActivity activity2 = formFieldView.getMActivity();
                                // resolveActivity returns null when no installed app can handle
                                // the intent.
                                if (intent.resolveActivity(activity2.getPackageManager()) != null) {
                                    VideoCaptureLauncher videoCaptureLauncher = formFieldView.getFragment().videoCaptureLauncher;
                                    EditableMessageState editableMessageState = (EditableMessageState) formFieldView.getRecValue();
                                    FormField formField = editableMessageState.formField;
                                    VideoRequest videoRequest = new VideoRequest();
                                    // The form field's spacing value is used as the recording
                                    // limit.
                                    videoRequest.maxDuration = formField.spacing;
                                    videoCaptureLauncher.launch(videoRequest, new VideoCaptureCallback(formFieldView));
                                    break;
                                }
                            }
                        }
                        break;
                }
                livePhotoDialog.dismiss();
                break;
        }
    }

    /**
     * p0, p1 and p2 must have the types the branch chosen by i casts them to.
     */
    public ItemClickHandler(Object p0, Object p1, Object p2, int i) {
        this.$r8$classId = i;
        this.f$0 = p0;
        this.f$1 = p1;
        this.f$2 = p2;
    }
}
