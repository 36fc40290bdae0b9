/*
 * Opens or refreshes one subform row when run. If the row's field container is already visible, it
 * rebinds the record's values and hands the views to the subform animation helper. Otherwise it
 * builds one field view for each field of the record, shows stored errors, and stores show-on-load
 * fields as the form's pending fields. It then expands the row and schedules a ScrollToViewTask.
 * layoutState.value picks the field layout throughout, and every view lookup goes through
 * subFormView.
 */
package unnamed;

import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;

import com.zoho.creator.framework.model.components.form.ZCField;
import com.zoho.creator.framework.model.components.form.ZCUserInput;
import com.zoho.creator.framework.model.components.form.recordValue.ZCRecordValueNew;
import com.zoho.creator.framework.model.components.form.recordValueModels.ZCRecordForm;
import com.zoho.creator.ui.form.FormFieldValidator;
import com.zoho.creator.ui.form.FormFragment;
import com.zoho.creator.ui.form.FormViewFactory;
import com.zoho.creator.ui.form.R;
import com.zoho.creator.ui.form.ZCFieldlLayoutAndroid;
import com.zoho.creator.ui.form.model.FormViewModel;

import java.util.ArrayList;

/** Runnable task to expand a subform entry and animate the UI. */
public final class SubFormExpandTask implements Runnable {
    public final LinearLayout subFormView;
    public final ZCField formRecords;
    public final int position;
    public final float density;
    public final CounterHolder layoutState;
    public final LinearLayout subFormContainer;
    public final Display display;
    public final CounterHolder onShown;
    public final CounterHolder onHidden;
    public final FormFragment formContext;

    public SubFormExpandTask(LinearLayout subFormView, ZCField subFormField, int entryPosition, float density, CounterHolder layoutTypeHolder, FormFragment fragment, LinearLayout container, Display display, CounterHolder onShownScroll, CounterHolder onHiddenScroll) {
        this.subFormView = subFormView;
        this.formRecords = subFormField;
        this.position = (int)entryPosition;
        this.density = density;
        this.layoutState = layoutTypeHolder;
        this.formContext = fragment;
        this.subFormContainer = container;
        this.display = display;
        this.onShown = onShownScroll;
        this.onHidden = onHiddenScroll;
    }

