/*
 * Keeps form value models in step with typed text for one of two composite fields, chosen by mode.
 * Mode 0 serves an address field with six edit texts; mode 1 serves a form field layout with four
 * edit texts, a field type and a value node. onTextChanged copies every edit text into a snapshot
 * on the value model unless the fragment is read-only. It then writes the typed text to the
 * property matching the focused edit text, and commits the field when it is visible and modified.
 * beforeTextChanged acts only in mode 1, adding scanned spans to the focused start or end field.
 */
package unnamed;

import com.zoho.creator.framework.model.components.form.ZCFieldType;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.zoho.creator.ui.base.ZCCustomEditText;
import com.zoho.creator.ui.form.FormFieldLayout;

public final class FieldTextWatcher implements TextWatcher {
    /**
     * Either 0 or 1, fixed by the constructor used; each callback switches on it to choose the
     * owner's type and how zoneField and stateField are cast.
     */
    public final int mode;
    public final FormFieldView owner;
    public final ZCCustomEditText startField;
    /**
     * Mode 0: the fifth address edit text. Mode 1: the field type passed to addScannedSpans.
     */
    public final Object zoneField;
    /**
     * Mode 0: the sixth address edit text. Mode 1: the FieldValueNode whose snapshot and
     * properties are updated.
     */
    public final Object stateField;
    public final ZCCustomEditText endField;
    public final ZCCustomEditText dateField;
    public final ZCCustomEditText timeField;

    /**
     * The six edit texts are stored in argument order into startField, endField, dateField,
     * timeField, zoneField and stateField, whatever those names suggest.
     */
    public FieldTextWatcher(AddressField addressField, ZCCustomEditText zCCustomEditText, ZCCustomEditText zCCustomEditText2, ZCCustomEditText zCCustomEditText3, ZCCustomEditText zCCustomEditText4, ZCCustomEditText zCCustomEditText5, ZCCustomEditText zCCustomEditText6) {
        this.mode = 0;
        this.owner = addressField;
        this.startField = zCCustomEditText;
        this.endField = zCCustomEditText2;
        this.dateField = zCCustomEditText3;
        this.timeField = zCCustomEditText4;
        this.zoneField = zCCustomEditText5;
        this.stateField = zCCustomEditText6;
    }

    /**
     * Four edit texts go to startField, endField, dateField and timeField in argument order; the
     * field type and value node fill the two Object slots.
     */
    public FieldTextWatcher(FormFieldLayout formFieldView, ZCCustomEditText zCCustomEditText, ZCFieldType fieldType3, FieldValueNode fieldValueNode, ZCCustomEditText zCCustomEditText2, ZCCustomEditText zCCustomEditText3, ZCCustomEditText zCCustomEditText4) {
        this.mode = 1;
        this.owner = formFieldView;
        this.startField = zCCustomEditText;
        this.zoneField = fieldType3;
        this.stateField = fieldValueNode;
        this.endField = zCCustomEditText2;
        this.dateField = zCCustomEditText3;
        this.timeField = zCCustomEditText4;
    }

    @Override 
    public final void afterTextChanged(Editable editable) {
        int i = this.mode;
    }

