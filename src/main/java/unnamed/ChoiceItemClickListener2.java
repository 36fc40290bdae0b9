/*
 * Handles a tap on a row of a choice field's option list. It hides the keyboard, toggles that row
 * in the ChoiceListAdapter, and copies the resulting selection into the ChoiceField model and the
 * other-value UI. When the ALLOW_OTHER_CHOICES placeholder is selected, the other-value row is
 * shown and the keyboard is requested 100 ms later; otherwise that row is hidden and the other
 * value is cleared. It then copies choices from the field's selected cell, reruns dependent fields
 * under the fragment's authorizing flag, may show a tooltip for the field at index 1, and reports
 * the change to the form.
 */
package unnamed;

import com.zoho.creator.framework.model.components.form.ZCFieldType;

import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

import com.zoho.creator.ui.base.ExpandableHeightListViewConditions;
import com.zoho.creator.ui.base.ZCCustomEditText;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.form.ChoiceListAdapter;
import com.zoho.creator.ui.form.FieldLayoutView;
import com.zoho.creator.ui.form.FormFragment;

public final class ChoiceItemClickListener2 implements AdapterView.OnItemClickListener {
    public final FieldLayoutView formView;
    public final ZCCustomTextView hintView;
    public final ExpandableHeightListViewConditions listView;
    public final LinearLayout otherContainer;
    public final ZCCustomEditText otherInput;
    public final ZCCustomEditText otherLabel;
    public final ChoiceField selectionController;

    public ChoiceItemClickListener2(FieldLayoutView fieldLayoutView, ExpandableHeightListViewConditions expandableHeightListViewConditions, ZCCustomEditText otherInput, LinearLayout linearLayout, ZCCustomEditText otherLabel, ChoiceField choiceField, ZCCustomTextView hintView) {
        this.formView = fieldLayoutView;
        this.listView = expandableHeightListViewConditions;
        this.otherInput = otherInput;
        this.otherContainer = linearLayout;
        this.otherLabel = otherLabel;
        this.selectionController = choiceField;
        this.hintView = hintView;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        // Set to true for a normal choice or a cleared selection and false for the placeholder; it
        // gates the tooltip near the end.
        boolean showHint;
        FieldLayoutView fieldLayoutView = this.formView;
        final FormFragment formFragment = fieldLayoutView.fragment;
        final FormField field = fieldLayoutView.zcField;
        formFragment.ensureViewModel(true);
        fieldLayoutView.requestFocus();
        HostActivity hostActivity = fieldLayoutView.activity;
        hostActivity.getClass();
        // Hiding the keyboard needs the window token of the focused view, so this step is skipped
        // when nothing has focus.
        if (hostActivity.getCurrentFocus() != null) {
            Object systemService = hostActivity.getApplication().getSystemService("input_method");
            systemService.getClass();
            InputMethodManager inputMethodManager = (InputMethodManager) systemService;
            View currentFocus = hostActivity.getCurrentFocus();
            currentFocus.getClass();
            inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
        ExpandableHeightListViewConditions expandableHeightListViewConditions = this.listView;
        ListAdapter adapter = expandableHeightListViewConditions.getAdapter();
        adapter.getClass();
        ChoiceListAdapter choiceListAdapter = (ChoiceListAdapter) adapter;
        // Toggling can also deselect the tapped row, so the selection is read back from the
        // adapter instead of being taken from position i. A null result means nothing is selected.
        choiceListAdapter.toggleSelection(i);
        final NameValueEntry selectedChoice = choiceListAdapter.getSelectedChoice();
        final LinearLayout linearLayout = this.otherContainer;
        final ZCCustomEditText otherLabel = this.otherLabel;
        final ChoiceField choiceField = this.selectionController;
        if (selectedChoice != null) {
            // For the placeholder, the typed text starts empty and the label shows the placeholder
            // entry's value.
            if (MediaUtils2.areEqual(selectedChoice.name, "ALLOW_OTHER_CHOICES")) {
                final ZCCustomEditText otherInput = this.otherInput;
                otherInput.setText("");
                linearLayout.setVisibility(0);
                otherLabel.setText(selectedChoice.value);
                linearLayout.clearFocus();
                Object systemService2 = hostActivity.getSystemService("input_method");
                systemService2.getClass();
                final InputMethodManager inputMethodManager2 = (InputMethodManager) systemService2;
                // ShowKeyboardTask is posted on the input view with a 100 ms delay, so it runs
                // after the container has been made visible.
                otherInput.postDelayed(new ShowKeyboardTask(otherInput, inputMethodManager2, 1), 100L);
                choiceField.getClass();
                choiceField.selectChoice(selectedChoice);
                showHint = false;
            } else {
                // A normal choice hides the other-value row, drops any earlier other value and
                // shows the choice's collapsed text in the label.
                linearLayout.setVisibility(8);
                choiceField.getClass();
                choiceField.selectChoice(selectedChoice);
                choiceField.setOtherValue(null);
                otherLabel.setText(selectedChoice.collapsedValue());
                showHint = true;
            }
        } else {
            // Nothing is selected, so the label, the selection and the other value are all
            // cleared.
            linearLayout.setVisibility(8);
            otherLabel.setText("");
            choiceField.getClass();
            choiceField.setSelectedChoice(null);
            choiceField.setOtherValue(null);
            showHint = true;
        }
        // While the fragment is authorizing, as it is during the dependency refresh below, choices
        // are not copied from the selected cell.
        if (!formFragment.isAuthorizing()) {
            FieldTypeUtil companion = ZCFieldType.Companion;
            ZCFieldType fieldType3 = field.type;
            companion.getClass();
            if (FieldTypeUtil.isChoiceType(fieldType3)) {
                FieldValue2 fieldValue2 = field.selectedCell;
                fieldValue2.getClass();
                // The field's selectedCell must be a ChoiceField for a choice-type field; any
                // other type makes this cast throw ClassCastException.
                choiceField.inheritedChoices = ((ChoiceField) fieldValue2).choices;
            }
        }
        // Dependencies run only for a dirty field that has dependencies and only when no refresh
        // is already running. The flag is set before the refresh and cleared after it, so a call
        // that re-enters during the refresh skips this block.
        if (field.hasDependencies() && field.dirty && !formFragment.isAuthorizing()) {
            formFragment.setAuthorizing(true);
            field.applyDependencies();
            FormActionCallbacks.refreshDependentFields(formFragment, false, 3);
            formFragment.setAuthorizing(false);
        }
        // The tooltip shows only for the field at index 1 with a normal or cleared selection, and
        // only if the shared static popup is not already showing. TooltipDismisser is posted to
        // run 3000 ms later.
        if (field.index == 1 && showHint) {
            PopupWindow popupWindow = FieldLayoutView.tooltipPopup;
            if (popupWindow == null || !popupWindow.isShowing()) {
                fieldLayoutView.showTooltip(this.hintView, true);
                new Handler().postDelayed(new TooltipDismisser(6), 3000L);
            }
        }
        // When the placeholder is selected, onFieldValueChanged is not called here. The form is
        // notified only for a real choice or a cleared selection.
        if (selectedChoice == null || !MediaUtils2.areEqual(selectedChoice.name, "ALLOW_OTHER_CHOICES")) {
            formFragment.onFieldValueChanged(field, false);
        }
    }
}
