/*
 * Handles form-field events for a FormFragment, with the branch chosen by the actionId given at
 * construction, and every branch returns UnitValue.INSTANCE. Most branches null-check their
 * arguments, put the host into loading state and may reconfigure the form, and some also notify
 * the host that the field updated. Cases 6, 11 and 17 instead publish the field's value through
 * ZCBaseUtil shared objects and open a choice bottom sheet on the host's child fragment manager.
 * Case 13 cancels any pending data load and then opens a subform entry.
 */
package unnamed;

import android.os.Bundle;

import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.zcmodelsession.android.zcapp.ZCComponentBasedUIContainerBottomSheetDialogFragment;
import com.zoho.creator.ui.form.ChoiceBottomSheetFragment;
import com.zoho.creator.ui.form.FormFragment;
import com.zoho.creator.ui.form.LookUpChoiceBottomSheet;
import unnamed.OtherChoiceFragment;

import java.util.List;

public final class LookupActionHandler implements TwoArgFunction {
    /**
     * Picks the branch in invoke. Values 0 to 18 have their own cases, and any other value reaches
     * the default branch, which behaves like case 5.
     */
    public final int actionId;
    /**
     * Fragment that every branch reads state from and calls back into.
     */
    public final FormFragment host;

    public LookupActionHandler(FormFragment formFragment, int i) {
        this.actionId = i;
        this.host = formFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MultiChoiceValue multiChoiceValue = null;
        ChoiceField choiceField = null;
        FieldValue fieldValue = null;
        UnitValue unitValue = UnitValue.INSTANCE;
        // Each case casts obj and obj2 to fixed types, so an argument of the wrong type throws
        // ClassCastException before any host state changes.
        switch (this.actionId) {
            case 0: {
                FormField formField = (FormField) obj;
                List list = (List) obj2;
                // The getClass calls only force a NullPointerException on a null field or list,
                // before loading state is touched.
                formField.getClass();
                list.getClass();
                this.host.setLoadingState(true);
                // All four conditions must hold to reconfigure. A dirty field with dependencies on
                // a read-only host skips reconfiguration, but loading state has already been
                // turned on.
                if (formField.hasDependencies() && formField.dirty && !this.host.isFormLoaded2 && !this.host.isReadOnly()) {
                    this.host.setEditable(true);
                    ErrorMessages.configureForm(formField, this.host, false, 3, false);
                }
                // List-valued changes also notify the host that the field was updated, passing
                // false, unlike the string-valued cases.
                this.host.onFieldUpdated(formField, false);
                return unitValue;
            }
            // String-valued cases 1 to 4, 7 to 10, 12, 14 and 15 all follow this same path and
            // never call onFieldUpdated.
            case 1: {
                FormField formField = (FormField) obj;
                String str = (String) obj2;
                formField.getClass();
                str.getClass();
                this.host.setLoadingState(true);
                if (formField.hasDependencies() && formField.dirty && !this.host.isFormLoaded2 && !this.host.isReadOnly()) {
                    this.host.setEditable(true);
                    ErrorMessages.configureForm(formField, this.host, false, 3, false);
                }
                return unitValue;
            }
            case 2: {
                FormField formField = (FormField) obj;
                String str = (String) obj2;
                formField.getClass();
                str.getClass();
                this.host.setLoadingState(true);
                if (formField.hasDependencies() && formField.dirty && !this.host.isFormLoaded2 && !this.host.isReadOnly()) {
                    this.host.setEditable(true);
                    ErrorMessages.configureForm(formField, this.host, false, 3, false);
                }
                return unitValue;
            }
            case 3: {
                FormField formField = (FormField) obj;
                String str = (String) obj2;
                formField.getClass();
                str.getClass();
                this.host.setLoadingState(true);
                if (formField.hasDependencies() && formField.dirty && !this.host.isFormLoaded2 && !this.host.isReadOnly()) {
                    this.host.setEditable(true);
                    ErrorMessages.configureForm(formField, this.host, false, 3, false);
                }
                return unitValue;
            }
            case 4: {
                FormField formField = (FormField) obj;
                String str = (String) obj2;
                formField.getClass();
                str.getClass();
                this.host.setLoadingState(true);
                if (formField.hasDependencies() && formField.dirty && !this.host.isFormLoaded2 && !this.host.isReadOnly()) {
                    this.host.setEditable(true);
                    ErrorMessages.configureForm(formField, this.host, false, 3, false);
                }
                return unitValue;
            }
            // Only the field is null-checked here. obj2 is cast to NameValueEntry, but a null
            // entry passes, because casting null succeeds.
            case 5: {
                FormField formField = (FormField) obj;
                NameValueEntry value = (NameValueEntry) obj2;
                formField.getClass();
                this.host.setLoadingState(true);
                if (formField.hasDependencies() && formField.dirty && !this.host.isFormLoaded2 && !this.host.isReadOnly()) {
                    this.host.setEditable(true);
                    ErrorMessages.configureForm(formField, this.host, false, 3, false);
                }
                this.host.onFieldUpdated(formField, false);
                return unitValue;
            }
            // Single-choice picker. The callback is wrapped in a CallbackAdapter created with code
            // 15, which is then handed to the sheet through ThemeWrapper.
            case 6: {
                FormField formField = (FormField) obj;
                UnaryFunction callback = (UnaryFunction) obj2;
                formField.getClass();
                callback.getClass();
                CallbackAdapter adapter = new CallbackAdapter(15, callback);
                FormFragment formFragment = FormFragment.instance;
                FieldValue value = formField.value;
                // When the field's value is not a ChoiceField, fieldValue stays null and no sheet
                // is shown, yet UnitValue is still returned.
                if (value instanceof ChoiceField) {
                    choiceField = (ChoiceField) value;
                    fieldValue = choiceField;
                }
                if (fieldValue != null) {
                    // The value and the field are stored under the shared keys "choiceValue" and
                    // "LOOKUP_FIELD" before the sheet is built and shown.
                    ZCBaseUtil.putSharedObject(fieldValue, "choiceValue");
                    ZCBaseUtil.putSharedObject(formField, "LOOKUP_FIELD");
                    FragmentFieldPresenter presenter = new FragmentFieldPresenter(this.host);
                    ThemeWrapper themeWrapper = new ThemeWrapper(adapter, this.host, formField);
                    ZCComponentBasedUIContainerBottomSheetDialogFragment fragment;
                    // USERS fields get OtherChoiceFragment, and every other choice field gets
                    // ChoiceLookupBottomSheet. Both receive the same presenter, response handler
                    // and theme wrapper.
                    if (formField.type == FieldType.USERS) {
                        fragment = new OtherChoiceFragment(presenter, choiceField, new ResponseHandler(this.host), themeWrapper);
                    } else {
                        fragment = new ChoiceLookupBottomSheet(presenter, choiceField, new ResponseHandler(this.host), themeWrapper);
                    }
                    Bundle bundle = new Bundle();
                    // The host's session ids are written into the arguments bundle before show, so
                    // the sheet starts with them attached.
                    this.host.saveSessionIds(bundle);
                    fragment.setArguments(bundle);
                    fragment.show(this.host.getChildFragmentManager(), "DropdownBottomSheet");
                }
                return unitValue;
            }
            case 7: {
                FormField formField = (FormField) obj;
                String str = (String) obj2;
                formField.getClass();
                str.getClass();
                this.host.setLoadingState(true);
                if (formField.hasDependencies() && formField.dirty && !this.host.isFormLoaded2 && !this.host.isReadOnly()) {
                    this.host.setEditable(true);
                    ErrorMessages.configureForm(formField, this.host, false, 3, false);
                }
                return unitValue;
            }
            case 8: {
                FormField formField = (FormField) obj;
                String str = (String) obj2;
                formField.getClass();
                str.getClass();
                this.host.setLoadingState(true);
                if (formField.hasDependencies() && formField.dirty && !this.host.isFormLoaded2 && !this.host.isReadOnly()) {
                    this.host.setEditable(true);
                    ErrorMessages.configureForm(formField, this.host, false, 3, false);
                }
                return unitValue;
            }
            case 9: {
                FormField formField = (FormField) obj;
                String str = (String) obj2;
                formField.getClass();
                str.getClass();
                this.host.setLoadingState(true);
                if (formField.hasDependencies() && formField.dirty && !this.host.isFormLoaded2 && !this.host.isReadOnly()) {
                    this.host.setEditable(true);
                    ErrorMessages.configureForm(formField, this.host, false, 3, false);
                }
                return unitValue;
            }
            case 10: {
                FormField formField = (FormField) obj;
                String str = (String) obj2;
                formField.getClass();
                str.getClass();
                this.host.setLoadingState(true);
                if (formField.hasDependencies() && formField.dirty && !this.host.isFormLoaded2 && !this.host.isReadOnly()) {
                    this.host.setEditable(true);
                    ErrorMessages.configureForm(formField, this.host, false, 3, false);
                }
                return unitValue;
            }
            // Dial-code picker for phone fields. The callback, host and field are wrapped in a
            // TopLevelReference with code 8, and that reference drives DialCodeSelectionCallback.
            case 11: {
                FormField formField = (FormField) obj;
                UnaryFunction callback = (UnaryFunction) obj2;
                formField.getClass();
                callback.getClass();
                TopLevelReference topLevelReference = new TopLevelReference(callback, this.host, formField, 8);
                FormFragment formFragment = FormFragment.instance;
                FieldValue value = formField.value;
                // A value that is not a PhoneValue leaves fieldValue null, so nothing is shown.
                if (value instanceof PhoneValue) {
                    fieldValue = (PhoneValue) value;
                }
                if (fieldValue != null) {
                    // Only the value is published here. Unlike cases 6 and 17, no "LOOKUP_FIELD"
                    // entry is stored.
                    ZCBaseUtil.putSharedObject(fieldValue, "choiceValue");
                    FragmentFieldPresenter presenter = new FragmentFieldPresenter(this.host);
                    new ChoiceBottomSheetFragment(presenter, fieldValue, new ResponseHandler(this.host), new DialCodeSelectionCallback(topLevelReference, fieldValue, this.host, formField))
                            .show(this.host.getChildFragmentManager(), "PhoneDialCodeBottomSheet");
                }
                return unitValue;
            }
            case 12: {
                FormField formField = (FormField) obj;
                String str = (String) obj2;
                formField.getClass();
                str.getClass();
                this.host.setLoadingState(true);
                if (formField.hasDependencies() && formField.dirty && !this.host.isFormLoaded2 && !this.host.isReadOnly()) {
                    this.host.setEditable(true);
                    ErrorMessages.configureForm(formField, this.host, false, 3, false);
                }
                return unitValue;
            }
            // Opens a subform entry. obj2 is unboxed to an int index, so a null obj2 throws
            // NullPointerException.
            case 13: {
                FormField formField = (FormField) obj;
                int i = (Integer) obj2;
                formField.getClass();
                DataLoaderJob dataLoader = this.host.dataLoader;
                // A pending host data loader is cancelled before loading state is set and the
                // entry at index i is opened.
                if (dataLoader != null) {
                    DataLoaderJob.cancel(dataLoader);
                }
                this.host.setLoadingState(true);
                this.host.openSubformEntry(formField, i);
                return unitValue;
            }
            case 14: {
                FormField formField = (FormField) obj;
                String str = (String) obj2;
                formField.getClass();
                str.getClass();
                this.host.setLoadingState(true);
                if (formField.hasDependencies() && formField.dirty && !this.host.isFormLoaded2 && !this.host.isReadOnly()) {
                    this.host.setEditable(true);
                    ErrorMessages.configureForm(formField, this.host, false, 3, false);
                }
                return unitValue;
            }
            case 15: {
                FormField formField = (FormField) obj;
                String str = (String) obj2;
                formField.getClass();
                str.getClass();
                this.host.setLoadingState(true);
                if (formField.hasDependencies() && formField.dirty && !this.host.isFormLoaded2 && !this.host.isReadOnly()) {
                    this.host.setEditable(true);
                    ErrorMessages.configureForm(formField, this.host, false, 3, false);
                }
                return unitValue;
            }
            case 16: {
                FormField formField = (FormField) obj;
                List list = (List) obj2;
                formField.getClass();
                list.getClass();
                this.host.setLoadingState(true);
                if (formField.hasDependencies() && formField.dirty && !this.host.isFormLoaded2 && !this.host.isReadOnly()) {
                    this.host.setEditable(true);
                    ErrorMessages.configureForm(formField, this.host, false, 3, false);
                }
                this.host.onFieldUpdated(formField, false);
                return unitValue;
            }
            // Multi-select picker. The callback is wrapped with code 16, and MultiRoleTask carries
            // that adapter, the host and the field to the sheet.
            case 17: {
                FormField formField = (FormField) obj;
                UnaryFunction callback = (UnaryFunction) obj2;
                formField.getClass();
                callback.getClass();
                CallbackAdapter adapter = new CallbackAdapter(16, callback);
                FormFragment formFragment = FormFragment.instance;
                FieldValue value = formField.value;
                if (value instanceof MultiChoiceValue) {
                    multiChoiceValue = (MultiChoiceValue) value;
                    fieldValue = multiChoiceValue;
                }
                // multiChoiceValue and fieldValue are set together, so testing either gives the
                // same outcome. A value that is not a MultiChoiceValue shows nothing.
                if (multiChoiceValue != null) {
                    ZCBaseUtil.putSharedObject(multiChoiceValue, "choiceValue");
                    ZCBaseUtil.putSharedObject(formField, "LOOKUP_FIELD");
                    MultiRoleTask multiRoleTask = new MultiRoleTask(adapter, this.host, formField, 16);
                    ZCComponentBasedUIContainerBottomSheetDialogFragment fragment;
                    // USERS_MULTISELECT fields use LookUpChoiceBottomSheet with a presenter. Other
                    // fields use MultiSelectChoiceSheet, which takes the host directly plus the
                    // value 1.
                    if (formField.type == FieldType.USERS_MULTISELECT) {
                        fragment = new LookUpChoiceBottomSheet(new FragmentFieldPresenter(this.host), multiChoiceValue, new ResponseHandler(this.host), multiRoleTask);
                    } else {
                        fragment = new MultiSelectChoiceSheet(this.host, multiChoiceValue, 1, new ResponseHandler(this.host), multiRoleTask);
                    }
                    Bundle bundle = new Bundle();
                    this.host.saveSessionIds(bundle);
                    fragment.setArguments(bundle);
                    fragment.show(this.host.getChildFragmentManager(), "MultiSelectBottomSheet");
                }
                return unitValue;
            }
            // The Boolean argument is only null-checked. The rest matches the list cases,
            // including the update notification.
            case 18: {
                FormField formField = (FormField) obj;
                ((Boolean) obj2).getClass();
                formField.getClass();
                this.host.setLoadingState(true);
                if (formField.hasDependencies() && formField.dirty && !this.host.isFormLoaded2 && !this.host.isReadOnly()) {
                    this.host.setEditable(true);
                    ErrorMessages.configureForm(formField, this.host, false, 3, false);
                }
                this.host.onFieldUpdated(formField, false);
                return unitValue;
            }
            // Reached for case 0's sibling code 5's behaviour by any actionId outside 0 to 18:
            // only the field is null-checked, then the host is refreshed and notified.
            default: {
                FormField formField = (FormField) obj;
                NameValueEntry value = (NameValueEntry) obj2;
                formField.getClass();
                this.host.setLoadingState(true);
                if (formField.hasDependencies() && formField.dirty && !this.host.isFormLoaded2 && !this.host.isReadOnly()) {
                    this.host.setEditable(true);
                    ErrorMessages.configureForm(formField, this.host, false, 3, false);
                }
                this.host.onFieldUpdated(formField, false);
                return unitValue;
            }
        }
    }
}