    @Override
    public final void run() {
        LinearLayout nvSubFieldLayoutContainer = (LinearLayout)subFormView.findViewById(R.id.subFormLayoutContainer);

        LinearLayout linearLayout = (LinearLayout) subFormView.findViewById(R.id.subFormFieldsLinearLayout);
        View view = linearLayout;
        view.getClass();
        LinearLayout layout = (LinearLayout) view;
        // A position with no entry makes run do nothing.
        ZCRecordForm record = formRecords.getSubFormEntry(position);

        if (record == null) return;

        // The row's fields are the fields its values were made for.
        ArrayList<ZCField> template = new ArrayList<>();
        for (ZCRecordValueNew rowValue : record.getValues()) {
            template.add(rowValue.getField());
        }

        // This branch handles a row that is already open.
        if (nvSubFieldLayoutContainer.getVisibility() == View.VISIBLE) {
            View fsEntryLayout = subFormView.findViewById(R.id.recordsValueLayout);
            fsEntryLayout.getClass();
            View recordLayout = subFormView.findViewById(R.id.recordLayoutContainer);
            LinearLayout recordsValueLayout = (LinearLayout)fsEntryLayout;
            // Refreshes the row's displayed values from the record before the animation helper
            // works on the same views.
            SubformUtils.bindSubformRecord(record, recordsValueLayout);

            recordLayout.getClass();
            SubformUtils.animateSubformRecord(subFormView, recordLayout, density, nvSubFieldLayoutContainer, layoutState.value, true);
        } else {
            // Opening a selected row clears its selection and resets the entry background to the
            // plain subform drawable.
            if (record.isSelected()) {
                Object sfEntry = subFormView.findViewById(R.id.subformEntryContainer);
                sfEntry.getClass();
                LinearLayout entryLayout = (LinearLayout) sfEntry;
                entryLayout.setBackgroundResource(R.drawable.subform_entry_bg);
                record.setSelected(false);
            }

            if (template != null) {
                ArrayList<ZCField> fields = template;
                int fieldCount = fields.size();

                ArrayList<ZCField> pendingFields = new ArrayList<>();
                for (int i = 0; i < fieldCount; i++) {
                    ZCField field = fields.get(i);
                    int layoutFlag = layoutState.value;

                    // Each field view is built for the current layout type held in layoutState.
                    ZCFieldlLayoutAndroid fieldView = FormViewFactory.createFormView(layoutFlag, field, formContext);
                    fieldView.setFocusable(true);
                    fieldView.setFocusableInTouchMode(true);
                    fieldView.setClickable(true);
                    fieldView.setSubFormRecord(record);

                    ZCRecordValueNew value = field.getRecordValueNew();
                    // An error is shown only when the field's value flags one and also carries a
                    // non-null message.
                    if (value != null && value.isErrorOccured()) {
                        String msg = value.getErrorMessage();
                        if (msg != null) {
                            // The cast through View expects the factory's views to be
                            // FormFieldView instances; any other type throws ClassCastException.
                            FormFieldValidator.showFieldError((unnamed.FormFieldView) (View) fieldView, msg);
                        }
                    }

                    ZCUserInput ruleset = field.getZcUserInput();
                    // As written, a show-on-load field is listed as pending when it has no value or
                    // when its text is not empty.
                    if (ruleset != null && ruleset.isShowOnLoad()) {
                        ZCRecordValueNew value2 = field.getRecordValueNew();
                        if (value2 == null || value2.getFieldValue().length() > 0) {
                            pendingFields.add(field);
                        }
                    }
                    // Views are appended in the same order as the record's values.
                    linearLayout.addView(fieldView);
                }

                // The form's pending list is replaced only when this row has pending fields;
                // otherwise the existing list is left as it was.
                if (!pendingFields.isEmpty()) {
                    FormViewModel formVM = formContext.getFormVM();
                    ArrayList<ZCField> pendingList = formVM.getPendingFields();
                    pendingList.getClass();
                    pendingList.clear();

                    // addAll(pendingFields)
                    FormViewModel formVM2 = formContext.getFormVM();
                    ArrayList<ZCField> pendingList2 = formVM2.getPendingFields();
                    pendingList2.getClass();
                    pendingList2.addAll(pendingFields);
                }

                int currentLayout = layoutState.value;
                SubformUtils.showVisibleSubforms(subFormContainer, formRecords, density, currentLayout, true);

                // The height is read before the fields layout becomes visible. getHeight reports
                // the last layout pass, and that value is the height handed to
                // expandSubformLayout.
                int subFormHeight = subFormView.getHeight();
                layout.setVisibility(View.VISIBLE /* VISIBLE */);

                // Only layout types 2 and 3 show the bottom view.
                if ((layoutState.value == 2) || (layoutState.value == 3)) {
                    Object bottomViewObj = subFormView.findViewById(R.id.rightLeftLayoutBottomView);
                    bottomViewObj.getClass();
                    LinearLayout bottomView = (LinearLayout) bottomViewObj;
                    bottomView.setVisibility(View.VISIBLE /* VISIBLE */);
                }

                Display currentDisplay = display;
                SubformUtils.expandSubformLayout(subFormView, subFormHeight, currentDisplay, true);

                // The no-argument Handler binds to the calling thread's Looper, so run must
                // execute on a thread that has one, such as the UI thread.
                Handler handler = new Handler();
                ScrollToViewTask scrollTask = new ScrollToViewTask(
                        subFormView,
                        onShown,
                        onHidden,
                        currentDisplay,
                        formContext,
                        density
                );
                // The scroll task runs 520 ms after this post, on the same thread as run.
                handler.postDelayed((Runnable)scrollTask, 520L);
            }
        }
    }
}