    @Override 
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Address mode ignores this callback.
        switch (this.mode) {
            case 0:
                return;
            default:
                // Only the focused edit text gets spans, and only when its current text hashes the
                // same as the incoming sequence. startField is checked before endField, and focus
                // anywhere else does nothing.
                ZCFieldType fieldType3 = (ZCFieldType) this.zoneField;
                FormFieldLayout formFieldView = (FormFieldLayout) this.owner;
                if (ViewAndMathUtils.getCurrentFocusView(formFieldView) != null) {
                    View currentFocusView = ViewAndMathUtils.getCurrentFocusView(formFieldView);
                    ZCCustomEditText zCCustomEditText = this.startField;
                    Object obj = this.stateField;
                    if (currentFocusView == zCCustomEditText && zCCustomEditText.getText().hashCode() == charSequence.hashCode()) {
                        formFieldView.getFragment().addScannedSpans(zCCustomEditText, charSequence, fieldType3, (FieldValueNode) obj, formFieldView);
                        return;
                    }
                    View currentFocusView2 = ViewAndMathUtils.getCurrentFocusView(formFieldView);
                    ZCCustomEditText zCCustomEditText2 = this.endField;
                    if (currentFocusView2 == zCCustomEditText2 && zCCustomEditText2.getText().hashCode() == charSequence.hashCode()) {
                        formFieldView.getFragment().addScannedSpans(zCCustomEditText2, charSequence, fieldType3, (FieldValueNode) obj, formFieldView);
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override 
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int i5 = this.mode;
        Object obj = this.stateField;
        ZCCustomEditText zCCustomEditText = this.startField;
        ZCCustomEditText zCCustomEditText2 = this.timeField;
        FormFieldView formFieldView = this.owner;
        ZCCustomEditText zCCustomEditText3 = this.endField;
        ZCCustomEditText zCCustomEditText4 = this.dateField;
        switch (i5) {
            case 0:
                // In mode 0, typed text goes to these targets: startField to address line one,
                // endField to line two, dateField to city, timeField to state and zoneField to
                // postal code. stateField is only copied into the tuple.
                ZCCustomEditText zCCustomEditText5 = (ZCCustomEditText) obj;
                ZCCustomEditText zCCustomEditText6 = (ZCCustomEditText) this.zoneField;
                AddressField addressField = (AddressField) formFieldView;
                AddressValue addressValue = addressField.fieldValue;
                Activity activity = addressField.baseActivity;
                FieldPresenter fieldPresenter = addressField.fieldContext;
                fieldPresenter.sync();
                if (!fieldPresenter.fragment.isReadOnly()) {
                    // An existing tuple is updated in place; otherwise a new one is built in the
                    // same part order, plus the current country and region names. Either way, a
                    // change in any edit text refreshes all six parts.
                    StringTuple stringTuple = addressValue.tuple;
                    if (stringTuple != null) {
                        stringTuple.part1 = ListUtil.textOf(zCCustomEditText);
                        stringTuple.part2 = ListUtil.textOf(zCCustomEditText3);
                        stringTuple.part3 = ListUtil.textOf(zCCustomEditText4);
                        stringTuple.part6 = ListUtil.textOf(zCCustomEditText5);
                        stringTuple.part5 = ListUtil.textOf(zCCustomEditText2);
                        stringTuple.part4 = ListUtil.textOf(zCCustomEditText6);
                    } else {
                        String obj2 = zCCustomEditText.getText().toString();
                        String obj3 = zCCustomEditText3.getText().toString();
                        String obj4 = zCCustomEditText4.getText().toString();
                        String obj5 = zCCustomEditText6.getText().toString();
                        String obj6 = zCCustomEditText2.getText().toString();
                        String obj7 = zCCustomEditText5.getText().toString();
                        // Constructor order is startField, endField, dateField, zoneField,
                        // timeField, stateField, matching part1 to part6 as set in the branch
                        // above.
                        addressValue.tuple = new StringTuple(obj2, obj3, obj4, obj5, obj6, obj7, addressValue.countryName(), addressValue.regionName());
                    }
                }
                // Only the focused field's value is updated.
                focusCheck:
                if (!fieldPresenter.fragment.isFormLoaded2) {
                    // getClass() throws NullPointerException when activity is null, before
                    // getCurrentFocus is reached.
                    activity.getClass();
                    if (activity.getCurrentFocus() != null) {
                        activity.getClass();
                        // First match wins: with startField focused, setLine1 runs and the break
                        // skips the other four checks, while focus on stateField matches none of
                        // them.
                        if (activity.getCurrentFocus() == zCCustomEditText) {
                            addressValue.setLine1(charSequence.toString());
                            break focusCheck;
                        }
                    }
                    activity.getClass();
                    if (activity.getCurrentFocus() != null) {
                        activity.getClass();
                        if (activity.getCurrentFocus() == zCCustomEditText3) {
                            addressValue.setLine2(charSequence.toString());
                            break focusCheck;
                        }
                    }
                    activity.getClass();
                    if (activity.getCurrentFocus() != null) {
                        activity.getClass();
                        if (activity.getCurrentFocus() == zCCustomEditText4) {
                            addressValue.setCity(charSequence.toString());
                            break focusCheck;
                        }
                    }
                    activity.getClass();
                    if (activity.getCurrentFocus() != null) {
                        activity.getClass();
                        if (activity.getCurrentFocus() == zCCustomEditText2) {
                            addressValue.setState(charSequence.toString());
                            break focusCheck;
                        }
                    }
                    activity.getClass();
                    if (activity.getCurrentFocus() != null) {
                        activity.getClass();
                        if (activity.getCurrentFocus() == zCCustomEditText6) {
                            addressValue.setPostalCode(charSequence.toString());
                        }
                    }
                }
                // The commit runs only for a visible, modified field while isFormLoaded2 is false
                // and the fragment is editable. setBusy(true) and setBusy(false) bracket both the
                // commit and the refresh.
                if (addressField.getZcField().isVisible() && addressField.getZcField().modified && !fieldPresenter.fragment.isFormLoaded2 && !fieldPresenter.fragment.isReadOnly()) {
                    fieldPresenter.setBusy(true);
                    boolean isFormLoaded = fieldPresenter.fragment.isFormLoaded2;
                    addressField.getZcField().commit();
                    fieldPresenter.refresh();
                    fieldPresenter.setBusy(false);
                    return;
                }
                return;
            default:
                FieldValueNode fieldValueNode = (FieldValueNode) obj;
                FormFieldLayout formFieldView2 = (FormFieldLayout) formFieldView;
                // setLoadingState(true) runs on every change, before the read-only check.
                formFieldView2.getFragment().setLoadingState(true);
                if (!formFieldView2.getFragment().isReadOnly()) {
                    // Part order is timeField, startField, endField, dateField in both branches; a
                    // new FourPartValue is created only when none exists yet.
                    FourPartValue fourPartValue = fieldValueNode.snapshot;
                    if (fourPartValue != null) {
                        fourPartValue.firstPart = ListUtil.textOf(zCCustomEditText2);
                        fourPartValue.secondPart = ListUtil.textOf(zCCustomEditText);
                        fourPartValue.thirdPart = ListUtil.textOf(zCCustomEditText3);
                        fourPartValue.fourthPart = ListUtil.textOf(zCCustomEditText4);
                    } else {
                        String obj8 = zCCustomEditText2.getText().toString();
                        String obj9 = zCCustomEditText.getText().toString();
                        String obj10 = zCCustomEditText3.getText().toString();
                        String obj11 = zCCustomEditText4.getText().toString();
                        fieldValueNode.snapshot = new FourPartValue(obj8, obj9, obj10, obj11);
                    }
                }
                // startField focus sets the subtitle, endField the description and dateField the
                // placeholder; timeField focus updates only the snapshot.
                if (!formFieldView2.getFragment().isFormLoaded2) {
                    if (ViewAndMathUtils.getCurrentFocusView(formFieldView2) != null && ViewAndMathUtils.getCurrentFocusView(formFieldView2) == zCCustomEditText) {
                        fieldValueNode.setSubtitle(charSequence.toString());
                    } else if (ViewAndMathUtils.getCurrentFocusView(formFieldView2) != null && ViewAndMathUtils.getCurrentFocusView(formFieldView2) == zCCustomEditText3) {
                        fieldValueNode.setDescription(charSequence.toString());
                    } else if (ViewAndMathUtils.getCurrentFocusView(formFieldView2) != null && ViewAndMathUtils.getCurrentFocusView(formFieldView2) == zCCustomEditText4) {
                        fieldValueNode.setPlaceholder(charSequence.toString());
                    }
                }
                // Same gate as in mode 0; setEditable(true) and setEditable(false) bracket the
                // commit and the FormActionCallbacks dispatch.
                if (formFieldView2.getZcField().isVisible() && formFieldView2.getZcField().modified && !formFieldView2.getFragment().isFormLoaded2 && !formFieldView2.getFragment().isReadOnly()) {
                    formFieldView2.getFragment().setEditable(true);
                    formFieldView2.getZcField().commit();
                    FormActionCallbacks.dispatch(formFieldView2.getFragment(), false, 3);
                    formFieldView2.getFragment().setEditable(false);
                    return;
                }
                return;
        }
    }
}
