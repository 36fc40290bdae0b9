/*
 * Handles actions on a form field, choosing the behaviour from a variant number fixed at
 * construction. Variants 0, 3 and the default read the field's selected cell and, when it is an
 * EditableMessageState, show a remove confirmation carrying a ClearMediaFieldAction tagged 2, 0 or
 * 1 respectively; any other cell does nothing. Variant 1 checks and requests permissions through
 * AppPermissionsUtil, and variant 2 goes through PermissionRequester; both route results to a
 * PermissionResultHandler built from the field, the fragment and the two state holders. Every
 * variant returns the unit value.
 */
package unnamed;

import android.os.Build;

import com.zoho.creator.ui.base.AppPermissionsUtil;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.form.FormFragment;

public final class FormPermissionAction implements UnaryFunction {
    /**
     * Selects the branch in invoke; the same fragment and two state holders serve every variant.
     */
    public final int $variant;
    public final MutableState $activity;
    public final FormFragment $formView;
    public final MutableState $zCComponent;

    public FormPermissionAction(FormFragment formFragment, MutableState mutableState, MutableState mutableState2, int i) {
        this.$variant = i;
        this.$formView = formFragment;
        this.$activity = mutableState;
        this.$zCComponent = mutableState2;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.$variant;
        // Stays null and is the fallback in the instanceof checks below, so a missing selected
        // cell, or one of another type, skips the confirmation.
        EditableMessageState editableMessageState = null;
        UnitValue unitValue = UnitValue.INSTANCE;
        switch (i) {
            case 0:
                FormField formField = (FormField) obj;
                // getClass() throws NullPointerException on a null field before anything is shown.
                formField.getClass();
                FieldValue fieldValue2 = formField.selectedCell;
                EditableMessageState editableMessageState2 = fieldValue2 instanceof EditableMessageState ? (EditableMessageState) fieldValue2 : editableMessageState;
                if (editableMessageState2 != null) {
                    FormFragment formView = this.$formView;
                    MutableState activity = this.$activity;
                    MutableState zCComponent = this.$zCComponent;
                    FormFragment.showRemoveConfirmation(formView, formField, new ClearMediaFieldAction(formView, editableMessageState2, activity, zCComponent, formField, 2));
                }
                return unitValue;
            case 1:
                FormField formField2 = (FormField) obj;
                formField2.getClass();
                FormFragment formFragment = FormFragment.instance;
                FormFragment formView2 = this.$formView;
                ZCBaseActivity hostActivity = formView2.getHostActivity();
                MutableState activity2 = this.$activity;
                MutableState zCComponent2 = this.$zCComponent;
                PermissionResultHandler permissionResultHandler = new PermissionResultHandler(formField2, formView2, activity2, zCComponent2, 1);
                // Example: SDK_INT 28 keeps 100, while SDK_INT 29 or higher switches to 106.
                int i2 = 100;
                if (Build.VERSION.SDK_INT > 28) {
                    i2 = 106;
                }
                PermissionResultCallback permissionResultCallback = new PermissionResultCallback(1, permissionResultHandler);
                // When the check returns true, the granted path runs at once; when false, nothing
                // more happens in this method.
                if (AppPermissionsUtil.checkAndRequestPermissions(hostActivity, formView2, i2, 211, true, false, null, permissionResultCallback)) {
                    permissionResultCallback.onPermissionGranted();
                }
                return unitValue;
            case 2:
                FormField formField3 = (FormField) obj;
                formField3.getClass();
                FormFragment formFragment2 = FormFragment.instance;
                FormFragment formView3 = this.$formView;
                ZCBaseActivity hostActivity2 = formView3.getHostActivity();
                MutableState activity3 = this.$activity;
                MutableState zCComponent3 = this.$zCComponent;
                // Unlike variant 1, the handler is tagged 0 and the whole request is left to
                // PermissionRequester.
                PermissionRequester.requestPermission(hostActivity2, formView3, new PermissionResultHandler(formField3, formView3, activity3, zCComponent3, 0));
                return unitValue;
            case 3:
                FormField formField4 = (FormField) obj;
                formField4.getClass();
                FieldValue fieldValue22 = formField4.selectedCell;
                EditableMessageState editableMessageState3 = fieldValue22 instanceof EditableMessageState ? (EditableMessageState) fieldValue22 : editableMessageState;
                if (editableMessageState3 != null) {
                    FormFragment formView4 = this.$formView;
                    MutableState activity4 = this.$activity;
                    MutableState zCComponent4 = this.$zCComponent;
                    FormFragment.showRemoveConfirmation(formView4, formField4, new ClearMediaFieldAction(formView4, editableMessageState3, activity4, zCComponent4, formField4, 0));
                }
                return unitValue;
            default:
                FormField formField5 = (FormField) obj;
                formField5.getClass();
                FieldValue fieldValue23 = formField5.selectedCell;
                EditableMessageState editableMessageState4 = fieldValue23 instanceof EditableMessageState ? (EditableMessageState) fieldValue23 : editableMessageState;
                if (editableMessageState4 != null) {
                    FormFragment formView5 = this.$formView;
                    MutableState activity5 = this.$activity;
                    MutableState zCComponent5 = this.$zCComponent;
                    FormFragment.showRemoveConfirmation(formView5, formField5, new ClearMediaFieldAction(formView5, editableMessageState4, activity5, zCComponent5, formField5, 1));
                }
                return unitValue;
        }
    }
}
