package unnamed;

import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.zoho.creator.ui.form.FormFieldValidator;
import com.zoho.creator.ui.form.FormFieldView;
import com.zoho.creator.ui.form.FormFragment;
import com.zoho.creator.ui.form.FormViewFactory;
import com.zoho.creator.ui.form.R;

import java.util.ArrayList;

/** Runnable task to expand a subform entry and animate the UI. */
public final class SubFormExpandTask implements Runnable {
    public final LinearLayout subFormView;
    public final FormField formRecords;
    public final int position;
    public final float density;
    public final CounterHolder layoutState;
    public final LinearLayout subFormContainer;
    public final Display display;
    public final CounterHolder onShown;
    public final CounterHolder onHidden;
    public final FormFragment formContext;

    /**
     * Runs on a subform row: if the row's fields are shown it animates them closed, otherwise it
     * builds the field views and expands the row.
     */
    public SubFormExpandTask(LinearLayout subFormView, FormField subFormField, int entryPosition, float density, CounterHolder layoutTypeHolder, FormFragment fragment, LinearLayout container, Display display, CounterHolder onShownScroll, CounterHolder onHiddenScroll) {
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
        Object obj = subFormView.findViewById(R.id.subFormLayoutContainer);
        LinearLayout nvSubFieldLayoutContainer = (LinearLayout)obj;

        LinearLayout linearLayout = (LinearLayout) subFormView.findViewById(R.id.subFormFieldsLinearLayout);
        View view = (View)linearLayout;
        view.getClass();
        LinearLayout layout = (LinearLayout) view;
        KeyedValueList record = formRecords.getRow(position);

        // A missing row at this position means there is nothing to expand.
        if (record == null) return;

        FormTemplate template = formRecords.bindSubFormRows(record);

        // 0 is View.VISIBLE, so this branch handles a row that is already open.
        if (nvSubFieldLayoutContainer.getVisibility() == 0 /* VISIBLE */) {
            View fsEntryLayout = subFormView.findViewById(R.id.recordsValueLayout);
            fsEntryLayout.getClass();
            View recordLayout = subFormView.findViewById(R.id.recordLayoutContainer);
            LinearLayout recordsValueLayout = (LinearLayout)fsEntryLayout;
            SubformUtils.bindSubformRecord(record, recordsValueLayout);

            recordLayout.getClass();
            SubformUtils.animateSubformRecord(subFormView, recordLayout, density, nvSubFieldLayoutContainer, layoutState.value, true);
        } else {
            // Opening a row clears its selected look and flag.
            if (record.selected) {
                Object sfEntry = subFormView.findViewById(R.id.subformEntryContainer);
                sfEntry.getClass();
                LinearLayout entryLayout = (LinearLayout) sfEntry;
                entryLayout.setBackgroundResource(R.drawable.subform_entry_bg);
                record.selected = false;
            }

            if (template != null) {
                ArrayList fields = template.getAllFields();
                int fieldCount = fields.size();

                ArrayList pendingFields = new ArrayList();
                for (int i = 0; i < fieldCount; i++) {
                    Object fieldObj = fields.get(i);
                    FormField field = (FormField) fieldObj;
                    PopupWindow popup = FormFieldView.sharedPopup;
                    int layoutFlag = layoutState.value;

                    FormFieldView fieldView = FormViewFactory.createFormView(layoutFlag, field, formContext);
                    fieldView.setFocusable(true);
                    fieldView.setFocusableInTouchMode(true);
                    fieldView.setClickable(true);
                    fieldView.setSubFormRecord(record);

                    FieldValue2 value = field.fieldValue;
                    // Errors found earlier are shown again on the new field views.
                    if (value != null && value.hasError) {
                        String msg = value.errorMessage;
                        if (msg != null) {
                            FormFieldValidator.showFieldError(fieldView, msg);
                        }
                    }

                    FieldOptions ruleset = field.ruleSet;
                    // As written, a mandatory field is listed as pending when it has no value or
                    // when its text is not empty.
                    if (ruleset != null && ruleset.mandatory == true) {
                        FieldValue2 value2 = field.fieldValue;
                        if (value2 == null || value2.getValueText().length() > 0) {
                            pendingFields.add(field);
                        }
                    }
                    linearLayout.addView((View)fieldView);
                }

                // The view model's list is replaced with this row's pending fields only when there
                // are some, so an empty result leaves the old list in place.
                if (!pendingFields.isEmpty()) {
                    FormViewModel formVM = formContext.formViewModel;
                    if (formVM == null) {
                        Object varObj = "formVM";
                        String name = (String)varObj;
                        MediaUtils2.throwUninitializedProperty(name);
                        // Not reached, since the call before it always throws; it tells the
                        // compiler this path ends.
                        throw null;
                    }
                    ArrayList pendingList = formVM.pendingFields;
                    pendingList.getClass();
                    pendingList.clear();

                    // addAll(pendingFields)
                    FormViewModel formVM2 = formContext.formViewModel;
                    if (formVM2 == null) {
                        Object varObj = "formVM";
                        String name = (String)varObj;
                        MediaUtils2.throwUninitializedProperty(name);
                        throw null;
                    }
                    ArrayList pendingList2 = formVM2.pendingFields;
                    pendingList2.getClass();
                    pendingList2.addAll(pendingFields);
                }

                int currentLayout = layoutState.value;
                SubformUtils.showVisibleSubforms(subFormContainer, formRecords, density, currentLayout, true);

                // The height is read before the fields are shown, so the expansion starts from the
                // closed size.
                int subFormHeight = subFormView.getHeight();
                layout.setVisibility(View.VISIBLE /* VISIBLE */);

                // Layout types 2 and 3 also need the bottom view under the fields shown.
                if ((layoutState.value == 2) || (layoutState.value == 3)) {
                    Object bottomViewObj = subFormView.findViewById(R.id.rightLeftLayoutBottomView);
                    bottomViewObj.getClass();
                    LinearLayout bottomView = (LinearLayout) bottomViewObj;
                    bottomView.setVisibility(View.VISIBLE /* VISIBLE */);
                }

                Display currentDisplay = display;
                SubformUtils.expandSubformLayout(subFormView, subFormHeight, currentDisplay, true);

                Handler handler = new Handler();
                ScrollToViewTask scrollTask = new ScrollToViewTask(
                        subFormView,
                        onShown,
                        onHidden,
                        currentDisplay,
                        formContext,
                        density
                );
                // 520ms delay so the scroll runs after the expand animation.
                handler.postDelayed((Runnable)scrollTask, 520L);
            }
        }
    }
}
